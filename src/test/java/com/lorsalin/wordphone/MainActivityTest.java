/*
 * Checks that the launcher intent opens MainActivity, with the 文档 tab's fragment shown first.
 * Tapping each tab then shows its own fragment. The fragment count stays three after every tab is
 * visited. So tabs hide and show fragments already added rather than adding new ones.
 */
package com.lorsalin.wordphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorsalin.wordphone.fragment.DocumentFragment;
import com.lorsalin.wordphone.fragment.MeFragment;
import com.lorsalin.wordphone.fragment.OssViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first fragment that is not hidden. This relies on tab switching hiding the other
     * fragments, not removing them.
     */
    private Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startScreenShowsThreeTabsEachWithItsFragment() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        List<String> screen = Screens.texts(activity.getWindow().getDecorView());
        // Printed so a failing run shows what the screen held.
        System.out.println("Start screen: " + screen);
        assertTrue(screen.containsAll(List.of("文档", "模板", "我的", "新建文档")));
        assertTrue(shown(activity) instanceof DocumentFragment);

        activity.findViewById(R.id.tab_template).performClick();
        assertTrue(shown(activity) instanceof OssViewFragment);
        activity.findViewById(R.id.tab_me).performClick();
        assertTrue(shown(activity) instanceof MeFragment);
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("登录/注册"));
        activity.findViewById(R.id.tab_document).performClick();
        assertTrue(shown(activity) instanceof DocumentFragment);
        // Four tab clicks still leave three fragments, so returning to a tab reuses its fragment.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }
}
