/*
 * Shows the account page. onResume fills the username label from UserManager, and one click
 * handler routes eight rows to their screens. The user and VIP rows open their screens only when
 * UserManager reports a login and send the user to LoginActivity otherwise, while the other rows
 * open their pages unconditionally. Because the label is refreshed on every resume, it reflects a
 * login or logout made in a screen opened from here.
 */
package com.lorsalin.wordphone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.account.UserManager;
import com.lorsalin.wordphone.activty.AboutActivity;
import com.lorsalin.wordphone.activty.CollectionActivity;
import com.lorsalin.wordphone.activty.DownloadActivity;
import com.lorsalin.wordphone.activty.FeedbackActivity;
import com.lorsalin.wordphone.activty.PrivacyActivity;
import com.lorsalin.wordphone.base.BaseFragment;
import com.lorsalin.wordphone.loginAndVip.model.User;
import com.lorsalin.wordphone.loginAndVip.ui.LoginActivity;
import com.lorsalin.wordphone.loginAndVip.ui.UserActivity;
import com.lorsalin.wordphone.loginAndVip.ui.VipActivity;

public class MeFragment extends BaseFragment {

    /**
     * Filled by MeFragment_ViewBinding before use, and rewritten by refreshUserName on each
     * resume.
     */
    @BindView(R.id.username)
    TextView username;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }


    @OnClick({R.id.login, R.id.userCenter, R.id.vipCenter, R.id.layoutCollection, R.id.layoutDownload,
            R.id.layoutFeedback, R.id.layoutPrivacy, R.id.layoutAbout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // userCenter falls through to the login case, so both entries lead to the same screen
            // choice.
            case R.id.userCenter:
            case R.id.login: //用户中心
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.vipCenter://会员中心
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layoutPrivacy://隐私政策
                // These rows start through getActivity(), so they assume the fragment is attached
                // to its host when clicked.
                getActivity().startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.layoutAbout://关于我们
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.layoutDownload://下载页面
                openDownload();
                break;
            case R.id.layoutCollection://收藏页面
                openCollection();
                break;
            case R.id.layoutFeedback://反馈页面
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
        }
    }

    /**
     * No setup happens here, because the only dynamic content, the username, is set in onResume.
     */
    @Override
    protected void initData() {

    }

    private void openCollection(){
        Intent intent = new Intent(getActivity(), CollectionActivity.class);
        getActivity().startActivity(intent);
    }

    private void openDownload(){
        Intent intent = new Intent(getActivity(), DownloadActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserName();
    }

    private void refreshUserName() {
        if (UserManager.getInstance().isLoggedIn()) {
            User user = UserManager.getInstance().getUser();
            // 根据登录方式显示不同内容
            if ("1".equals(user.getLoginType())) {
                username.setText(user.getUsername());
            } else {
                username.setText(user.getNickName());
            }
        } else {
            username.setText("登录/注册");
        }
    }

}
