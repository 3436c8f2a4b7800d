/*
 * Lists the collected templates in a three-column grid and opens MubanDetailActivity on a tap,
 * passing the template as JSON. The list is rebuilt from the database in onResume rather than
 * initView, so a template collected on the detail screen shows up on return.
 */
package com.lorsalin.wordphone.activty;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.adapter.CollectionAdapter;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.decoration.SpacingItemDecoration;
import com.lorsalin.wordphone.entity.MubanEntityVo;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected templates; a tap opens the template's detail.
 */
public class CollectionActivity extends BaseActivity {
    private CollectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView() {
        setupTopBar("收藏");
        adapter = new CollectionAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(this, MubanDetailActivity.class);
            // "entity" is the extra MubanDetailActivity reads back, and it matches the stored row
            // there by entityId.
            intent.putExtra("entity", new Gson().toJson(adapter.getItem(position)));
            startActivity(intent);
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The 3 must match the grid's span count; the 16s are used as raw pixels, since the
        // decoration does no dp conversion.
        list.addItemDecoration(new SpacingItemDecoration(3, 16, 16));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<MubanEntityVo> collected = new ArrayList<>();
        // Filters in memory over every stored row, because download also stores templates that
        // were never collected.
        for (MubanEntityVo muban : LitePal.findAll(MubanEntityVo.class)) {
            if (muban.isCollected()) {
                collected.add(muban);
            }
        }
        adapter.setNewData(collected);
    }
}
