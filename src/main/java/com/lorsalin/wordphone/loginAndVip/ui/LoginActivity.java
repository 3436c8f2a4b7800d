/*
 * Builds a URL-encoded form from the two fields and posts it to /login through HttpUtils, whose
 * callback gets the response body or null. The answer is read as a generic JsonObject so that obj
 * can be turned into a User before UserManager keeps it.
 */
package com.lorsalin.wordphone.loginAndVip.ui;

import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.account.UserManager;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.loginAndVip.model.PolicyModel;
import com.lorsalin.wordphone.loginAndVip.model.User;
import com.lorsalin.wordphone.utils.HttpUtils;

/**
 * Username and password, 登录: signs in at the account backend; on success keeps the user and closes,
 * else shows the answer's message.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setupTopBar("登录");
        EditText username = findViewById(R.id.username);
        EditText password = findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Uri.encode percent-escapes & and = in the inputs, so a password containing them
            // stays one field of the form.
            String form = "username=" + Uri.encode(username.getText().toString())
                    + "&password=" + Uri.encode(password.getText().toString());
            HttpUtils.request("/login", form, body -> {
                if (body == null) {
                    Toast.makeText(this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject answer = new Gson().fromJson(body, JsonObject.class);
                // The success code is shared with PolicyModel, so login answers use the same
                // envelope of code, msg and obj.
                if (answer.get("code").getAsInt() == PolicyModel.SUCCESSCODE) {
                    // obj is converted straight from the parsed tree; only username, nickName and
                    // loginType are kept.
                    UserManager.getInstance().login(new Gson().fromJson(answer.get("obj"), User.class));
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, answer.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
