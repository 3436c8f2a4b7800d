/*
 * Switches among three fragments inside one container. initView wires each tab view to showTab
 * with its index, and showTab adds, shows or hides fragments in a single transaction. The
 * fragments array is indexed like tabIds, so both must keep the same order and length.
 */
package com.lorsalin.wordphone;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.fragment.DocumentFragment;
import com.lorsalin.wordphone.fragment.MeFragment;
import com.lorsalin.wordphone.fragment.OssViewFragment;

/**
 * The start screen: three tabs, 文档, 模板 and 我的, each showing its fragment above the tab bar.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i here pairs with fragments[i] and with the type chosen in showTab: 0
     * DocumentFragment, 1 OssViewFragment, 2 MeFragment.
     */
    private final int[] tabIds = {R.id.tab_document, R.id.tab_template, R.id.tab_me};
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < tabIds.length; i++) {
            // The copy is needed because a lambda can capture only an effectively final variable,
            // not the loop counter.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    /** Creates a tab's fragment on its first show; the others stay, hidden, with their state. */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
            if (i == index && fragments[i] == null) {
                fragments[i] = i == 0 ? new DocumentFragment() : i == 1 ? new OssViewFragment() : new MeFragment();
                transaction.add(R.id.container, fragments[i]);
            } else if (fragments[i] != null) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // commitNow runs the transaction synchronously, so the chosen fragment is on screen when
        // showTab returns, including the first showTab(0) from initView.
        transaction.commitNow();
    }
}
