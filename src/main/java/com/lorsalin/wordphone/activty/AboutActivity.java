/*
 * Shows the app name and its installed versionName in the shared info layout under a titled top
 * bar.
 */
package com.lorsalin.wordphone.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initView() {
        setupTopBar("关于我们");
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be handled; if it happens, the line reads "版本 " with
            // nothing after it.
            version = "";
        }
        ((TextView) findViewById(R.id.text)).setText(getString(R.string.app_name) + "\n版本 " + version);
    }
}
