/*
 * Shows a three-column grid of template entries, revealed fifteen at a time from a list that
 * initData loads once. Each page's entries go into the adapter together, and then a cover lookup
 * starts for each entry. When a lookup succeeds, the entry's image URL is set and a message to
 * handler refreshes the whole adapter. A bottom pull loads the next slice, and tapping an item
 * opens MubanDetailActivity with the entry as JSON.
 */
package com.lorsalin.wordphone.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.activty.MubanDetailActivity;
import com.lorsalin.wordphone.adapter.CollectionAdapter;
import com.lorsalin.wordphone.common.CommonFragment;
import com.lorsalin.wordphone.decoration.SpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.util.TemplateRepository;
import com.lorsalin.wordphone.util.oss.OssCallback;
import com.lorsalin.wordphone.util.oss.OssManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.util.ArrayList;
import java.util.List;

public class OssViewFragment extends CommonFragment {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.pull_layout)
    QMUIPullLayout mPullLayout;

    private CollectionAdapter adapter;
    /**
     * Set by the item click listener and read by openDetail; it stays 0 until an item is tapped.
     */
    private int selectedIndex;
    private int page = 0;
    private String category = "";
    /**
     * Holds every template for category. loadPage only slices it, so pageSize changes how much is
     * shown per pull, not how much is loaded.
     */
    private List<MubanEntityVo> entities = new ArrayList<>();
    private int pageSize = 15;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view_ui;
    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    protected void initData() {
        // Created before loadPage because the cover callbacks post to it. The message's what value
        // is not inspected, and returning false still lets the Handler's own handleMessage run.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        setupRecyclerView();
        entities = TemplateRepository.getTemplates(getActivity(), category);
        page = 0;
        loadPage();
    }

    @Override
    protected void openDetail() {
        // Opens the entry at selectedIndex, which is the last tapped item, just as the item click
        // listener does directly.
        MubanEntityVo entity = adapter.getItem(selectedIndex);
        Intent intent = new Intent(getActivity(), MubanDetailActivity.class);
        intent.putExtra("entity", new Gson().toJson(entity));
        startActivity(intent);
    }

    private void setupRecyclerView() {
        //创建加载提示框（不显示）
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        builder.create();
        mPullLayout.setActionListener((QMUIPullLayout.PullAction event) ->
                onPullAction(event));

        adapter = new CollectionAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedIndex = position;
                MubanEntityVo entity = OssViewFragment.this.adapter.getItem(selectedIndex);
                Intent intent = new Intent(getActivity(), MubanDetailActivity.class);
                intent.putExtra("entity", new Gson().toJson(entity));
                startActivity(intent);
            }
        });
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.addItemDecoration(new SpacingItemDecoration(3, 16, 16));
        list.setAdapter(adapter);
    }

    private void onPullAction(QMUIPullLayout.PullAction event) {
        // Only bottom-edge pulls load more; pulls from other edges just wait out the delay before
        // being finished.
        if (event.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
            loadNextPage();
        }
        // 3秒后结束拉动动作
        mPullLayout.postDelayed(() ->
                finishPullAction(event), 3000);
    }

    private void finishPullAction(QMUIPullLayout.PullAction event) {
        mPullLayout.finishActionRun(event);
    }


    private void loadNextPage() {
        page++;
        loadPage();
    }

    public void loadPage() {
        // With 40 entries, page 0 shows indices 0 to 14, page 1 shows 15 to 29, and page 2 shows
        // 30 to 39, with endIndex clamped to 40. Page 3 fails this check because 45 exceeds 40, so
        // the toast shows. page stays incremented, so later pulls show the toast again.
        if (entities.size() > page * pageSize) {
            int endIndex = Math.min(entities.size(), (page + 1) * pageSize);
            List<MubanEntityVo> list = entities.subList(page * pageSize, endIndex);
            adapter.addData(list);
            for (MubanEntityVo entity : list) {
                OssManager.getInstance().loadCover("office-template/word/cover/" + entity.getEntityId(), new OssCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast unchecked to a list of URLs. An empty list leaves the
                        // image URL unchanged, but the refresh message is still sent.
                        List<String> urls = (List<String>) result;
                        if (urls.size() > 0) {
                            entity.setImgUrl(urls.get(0));
                        }
                        handler.sendEmptyMessage(99);
                    }
                });
            }
        } else {
            Toast.makeText(getActivity(), "数据已经全部加载完成", Toast.LENGTH_SHORT).show();
        }

    }
}
