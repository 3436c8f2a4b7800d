/*
 * Template method for screens: subclasses supply a layout id and initView, and optionally
 * initConfig, and onCreate calls them in a fixed order.
 */
package com.lorsalin.wordphone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lorsalin.wordphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Sets the screen's layout, binds its views and runs initConfig, then initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * context and activity both point to this screen. They are set in onCreate before any hook
     * runs.
     */
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initConfig() {
    }

    /** Titles the layout's top bar and gives it a back button; for screens without a view binding. */
    protected QMUITopBarLayout setupTopBar(String title) {
        // Every layout that calls this must contain a view with id topbar.
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        // The button is given the id topbar_right_btn; tapping it finishes the screen.
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        return topBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(getLayoutId());
        // Binding needs the content view set first. It runs before initConfig and initView, so
        // bound fields are ready inside them.
        ButterKnife.bind(this);
        initConfig();
        initView();
    }
}
