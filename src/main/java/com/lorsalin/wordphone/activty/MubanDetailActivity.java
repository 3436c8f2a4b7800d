/*
 * Builds the template from the intent's JSON, then swaps in the stored row with the same entityId
 * so earlier download and collect results show. Both actions change fields on that one object and
 * write it back through store, which updates by entityId or inserts the first time.
 */
package com.lorsalin.wordphone.activty;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.util.oss.OssManager;

import org.litepal.LitePal;

/**
 * One template (extra "entity", its JSON): its cover and category, 下载 and 收藏. The template is
 * stored in one row, which both actions update.
 */
public class MubanDetailActivity extends BaseActivity {
    private MubanEntityVo entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_muban_detail;
    }

    @Override
    protected void initView() {
        entity = new Gson().fromJson(getIntent().getStringExtra("entity"), MubanEntityVo.class);
        // A template already stored keeps what was done to it; the cover may have arrived since.
        for (MubanEntityVo stored : LitePal.findAll(MubanEntityVo.class)) {
            // Matching is by entityId, the same key store uses, so each template keeps a single
            // row.
            if (stored.getEntityId().equals(entity.getEntityId())) {
                // Only a non-null cover from the intent replaces the stored one; a null never
                // erases a cover that was already saved.
                if (entity.getImgUrl() != null) {
                    stored.setImgUrl(entity.getImgUrl());
                }
                entity = stored;
            }
        }
        setupTopBar(entity.getTitle());
        Glide.with(this).load(entity.getImgUrl()).into((ImageView) findViewById(R.id.cover));
        ((TextView) findViewById(R.id.category)).setText("分类：" + entity.getCategory());
        findViewById(R.id.download).setOnClickListener(v -> download());
        findViewById(R.id.collect).setOnClickListener(v -> {
            entity.setCollected(true);
            store();
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        });
    }

    private void download() {
        // The key prefix is a fixed folder plus the entityId. The file lands in the app's private
        // files directory, and the callback arrives on the request's thread, hence runOnUiThread.
        OssManager.getInstance().download("office-template/word/file/" + entity.getEntityId(), getFilesDir(),
                path -> runOnUiThread(() -> {
                    // null covers three cases: no object under the prefix, a failed listing and a
                    // failed transfer, so one message serves all of them.
                    if (path == null) {
                        Toast.makeText(this, "该模板暂无可下载的文件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    entity.setDownloadFlag(1);
                    // download passes only a String path or null, and null has already returned
                    // above, so the cast holds.
                    entity.setLocalFilePath((String) path);
                    store();
                    Toast.makeText(this, "下载成功", Toast.LENGTH_SHORT).show();
                }));
    }

    private void store() {
        // updateAll returns the number of changed rows. Zero means no row exists for this entityId
        // yet, so the first collect or download inserts one.
        if (entity.updateAll("entityId = ?", entity.getEntityId()) == 0) {
            entity.save();
        }
    }
}
