/*
 * Shows the stored documents as a single-column list, with a placeholder view when there are none,
 * and offers share, view, rename and delete when an item is tapped. loadDocuments is the one
 * refresh path: it re-reads every DocumentEntityVo row through LitePal and swaps list and
 * placeholder visibility. It runs on first setup, on each resume, after a delete and whenever a
 * SaveDocEvent is posted. Taps go to showOptionsDialog, which dispatches on the chosen index. The
 * EventBus subscription follows the view's lifetime.
 */
package com.lorsalin.wordphone.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.activty.DocEditorActivity;
import com.lorsalin.wordphone.adapter.DocumentAdapter;
import com.lorsalin.wordphone.base.BaseFragment;
import com.lorsalin.wordphone.decoration.SpacingItemDecoration;
import com.lorsalin.wordphone.entity.DocumentEntityVo;
import com.lorsalin.wordphone.entity.SaveDocEvent;
import com.lorsalin.wordphone.utils.DensityUtils;
import com.lorsalin.wordphone.utils.HtmlUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DocumentFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    View empty;

    /**
     * Holds the same objects that loadDocuments fetched, so a title changed on an item from
     * getItem shows after notifyDataSetChanged without a new query.
     */
    private DocumentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document_ui;
    }

    @Override
    protected void initView() {
        topbar.setTitle("文档");
        adapter = new DocumentAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // A span count of 1 lays the items out as one vertical column.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // 16 dp is converted to pixels for the current screen density and used for both spacing
        // values.
        list.addItemDecoration(new SpacingItemDecoration(1, DensityUtils.Companion.dp2px(getActivity(), 16.0F), DensityUtils.Companion.dp2px(getActivity(), 16.0F)));
        list.setAdapter(adapter);
        loadDocuments();
    }

    /**
     * The quickAdapter argument is ignored; the position is resolved on the fragment's own
     * adapter, the only one this listener is set on.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        showOptionsDialog(adapter.getItem(position));
    }

    /**
     * Runs the query on the calling thread and replaces the adapter data wholesale. With zero rows
     * the placeholder is shown and the list hidden; with one or more, the reverse.
     */
    private void loadDocuments() {
        List<DocumentEntityVo> documents = LitePal.findAll(DocumentEntityVo.class);
        adapter.setNewData(documents);
        if (documents.size() > 0) {
            empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    private void showRenameDialog(DocumentEntityVo doc) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("文档名字");
        builder.setDefaultText(doc.getTitle());
        builder.setPlaceholder("请输入文档名字");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // builder is read only when OK is clicked, after create has built the dialog and
                // its text field.
                CharSequence text = builder.getEditText().getText();
                // An empty entry leaves the dialog open and shows a toast; the title is kept
                // unchanged.
                if (text != null && text.length() > 0) {
                    dialog.dismiss();
                    doc.setTitle(text.toString());
                    // The condition matches rows by id: a document with dbId 7 gives "dbId=7". No
                    // reload follows, so the list shows the in-memory title set just above.
                    doc.updateAll("dbId=" + doc.getDbId());
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "请输入文档名字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * The first callback's a only shows a storage toast. Its b continues only when all is true: it
     * converts the content to HTML, then gives the second object the title, A4 size, HTML, the
     * external storage root path and a result callback before calling g.
     */
    private void shareDocument(DocumentEntityVo doc) {
        f.d.a.g_2 request = f.d.a.g_2.f(getActivity());
        request.c(f.d.a.c.a);
        request.e(new f.d.a.b() {
            @Override
            public void a(List<String> permissions, boolean never) {
                Toast.makeText(getActivity(), "无法访问本地存储", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(List<String> permissions, boolean all) {
                if (all) {
                    String htmlContent = HtmlUtils.toHtml(doc.getContent());
                    f.h.a.a pdfGenerator = new f.h.a.a(getActivity());
                    pdfGenerator.o(doc.getTitle());
                    pdfGenerator.h(false);
                    pdfGenerator.l(null);
                    pdfGenerator.n(PrintAttributes.MediaSize.ISO_A4);
                    pdfGenerator.k(htmlContent);
                    pdfGenerator.m(Environment.getExternalStorageDirectory().getAbsolutePath());
                    pdfGenerator.j(new f.h.a.a.a_2() {
                        @Override
                        public void a(String path) {
                            // Other apps receive the file as a content Uri rather than the path.
                            HtmlUtils.shareFile(getActivity(), path);
                        }

                        // Failure path: only a toast is shown and nothing is shared.
                        @Override
                        public void b(String errorInfo) {
                            Toast.makeText(getActivity(), "文档创建失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    pdfGenerator.g();
                } else {
                    Toast.makeText(getActivity(), "无法访问本地存储", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Index 0 shares, 1 opens the editor on this document, 2 renames, and any other index (3, with
     * these four items) deletes.
     */
    private void showOptionsDialog(DocumentEntityVo doc) {
        final String[] items = {"分享", "查看", "重命名", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    shareDocument(doc);
                } else if (1 == which) {
                    DocEditorActivity.start(getActivity(), doc);
                } else if (2 == which) {
                    showRenameDialog(doc);
                } else {
                    doc.delete();
                    // Reload because the adapter still holds the deleted object; removing the last
                    // document swaps the list for the placeholder.
                    loadDocuments();
                }
            }
        });
        builder.show();
    }

    /**
     * Delivered on the main thread because loadDocuments changes view visibility and adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(SaveDocEvent event) {
        loadDocuments();
    }

    @Override
    protected void openEditor() {
        // Starts the editor with no document extra, unlike option 1, which passes the chosen
        // document.
        startActivity(new Intent(getActivity(), DocEditorActivity.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView so events never reach a fragment whose views
        // are gone; EventBus throws if one subscriber registers twice, so the pair must stay
        // balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so documents saved in the editor appear even
        // without an event.
        loadDocuments();
    }

    @OnClick(R.id.btnAdd)
    public void onViewClick(View view) {
        startAction(true, true);
    }
}
