/*
 * Tests of the 模板 tab, template detail, downloads and collection screens. Template files and
 * covers come from the bucket behind the configured server. TemplateRepository lists the
 * templates. Downloaded or collected templates become MubanEntityVo rows in LitePal. The helpers
 * chain: templatesTab opens the tab, detail opens its first template, and downloaded also taps
 * download and waits for the success toast.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.wordphone.Screens.next;
import static com.lorsalin.wordphone.Screens.toast;
import static com.lorsalin.wordphone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalin.wordphone.activty.CollectionActivity;
import com.lorsalin.wordphone.activty.DownloadActivity;
import com.lorsalin.wordphone.activty.MubanDetailActivity;
import com.lorsalin.wordphone.adapter.CollectionAdapter;
import com.lorsalin.wordphone.entity.MubanEntityVo;
import com.lorsalin.wordphone.fragment.OssViewFragment;
import com.lorsalin.wordphone.util.TemplateRepository;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/** Needs the stand-in server (stubs/server) for the bucket. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Idling lets the fragment finish filling its list before the test reads it.
     */
    private MainActivity templatesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_template).performClick();
        Screens.idle();
        return main;
    }

    private View templatesView(MainActivity main) {
        // Picks the fragment by type, not by position.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OssViewFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no 模板 tab");
    }

    /** Pulls the list up at its bottom edge, as a person's drag past the end triggers it. */
    private void pullUp(QMUIPullLayout pullLayout) throws ReflectiveOperationException {
        // Fires the bottom pull action the way the layout does at the end of a drag, without
        // faking touch events. Uses the private mBottomPullAction field and onActionTriggered
        // method, so renaming either throws.
        Field bottom = QMUIPullLayout.class.getDeclaredField("mBottomPullAction");
        bottom.setAccessible(true);
        Method trigger = QMUIPullLayout.class.getDeclaredMethod("onActionTriggered", QMUIPullLayout.PullAction.class);
        trigger.setAccessible(true);
        trigger.invoke(pullLayout, bottom.get(pullLayout));
        // the pull ends three seconds later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Opens template t01 from the 模板 tab. */
    private MubanDetailActivity detail() {
        MainActivity main = templatesTab();
        RecyclerView list = templatesView(main).findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(main, MubanDetailActivity.class);
    }

    private MubanDetailActivity downloaded() throws InterruptedException {
        MubanDetailActivity detail = detail();
        detail.findViewById(R.id.download).performClick();
        // The download runs off the main thread. Its success toast is the only signal polled for.
        waitFor(() -> "下载成功".equals(toast()));
        return detail;
    }

    @Test
    public void templatesPageByFifteenAndCoversArriveFromTheBucket() throws Exception {
        MainActivity main = templatesTab();
        View templates = templatesView(main);
        CollectionAdapter adapter = (CollectionAdapter) ((RecyclerView) templates.findViewById(R.id.list)).getAdapter();
        // The first page holds 15 items. Covers arrive later, one by one: index 0 gets a URL
        // ending in t01.png, while index 5 has none.
        assertEquals(15, adapter.getItemCount());
        waitFor(() -> adapter.getItem(0).getImgUrl() != null);
        assertTrue(adapter.getItem(0).getImgUrl().endsWith("office-template/word/cover/t01.png"));
        assertNull(adapter.getItem(5).getImgUrl());

        // With 20 templates in all, the first pull adds the last 5. The second pull adds none and
        // toasts that all are loaded.
        pullUp(templates.findViewById(R.id.pull_layout));
        assertEquals(20, adapter.getItemCount());
        pullUp(templates.findViewById(R.id.pull_layout));
        assertEquals(20, adapter.getItemCount());
        assertEquals("数据已经全部加载完成", toast());
    }

    @Test
    public void categoryFiltersTheTemplatesAndEmptyMeansAll() {
        List<MubanEntityVo> study = TemplateRepository.getTemplates(RuntimeEnvironment.getApplication(), "学习");
        assertFalse(study.isEmpty());
        for (MubanEntityVo template : study) {
            assertEquals("学习", template.getCategory());
        }
        // An empty category returns all 20 templates.
        assertEquals(20, TemplateRepository.getTemplates(RuntimeEnvironment.getApplication(), "").size());
    }

    @Test
    public void detailDownloadsAndCollectsIntoOneRow() throws Exception {
        MubanDetailActivity detail = downloaded();
        // Downloading and then collecting the same template updates one row: downloadFlag 1,
        // collected, with a non-empty local file.
        detail.findViewById(R.id.collect).performClick();
        List<MubanEntityVo> rows = LitePal.findAll(MubanEntityVo.class);
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getDownloadFlag());
        assertTrue(rows.get(0).isCollected());
        assertTrue(new File(rows.get(0).getLocalFilePath()).length() > 0);
    }

    @Test
    public void templateWithoutAFileIsNotDownloaded() throws Exception {
        // The template is passed as JSON in the "entity" extra. t10 has no file, so download only
        // toasts and no row is written.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MubanDetailActivity.class)
                .putExtra("entity", "{\"entityId\":\"t10\",\"title\":\"读书笔记\"}");
        MubanDetailActivity detail = Robolectric.buildActivity(MubanDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.download).performClick();
        waitFor(() -> "该模板暂无可下载的文件".equals(toast()));
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
    }

    @Test
    public void downloadsShareAfterPermissionAndDeleteRowAndFile() throws Exception {
        // Resets the provider's cached roots so the share below resolves against this test's
        // storage.
        Screens.forgetFileProviderRoots();
        downloaded();
        String path = LitePal.findAll(MubanEntityVo.class).get(0).getLocalFilePath();
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without storage permissions, tapping a download only toasts.
        assertEquals("访问相册失败", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 0 shares the file through a chooser wrapping a send intent with a content Uri.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(downloads).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 1 removes the row, the list entry and the file on disk together.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(LitePal.findAll(MubanEntityVo.class).isEmpty());
        assertFalse(new File(path).exists());
    }

    @Test
    public void collectionListsCollectedTemplates() {
        MubanDetailActivity detail = detail();
        // Collecting without downloading still puts the template in the collection list.
        detail.findViewById(R.id.collect).performClick();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("t01", ((CollectionAdapter) list.getAdapter()).getItem(0).getEntityId());
    }
}
