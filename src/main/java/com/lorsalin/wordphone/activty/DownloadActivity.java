/*
 * Lists the locally stored MubanEntityVo records whose download flag is 1, one per row with 16dp
 * spacing, and lets the user share or delete each one. Tapping a row passes the two
 * external-storage permission strings to g_2; when its callback's isAll is true, a dialog offers
 * share or delete. Delete removes the database row and then the file before rebuilding the whole
 * list from the database.
 */
package com.lorsalin.wordphone.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.adapter.MubanAdapter;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.decoration.SpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.utils.DensityUtils;
import com.lorsalin.wordphone.utils.HtmlUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.d.a.b;
import f.d.a.g_2;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DownloadActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    private MubanAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView() {
        topBar.setTitle("下载");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        adapter = new MubanAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // A one-column grid lays items out as a vertical list; both spacing values are 16dp
        // converted to pixels for this screen.
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new SpacingItemDecoration(1, DensityUtils.Companion.dp2px(context, 16.0F),
                DensityUtils.Companion.dp2px(context, 16.0F)));
        list.setAdapter(adapter);
        loadDownloadedItems();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * position indexes the adapter's current data, which loadDownloadedItems replaces on every
     * reload.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        checkPermissionThenShow(adapter.getItem(position));
    }

    private void loadDownloadedItems() {
        // Loads every record and filters in memory; only a downloadFlag of exactly 1 counts as
        // downloaded.
        List<MubanEntityVo> list = LitePal.findAll(MubanEntityVo.class);
        if (list != null && list.size() > 0) {
            List<MubanEntityVo> downloadedItems = new ArrayList<>();
            for (MubanEntityVo muban :
                    list) {
                if (1 == muban.getDownloadFlag()) {
                    downloadedItems.add(muban);
                }
            }
            // Null data clears the list, both when no record is downloaded and when the table has
            // no rows at all.
            if (downloadedItems.size() > 0) {
                adapter.setNewData(downloadedItems);
            } else {
                adapter.setNewData(null);
            }
        } else {
            adapter.setNewData(null);
        }
    }

    private void checkPermissionThenShow(MubanEntityVo muban) {
        // When the callback's b is called with isAll false, it shows the same failure toast as a
        // call to a.
        g_2.g(activity)
                .c(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                )
                .e(new b() {

                    @Override
                    public void b(List<String> permissions, boolean isAll) {
                        if (isAll) {
                            showItemActionDialog(muban);
                        } else {
                            Toast.makeText(activity, "访问相册失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void a(List<String> permissions, boolean never) {
                        Toast.makeText(activity, "访问相册失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void showItemActionDialog(MubanEntityVo muban) {
        final String[] items = new String[]{"分享", "删除"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes items: 0 shares, and any other index, here only 1, deletes.
                if (which == 0) {
                    HtmlUtils.shareFile(DownloadActivity.this, muban.getLocalFilePath());
                } else {
                    // The database row goes first, then the file at its stored path, and then the
                    // list is reloaded so the item disappears.
                    muban.delete();
                    HtmlUtils.deleteFile(muban.getLocalFilePath());
                    loadDownloadedItems();
                }
            }
        });
        listDialog.show();
    }
}
