/*
 * Robolectric tests of the document list, the rich editor and the list's option dialog. Documents
 * are LitePal rows. saved writes one directly, and MainActivity's list shows them. The editor is a
 * WebView, so each toolbar command is checked as the last script the shadow saw evaluated. option
 * taps the only row and picks a dialog item: 0 shares, 1 opens, 2 renames and 3 deletes, as the
 * tests use them.
 */
package com.lorsalin.wordphone;

import static com.lorsalin.wordphone.Screens.clickInDialog;
import static com.lorsalin.wordphone.Screens.idle;
import static com.lorsalin.wordphone.Screens.next;
import static com.lorsalin.wordphone.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorsalin.wordphone.activty.DocEditorActivity;
import com.lorsalin.wordphone.doc.RichEditor;
import com.lorsalin.wordphone.entity.DocumentEntityVo;
import com.lorsalin.wordphone.entity.SaveDocEvent;
import com.lorsalin.wordphone.utils.HtmlUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Used to grant storage permissions partway through a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DocumentEntityVo saved(String title, String content) {
        DocumentEntityVo doc = new DocumentEntityVo();
        doc.setTitle(title);
        doc.setContent(content);
        // nanoTime gives each saved row its own dbId.
        doc.setDbId(String.valueOf(System.nanoTime()));
        doc.save();
        return doc;
    }

    /** Taps the first document of the list and picks an option of its dialog. */
    private void option(MainActivity main, int which) {
        RecyclerView list = main.findViewById(R.id.list);
        // Only position 0 is used, so each test saves at most one document. The holder is null
        // unless the list has laid out that row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    private String lastScript(RichEditor editor) {
        // The shadow records what the WebView last evaluated. Commands show up here as
        // "javascript:RE..." strings.
        return shadowOf(editor).getLastEvaluatedJavascript();
    }

    /** The editor's page, as loaded: commands run in it from now on. */
    private RichEditor loaded(DocEditorActivity editorActivity) {
        RichEditor editor = editorActivity.findViewById(R.id.re_main_editor);
        // Robolectric's WebView loads no page, so the page-finished callback is fired by hand.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        return editor;
    }

    @Test
    public void listShowsSavedDocumentsOrTheEmptyViewAndReloadsOnSave() {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.list);
        // With no rows, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        saved("周报", "<p>本周</p>");
        // The row was written behind the list's back. Posting SaveDocEvent makes the list reload
        // and swap the empty view for the row.
        EventBus.getDefault().post(new SaveDocEvent());
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void newDocumentIsNamedSavedAndListed() {
        MainActivity main = main();
        main.findViewById(R.id.btnAdd).performClick();
        DocEditorActivity editorActivity = next(main, DocEditorActivity.class);
        RichEditor editor = editorActivity.findViewById(R.id.re_main_editor);
        editor.setHtml("<p>正文</p>");
        // For a new document, save first asks for a name in a dialog.
        editorActivity.findViewById(R.id.topbar_right_btn1).performClick();
        idle();

        // Confirming an empty name only toasts and stores nothing.
        clickInDialog("确定");
        assertEquals("请输入文档名字", toast());
        assertTrue(LitePal.findAll(DocumentEntityVo.class).isEmpty());

        // With null text, find returns the dialog's first EditText, depth first.
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText("计划");
        clickInDialog("确定");
        List<DocumentEntityVo> docs = LitePal.findAll(DocumentEntityVo.class);
        assertEquals(1, docs.size());
        assertEquals("计划", docs.get(0).getTitle());
        assertEquals("<p>正文</p>", docs.get(0).getContent());
        assertTrue(editorActivity.isFinishing());
        // The main list picks up the new row once the editor closes.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void viewOpensTheDocumentAndSaveUpdatesItsRow() {
        saved("周报", "<p>旧</p>");
        MainActivity main = main();
        // Item 1 opens the document in the editor with its stored content.
        option(main, 1);
        DocEditorActivity editorActivity = next(main, DocEditorActivity.class);
        RichEditor editor = editorActivity.findViewById(R.id.re_main_editor);
        assertEquals("<p>旧</p>", editor.getHtml());

        editor.setHtml("<p>新</p>");
        // An existing document saves in place with no name dialog: still one row, with new
        // content.
        editorActivity.findViewById(R.id.topbar_right_btn1).performClick();
        List<DocumentEntityVo> docs = LitePal.findAll(DocumentEntityVo.class);
        assertEquals(1, docs.size());
        assertEquals("<p>新</p>", docs.get(0).getContent());
        assertEquals("保存成功", toast());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void toolbarRunsCommandsInThePageSwitchesIconsAndColourPanelOpensAndCloses() {
        DocEditorActivity editorActivity = Robolectric.buildActivity(DocEditorActivity.class).setup().get();
        RichEditor editor = loaded(editorActivity);
        ImageView bold = editorActivity.findViewById(R.id.button_bold);
        // Each click on bold sends RE.setBold and swaps the icon. The first click gives bold and
        // the second gives bold_.
        bold.performClick();
        assertEquals("javascript:RE.setBold();", lastScript(editor));
        assertEquals(R.mipmap.bold, shadowOf(bold.getDrawable()).getCreatedFromResId());
        bold.performClick();
        assertEquals(R.mipmap.bold_, shadowOf(bold.getDrawable()).getCreatedFromResId());

        ImageView left = editorActivity.findViewById(R.id.button_align_left);
        ImageView center = editorActivity.findViewById(R.id.button_align_center);
        // Choosing center then left leaves only left highlighted (align_left_) and puts center
        // back to align_center.
        center.performClick();
        left.performClick();
        assertEquals("javascript:RE.setJustifyLeft();", lastScript(editor));
        assertEquals(R.mipmap.align_left_, shadowOf(left.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.align_center, shadowOf(center.getDrawable()).getCreatedFromResId());

        View panel = editorActivity.findViewById(R.id.ll_main_color);
        View colorButton = editorActivity.findViewById(R.id.button_text_color);
        colorButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        colorButton.performClick();
        // Advances the main clock one second so the panel's height change can finish before the
        // height is read.
        shadowOf(editorActivity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int opened = panel.getLayoutParams().height;
        // Measuring with UNSPECIFIED gives the panel's natural height, which the opened height
        // must equal.
        panel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(panel.getMeasuredHeight(), opened);
        colorButton.performClick();
        shadowOf(editorActivity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        View picker = editorActivity.findViewById(R.id.cpv_main_color);
        long now = SystemClock.uptimeMillis();
        // A single down touch at x=0, y=5 on the picker picks black. The colour button turns
        // 0xFF000000 and the page gets setTextColor('#000000').
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 5, 0));
        assertEquals(0xFF000000, ((ColorDrawable) colorButton.getBackground()).getColor());
        assertEquals("javascript:RE.setTextColor('#000000');", lastScript(editor));
    }

    @Test
    public void insertImageAsksForStorageThenInsertsTheFirstPick() throws Exception {
        DocEditorActivity editorActivity = Robolectric.buildActivity(DocEditorActivity.class).setup().get();
        RichEditor editor = loaded(editorActivity);
        editorActivity.findViewById(R.id.button_image).performClick();
        // Without storage permissions, the image button only toasts.
        assertEquals("无法访问本地存储！", toast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        editorActivity.findViewById(R.id.button_image).performClick();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity",
                shadowOf(editorActivity).getNextStartedActivity().getComponent().getClassName());
        // The picker's result listener is a static field, so results are delivered by calling it
        // directly. An empty list gives the failure toast.
        PictureSelectionConfig.listener.onResult(Collections.emptyList());
        assertEquals("图片获取失败", toast());
        LocalMedia media = new LocalMedia();
        media.setRealPath("/sdcard/DCIM/a.jpg");
        // The media has only a real path, so getMediaPath yields it, and that path is inserted.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        assertTrue(lastScript(editor).contains("RE.insertImage('/sdcard/DCIM/a.jpg'"));
    }

    @Test
    public void renameRefusesAnEmptyNameAndStoresANewOne() {
        saved("周报", "");
        MainActivity main = main();
        // The rename dialog's field starts with the current title.
        option(main, 2);
        EditText name = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null);
        assertEquals("周报", name.getText().toString());
        name.setText("");
        clickInDialog("确定");
        assertEquals("请输入文档名字", toast());
        name.setText("月报");
        clickInDialog("确定");
        assertEquals("月报", LitePal.findAll(DocumentEntityVo.class).get(0).getTitle());
        assertEquals("修改成功", toast());
    }

    @Test
    public void deleteRemovesTheRowAndShowsTheEmptyView() {
        saved("周报", "");
        MainActivity main = main();
        // Delete acts at once, with no confirmation, and the empty view returns.
        option(main, 3);
        assertTrue(LitePal.findAll(DocumentEntityVo.class).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void shareWritesAPdfAndOffersItAsAContentUri() throws Exception {
        // Resets the provider's cached roots so the share below resolves against this test's
        // storage.
        Screens.forgetFileProviderRoots();
        saved("周报", "<p>本周完成</p>");
        MainActivity main = main();
        option(main, 0);
        // Without storage permissions, share only toasts and writes nothing.
        assertEquals("无法访问本地存储", toast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        option(main, 0);
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and that intent carries the
        // file's Uri in EXTRA_STREAM.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The PDF is named after the title and written at the external storage root.
        File pdf = new File(Environment.getExternalStorageDirectory(), "周报.pdf");
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void mediaPathPrefersCropThenCompressionThenTheQCopyThenTheRealPath() {
        // Each step adds one path. Setting a compress path alone changes nothing until
        // isCompressed is set: "q" then gives way to "small". Cut wins last, once both the cut
        // path and isCut are set.
        LocalMedia media = new LocalMedia();
        media.setRealPath("real");
        assertEquals("real", HtmlUtils.getMediaPath(media));
        media.setAndroidQToPath("q");
        assertEquals("q", HtmlUtils.getMediaPath(media));
        media.setCompressPath("small");
        assertEquals("q", HtmlUtils.getMediaPath(media));
        media.setCompressed(true);
        assertEquals("small", HtmlUtils.getMediaPath(media));
        media.setCutPath("cut");
        media.setCut(true);
        assertEquals("cut", HtmlUtils.getMediaPath(media));
    }
}
