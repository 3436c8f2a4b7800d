/*
 * Requests the policy with no form body and shows privContent, the server's msg, or a
 * network-failure line in the text view.
 */
package com.lorsalin.wordphone.activty;

import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.loginAndVip.model.PolicyModel;
import com.lorsalin.wordphone.utils.HttpUtils;

/**
 * The privacy policy, fetched from the account backend.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        setupTopBar("隐私政策");
        TextView text = findViewById(R.id.text);
        HttpUtils.request("/policy", null, body -> {
            // A null body is how HttpUtils reports a failed request here.
            if (body == null) {
                text.setText("隐私政策获取失败，请检查网络");
                return;
            }
            PolicyModel model = new Gson().fromJson(body, PolicyModel.class);
            // Only a code equal to SUCCESSCODE reads obj; any other code shows the server's own
            // msg instead.
            text.setText(model.code == PolicyModel.SUCCESSCODE ? model.obj.privContent : model.msg);
        });
    }
}
