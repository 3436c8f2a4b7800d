/*
 * Robolectric tests that drive the account screens as a user would: clicking views, then reading
 * toasts and view texts. Sign-in goes through the real login screen and the backend at server_url.
 * The submit's toast is the sign that an answer came back. Signed-in state lives in the
 * UserManager singleton, so each test signs in itself before using account screens.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.wordphone.Screens.next;
import static com.lorsalin.wordphone.Screens.texts;
import static com.lorsalin.wordphone.Screens.toast;
import static com.lorsalin.wordphone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsalin.wordphone.account.UserManager;
import com.lorsalin.wordphone.activty.AboutActivity;
import com.lorsalin.wordphone.activty.FeedbackActivity;
import com.lorsalin.wordphone.activty.PrivacyActivity;
import com.lorsalin.wordphone.loginAndVip.ui.LoginActivity;
import com.lorsalin.wordphone.loginAndVip.ui.UserActivity;
import com.lorsalin.wordphone.loginAndVip.ui.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Needs the stand-in server (stubs/server) for the account backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * setup() runs create, start and resume, so views are laid out and can be clicked.
     */
    private <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * About, Privacy, User and Vip screens each show their content in a view with id text.
     */
    private String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    /** Signs in at the account backend through the login screen. */
    private LoginActivity login(String username, String password) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Clears earlier toasts so the wait below ends only on this submit's answer. Without it, a
        // toast from a previous login would end the wait at once.
        ShadowToast.reset();
        login.findViewById(R.id.submit).performClick();
        waitFor(() -> toast() != null);
        return login;
    }

    @Test
    public void meTabRoutesToLoginUntilSignedInThenShowsTheName() throws Exception {
        // The controller is kept so the activity can later be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tab_me).performClick();
        assertTrue(texts(main.getWindow().getDecorView()).contains("登录/注册"));
        main.findViewById(R.id.vipCenter).performClick();
        // next fails unless LoginActivity was started, and it takes that intent off the queue so
        // the later check sees a fresh start.
        next(main, LoginActivity.class);
        // Runs pending main-thread tasks before the next click.
        Screens.idle();
        main.findViewById(R.id.login).performClick();
        next(main, LoginActivity.class);

        login("张三", "secret");
        // Pausing and resuming lets the Me tab show the new user. The name is checked only after
        // the resume.
        controller.pause().resume();
        assertEquals("张三", ((TextView) main.findViewById(R.id.username)).getText().toString());
        Screens.idle();
        main.findViewById(R.id.userCenter).performClick();
        next(main, UserActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndKeepsTheSignedInUser() throws Exception {
        // An empty password is refused with a toast: the screen stays open and nobody is signed
        // in.
        LoginActivity refused = login("张三", "");
        assertEquals("用户名或密码不能为空", toast());
        assertFalse(refused.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());

        LoginActivity accepted = login("张三", "secret");
        assertTrue(accepted.isFinishing());
        assertEquals("张三", UserManager.getInstance().getUser().getUsername());
    }

    @Test
    public void userCentreShowsTheUserAndLogsOut() throws Exception {
        login("李四", "secret");
        UserActivity user = open(UserActivity.class);
        assertTrue(text(user).contains("李四"));
        user.findViewById(R.id.submit).performClick();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(user.isFinishing());
    }

    @Test
    public void vipPurchaseIsAnsweredUnpaid() throws Exception {
        login("李四", "secret");
        VipActivity vip = open(VipActivity.class);
        vip.findViewById(R.id.submit).performClick();
        // The status text starts as "会员状态：未开通". The wait ends when the backend's answer replaces
        // it.
        waitFor(() -> !text(vip).equals("会员状态：未开通"));
        assertEquals("支付未完成，未开通会员", text(vip));
    }

    @Test
    public void privacyShowsThePolicyOrAFailure() throws Exception {
        PrivacyActivity privacy = open(PrivacyActivity.class);
        waitFor(() -> !text(privacy).isEmpty());
        assertTrue(text(privacy).contains("隐私"));

        // No server answers through a closed proxy port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // The JVM's default nonProxyHosts exempts localhost and 127.*. Emptying it sends every
        // host through the proxy.
        System.setProperty("http.nonProxyHosts", "");
        try {
            PrivacyActivity down = open(PrivacyActivity.class);
            waitFor(() -> !text(down).isEmpty());
            assertEquals("隐私政策获取失败，请检查网络", text(down));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    @Test
    public void aboutShowsNameAndVersion() {
        // Name and version are one text, separated by a newline.
        assertEquals("手机文档\n版本 1.0", text(open(AboutActivity.class)));
    }

    @Test
    public void feedbackThanksAndCloses() {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
    }
}
