/*
 * Binds the account page: the constructor assigns the username TextView and attaches a debouncing
 * click listener to eight rows, each forwarding the tapped view to onViewClick. Because that
 * handler switches on view.getId(), each listener must pass its own clicked view rather than the
 * root. Every id is looked up as required, so the layout must contain all eight rows plus
 * username.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.wordphone.R;

public class MeFragment_ViewBinding implements Unbinder {
    public MeFragment_ViewBinding(final MeFragment meFragment, View view) {
        meFragment.username = Utils.findRequiredViewAsType(view, R.id.username, "field 'username'", TextView.class);
        // login and userCenter are separate views with separate listeners, yet onViewClick treats
        // them identically.
        View loginView = Utils.findRequiredView(view, R.id.login, "method 'onViewClick'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // view here is the clicked row, shadowing the root parameter, and its id picks the
                // switch case in onViewClick.
                meFragment.onViewClick(view);
            }
        });
        View userCenterView = Utils.findRequiredView(view, R.id.userCenter, "method 'onViewClick'");
        userCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View vipCenterView = Utils.findRequiredView(view, R.id.vipCenter, "method 'onViewClick'");
        vipCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        // The remaining five rows follow the same pattern. A row whose id had no case in
        // onViewClick's switch would do nothing when tapped, since the switch has no default.
        View collectionView = Utils.findRequiredView(view, R.id.layoutCollection, "method 'onViewClick'");
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View downloadView = Utils.findRequiredView(view, R.id.layoutDownload, "method 'onViewClick'");
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View feedbackView = Utils.findRequiredView(view, R.id.layoutFeedback, "method 'onViewClick'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View privacyView = Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'onViewClick'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View aboutView = Utils.findRequiredView(view, R.id.layoutAbout, "method 'onViewClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
    }

    /**
     * The username field stays assigned and the listeners stay on their views after this call.
     */
    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
