/*
 * Reuses the info layout: shows the stored user's username and nickname in the text view and turns
 * the layout's submit button into a logout button.
 */
package com.lorsalin.wordphone.loginAndVip.ui;

import android.widget.Button;
import android.widget.TextView;

import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.account.UserManager;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.loginAndVip.model.User;

/**
 * The signed-in user, and 退出登录, which logs out and closes.
 */
public class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        setupTopBar("用户中心");
        // Reads the user from preferences each time the screen is created; it expects someone to
        // be logged in.
        User user = UserManager.getInstance().getUser();
        ((TextView) findViewById(R.id.text)).setText("用户名：" + user.getUsername() + "\n昵称：" + user.getNickName());
        Button logout = findViewById(R.id.submit);
        logout.setText("退出登录");
        // Made visible here; AboutActivity and PrivacyActivity share this layout and never touch
        // the button.
        logout.setVisibility(Button.VISIBLE);
        logout.setOnClickListener(v -> {
            UserManager.getInstance().logout();
            finish();
        });
    }
}
