/*
 * Starts with a fixed not-activated status. On a tap it posts the logged-in username to /vip/buy
 * and replaces the status with the outcome.
 */
package com.lorsalin.wordphone.loginAndVip.ui;

import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.account.UserManager;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.loginAndVip.model.PolicyModel;
import com.lorsalin.wordphone.utils.HttpUtils;

/**
 * 开通会员: asks the account backend for the purchase and shows its answer.
 */
public class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        setupTopBar("会员中心");
        TextView text = findViewById(R.id.text);
        // Nothing here asks the backend for the current state, so the screen reads 未开通 every time
        // it opens.
        text.setText("会员状态：未开通");
        Button buy = findViewById(R.id.submit);
        buy.setText("开通会员");
        buy.setVisibility(Button.VISIBLE);
        // The username is read at tap time, so the request uses whoever is logged in then; a
        // stored user is required.
        buy.setOnClickListener(v -> HttpUtils.request("/vip/buy",
                "username=" + Uri.encode(UserManager.getInstance().getUser().getUsername()), body -> {
                    if (body == null) {
                        text.setText("开通失败，请检查网络");
                        return;
                    }
                    PolicyModel answer = new Gson().fromJson(body, PolicyModel.class);
                    // Only the success code changes the status; any other code shows the server's
                    // msg, and a null body shows the network message.
                    text.setText(answer.code == PolicyModel.SUCCESSCODE ? "会员状态：已开通" : answer.msg);
                }));
    }
}
