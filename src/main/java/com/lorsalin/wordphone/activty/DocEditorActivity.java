/*
 * Hosts a rich-text editing screen. initView sets up the top bar, then initEditorComponents
 * configures the RichEditor, looks up the toolbar views and hooks up the color picker, and only
 * then does setClickListeners send every toolbar tap to onClick. Most toolbar taps flip a boolean
 * flag that picks which icon to show and then send one command to the editor; these flags live
 * only in this activity and start false on each launch. The text-color button slides a color panel
 * open or shut by animating its height, guarded by colorPanelAnimating. Saving either writes the
 * HTML back to the document passed in the "doc" extra or asks for a name and saves a new one, then
 * posts a SaveDocEvent and closes the screen.
 */
package com.lorsalin.wordphone.activty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lorsalin.wordphone.R;
import com.lorsalin.wordphone.base.BaseActivity;
import com.lorsalin.wordphone.doc.ColorPickerView;
import com.lorsalin.wordphone.doc.RichEditor;
import com.lorsalin.wordphone.entity.DocumentEntityVo;
import com.lorsalin.wordphone.entity.SaveDocEvent;
import com.lorsalin.wordphone.utils.GlideEngine;
import com.lorsalin.wordphone.utils.HtmlUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import f.d.a.b;
import f.d.a.g_2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener: a single onClick switch on the view id serves all sixteen
 * toolbar buttons registered in setClickListeners.
 */
public class DocEditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Records which bold icon is showing; it is flipped on each bold tap and is never read back
     * from the editor.
     */
    boolean boldActive = false;

    private TextView textColorButton;

    private TextView imageButton;
    private RichEditor editor;
    private ImageView boldButton;
    /**
     * Filled by DocEditorActivity_ViewBinding from R.id.topbar; every other view here is found
     * with findViewById in findViews.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private LinearLayout colorPanelLayout;

    /**
     * True from the moment a panel animation is requested until that animator's end listener runs;
     * while it is set, onClick drops color-button taps so two animators never write the panel
     * height at once.
     */
    boolean colorPanelAnimating = false;
    /**
     * Full panel height in pixels, stored once by measureColorPanel and used as the end value when
     * the panel is shown.
     */
    private int colorPanelHeight;
    /**
     * Stays null unless the "doc" extra is present or the naming dialog saves a new document;
     * saveDocument chooses between update and create based on it.
     */
    private DocumentEntityVo document;

    /**
     * Opens the editor on an existing document.
     */
    public static void start(Context context, DocumentEntityVo doc) {
        // The entity travels as a Serializable extra under the key "doc", which initView reads
        // back with getSerializableExtra.
        context.startActivity(new Intent(context, DocEditorActivity.class).putExtra("doc", doc));
    }

    /**
     * setupEditor must run before initView's "doc" check, which calls setHtml on the editor field,
     * and findViews must run before setClickListeners, which dereferences every button field.
     */
    private void initEditorComponents() {
        setupEditor();
        findViews();
        setupColorPicker();
    }

    private void setupEditor() {
        editor = findViewById(R.id.re_main_editor);
        editor.setEditorFontSize(18);
        editor.setEditorFontColor(Color.BLACK);
        editor.setEditorBackgroundColor(Color.WHITE);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入内容");

        // Only logs each change; the content is not cached here but read again with getHtml when
        // saving.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String content) {
                Log.d("mEditor", "html文本：" + content);
            }
        });
    }

    /**
     * Each button field stays null until it is assigned here, so setClickListeners and onClick
     * depend on this having run.
     */
    private void findViews() {
        boldButton = findViewById(R.id.button_bold);

        textColorButton = findViewById(R.id.button_text_color);
        colorPanelLayout = findViewById(R.id.ll_main_color);
        imageButton = findViewById(R.id.button_image);
        orderedListButton = findViewById(R.id.button_list_ol);
        unorderedListButton = findViewById(R.id.button_list_ul);
        underlineButton = findViewById(R.id.button_underline);
        italicButton = findViewById(R.id.button_italic);
        alignLeftButton = findViewById(R.id.button_align_left);
        alignRightButton = findViewById(R.id.button_align_right);
        alignCenterButton = findViewById(R.id.button_align_center);
        indentButton = findViewById(R.id.button_indent);
        outdentButton = findViewById(R.id.button_outdent);
        blockquoteButton = findViewById(R.id.action_blockquote);
        strikethroughButton = findViewById(R.id.action_strikethrough);
        superscriptButton = findViewById(R.id.action_superscript);
        subscriptButton = findViewById(R.id.action_subscript);
        // Measuring here gives showColorPanel a target height even if the panel has never been
        // laid out, because a GONE view has no laid-out height.
        measureColorPanel();
    }

    private void setupColorPicker() {
        ColorPickerView colorPickerView = findViewById(R.id.cpv_main_color);

        // Each color change paints the color button's background as a swatch and passes the same
        // int to editor.setTextColor; the touch start and stop callbacks need no action.
        colorPickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView view, int color) {
                textColorButton.setBackgroundColor(color);
                editor.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView view) {
            }
        });
    }

    private void setClickListeners() {
        boldButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        orderedListButton.setOnClickListener(this);
        unorderedListButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        alignLeftButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);
        indentButton.setOnClickListener(this);
        outdentButton.setOnClickListener(this);
        blockquoteButton.setOnClickListener(this);
        strikethroughButton.setOnClickListener(this);
        superscriptButton.setOnClickListener(this);
        subscriptButton.setOnClickListener(this);
    }

    /**
     * Measures the panel once with no size limit and stores its height for the open animation.
     */
    private void measureColorPanel() {
        // With UNSPECIFIED the size argument 0 is ignored, so the panel reports the height its
        // children ask for rather than one capped by the screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        colorPanelLayout.measure(widthSpec, heightSpec);
        // The measured height is already in pixels.
        colorPanelHeight = colorPanelLayout.getMeasuredHeight();
    }

    @Override
    protected void initConfig() {
        super.initConfig();
    }

    @Override
    protected void initView() {
        topBar.setTitle("文档编辑");
        // The back button closes the screen without saving, so unsaved edits are dropped.
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton("保存", R.id.topbar_right_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDocument();
            }
        });
        // Must come before the "doc" check below, because setHtml needs the editor field to be
        // assigned.
        initEditorComponents();
        setClickListeners();
        if (getIntent().hasExtra("doc")) {
            document = (DocumentEntityVo) getIntent().getSerializableExtra("doc");
            // An existing document opens with its stored HTML; without the extra the editor starts
            // empty and document stays null, so the first save asks for a name.
            editor.setHtml(document.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_bold:
                // Pattern used by bold, the lists, underline and italic: flip the flag, pick the
                // icon from the new value, then send one editor command. Example: the first tap
                // sets boldActive to true and shows R.mipmap.bold, and the second sets it to false
                // and shows bold_.
                boldActive = !boldActive;
                if (boldActive) {
                    boldButton.setImageResource(R.mipmap.bold);
                } else {
                    boldButton.setImageResource(R.mipmap.bold_);
                }
                editor.setBold();
                break;
            case R.id.button_text_color:
                // A tap while the panel is animating returns from onClick entirely, so that tap
                // has no effect.
                if (colorPanelAnimating) {
                    return;
                }
                // Set before either animation starts; only the animator's end listener clears it
                // again.
                colorPanelAnimating = true;
                // Only GONE counts as closed; any other visibility goes to the hide path.
                if (colorPanelLayout.getVisibility() == View.GONE) {
                    showColorPanel(colorPanelLayout);
                } else {
                    hideColorPanel(colorPanelLayout);
                }
                break;
            case R.id.button_image:
                // The callback passed to e below opens the gallery only when its isAll argument is
                // true.
                g_2 request = g_2
                        .f(this);
                request.c(f.d.a.c.a);
                request.e(new b() {
                    @Override
                    public void b(
                            List<String> permissions,
                            boolean isAll) {
                        if (isAll) {
                            PictureSelectionModel pictureModel = PictureSelector.create(
                                    DocEditorActivity.this)
                                    .openGallery(PictureMimeType.ofImage());
                            // SINGLE selection means result holds at most one item, so only get(0)
                            // is read.
                            pictureModel.selectionMode(PictureConfig.SINGLE);
                            pictureModel
                                    .imageEngine(GlideEngine.createGlideEngine());
                            pictureModel
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(
                                                List<LocalMedia> result) {
                                            // An empty result and an empty media path both show
                                            // the same failure toast, so insertImage is only ever
                                            // given a non-empty path.
                                            if (result.size() > 0) {
                                                String imagePath = HtmlUtils
                                                        .getMediaPath(result
                                                                .get(0));
                                                if (TextUtils
                                                        .isEmpty(imagePath)) {
                                                    Toast.makeText(
                                                            DocEditorActivity.this,
                                                            "图片获取失败",
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                } else {
                                                    editor.insertImage(imagePath, "");
                                                }
                                            } else {
                                                Toast.makeText(
                                                        DocEditorActivity.this,
                                                        "图片获取失败",
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }

                                        }

                                        // Cancelling the picker leaves the editor unchanged.
                                        @Override
                                        public void onCancel() {
                                        }

                                    });
                        } else {
                            // Reached when isAll is false; the toast says local storage cannot be
                            // accessed.
                            Toast.makeText(DocEditorActivity.this,
                                    "无法访问本地存储！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The callback's a method has an empty body, so nothing happens on that path.
                    @Override
                    public void a(
                            List<String> permissions,
                            boolean never) {
                    }
                });
                break;
            case R.id.button_list_ol:
                orderedListActive = !orderedListActive;
                if (orderedListActive) {
                    orderedListButton.setImageResource(R.mipmap.list_ol);
                } else {
                    orderedListButton.setImageResource(R.mipmap.list_ol_);
                }
                // Either way the bullet list ends up off, so the two list flags are never both set.
                unorderedListButton.setImageResource(R.mipmap.list_ul_);
                unorderedListActive = false;
                editor.setNumbers();
                break;
            case R.id.button_list_ul:
                unorderedListActive = !unorderedListActive;
                if (unorderedListActive) {
                    unorderedListButton.setImageResource(R.mipmap.list_ul);
                } else {
                    unorderedListButton.setImageResource(R.mipmap.list_ul_);
                }
                // Mirror of the ordered case: choosing bullets always clears the ordered flag and
                // its icon.
                orderedListButton.setImageResource(R.mipmap.list_ol_);
                orderedListActive = false;
                editor.setBullets();
                break;
            case R.id.button_underline:
                underlineActive = !underlineActive;
                if (underlineActive) {
                    underlineButton.setImageResource(R.mipmap.underline);
                } else {
                    underlineButton.setImageResource(R.mipmap.underline_);
                }
                editor.setUnderline();
                break;
            case R.id.button_italic:
                italicActive = !italicActive;
                if (italicActive) {
                    italicButton.setImageResource(R.mipmap.lean);
                } else {
                    italicButton.setImageResource(R.mipmap.lean_);
                }
                editor.setItalic();
                break;
            case R.id.button_align_left:
                // Alignment works differently from the toggles above. The icon is chosen from the
                // old flag before the flip, and turning one side on resets the other two flags and
                // icons, so at most one alignment flag is true. Example: with center active, a tap
                // on left shows align_left_, resets center and right, and then sets
                // alignLeftActive to true.
                if (alignLeftActive) {
                    alignLeftButton.setImageResource(R.mipmap.align_left);
                } else {
                    alignLeftButton.setImageResource(R.mipmap.align_left_);
                    alignRightButton.setImageResource(R.mipmap.align_right);
                    alignCenterButton.setImageResource(R.mipmap.align_center);
                    alignRightActive = false;
                    alignCenterActive = false;
                }
                // The flip must follow the icon update, because the branch above tested the old
                // value.
                alignLeftActive = !alignLeftActive;
                editor.setAlignLeft();
                break;
            case R.id.button_align_right:
                if (alignRightActive) {
                    alignRightButton.setImageResource(R.mipmap.align_right);
                } else {
                    alignRightButton.setImageResource(R.mipmap.align_right_);
                    alignLeftButton.setImageResource(R.mipmap.align_left);
                    alignCenterButton.setImageResource(R.mipmap.align_center);
                    alignLeftActive = false;
                    alignCenterActive = false;
                }
                alignRightActive = !alignRightActive;
                editor.setAlignRight();
                break;
            case R.id.button_align_center:
                if (alignCenterActive) {
                    alignCenterButton.setImageResource(R.mipmap.align_center);
                } else {
                    alignCenterButton.setImageResource(R.mipmap.align_center_);
                    alignRightButton.setImageResource(R.mipmap.align_right);
                    alignLeftButton.setImageResource(R.mipmap.align_left);
                    alignLeftActive = false;
                    alignRightActive = false;
                }
                alignCenterActive = !alignCenterActive;
                editor.setAlignCenter();
                break;
            case R.id.button_indent:
                // Indent and outdent each keep their own flag; neither one clears the other.
                if (indentActive) {
                    indentButton.setImageResource(R.mipmap.indent);
                } else {
                    indentButton.setImageResource(R.mipmap.indent_);
                }
                indentActive = !indentActive;
                editor.setIndent();
                break;
            case R.id.button_outdent:
                if (outdentActive) {
                    outdentButton.setImageResource(R.mipmap.outdent);
                } else {
                    outdentButton.setImageResource(R.mipmap.outdent_);
                }
                outdentActive = !outdentActive;
                editor.setOutdent();
                break;
            case R.id.action_blockquote:
                if (blockquoteActive) {
                    blockquoteButton.setImageResource(R.mipmap.blockquote);
                } else {
                    blockquoteButton.setImageResource(R.mipmap.blockquote_);
                }
                blockquoteActive = !blockquoteActive;
                editor.setBlockquote();
                break;
            case R.id.action_strikethrough:
                if (strikethroughActive) {
                    strikethroughButton.setImageResource(R.mipmap.strikethrough);
                } else {
                    strikethroughButton.setImageResource(R.mipmap.strikethrough_);
                }
                strikethroughActive = !strikethroughActive;
                editor.setStrikeThrough();
                break;
            case R.id.action_superscript:
                // Turning superscript on clears subscript's flag and icon, so the two are never
                // both set; turning it off leaves subscript alone.
                if (superscriptActive) {
                    superscriptButton.setImageResource(R.mipmap.superscript);
                } else {
                    superscriptButton.setImageResource(R.mipmap.superscript_);
                    subscriptButton.setImageResource(R.mipmap.subscript);
                    subscriptActive = false;
                }
                superscriptActive = !superscriptActive;
                editor.setSuperscript();
                break;
            case R.id.action_subscript:
                if (subscriptActive) {
                    subscriptButton.setImageResource(R.mipmap.subscript);
                } else {
                    // Mirror of superscript: turning subscript on resets superscript's flag and
                    // icon.
                    subscriptButton.setImageResource(R.mipmap.subscript_);
                    superscriptButton.setImageResource(R.mipmap.superscript);
                    superscriptActive = false;
                }
                subscriptActive = !subscriptActive;
                editor.setSubscript();
                break;
        }
    }

    /**
     * Makes the panel visible first so its height changes can be seen, then grows it from 0 to
     * colorPanelHeight; the end listener lets color taps through again.
     */
    private void showColorPanel(final LinearLayout colorPanelLayout) {
        colorPanelLayout.setVisibility(View.VISIBLE);
        ValueAnimator heightAnimator = createHeightAnimator(colorPanelLayout, 0, colorPanelHeight);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                colorPanelAnimating = false;
            }
        });
        heightAnimator.start();
    }

    private void hideColorPanel(final LinearLayout colorPanelLayout) {
        // Starts from the current laid-out height rather than colorPanelHeight, so the panel
        // shrinks from whatever size it has now.
        ValueAnimator heightAnimator = createHeightAnimator(colorPanelLayout, colorPanelLayout.getHeight(), 0);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes GONE only once its height reaches 0, and that GONE state is
                // what onClick tests to pick the next direction.
                colorPanelLayout.setVisibility(View.GONE);
                colorPanelAnimating = false;
            }
        });
        heightAnimator.start();
    }

    /**
     * Writes each animated int into the view's LayoutParams height and sets the params again,
     * which asks for a new layout; the view must already have LayoutParams from a parent.
     */
    private ValueAnimator createHeightAnimator(final View v, int start, int end) {
        // No duration or interpolator is set, so ValueAnimator's defaults apply.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * One flag for each two-state toolbar button. Each starts false on every new instance and is
     * changed only in onClick.
     */
    boolean orderedListActive = false;
    boolean unorderedListActive = false;
    boolean underlineActive = false;
    boolean italicActive = false;
    boolean alignLeftActive = false;
    boolean alignRightActive = false;
    boolean alignCenterActive = false;
    boolean indentActive = false;
    boolean outdentActive = false;
    boolean blockquoteActive = false;
    boolean strikethroughActive = false;
    boolean superscriptActive = false;
    boolean subscriptActive = false;
    private ImageView orderedListButton;
    private ImageView unorderedListButton;
    private ImageView underlineButton;
    private ImageView italicButton;
    private ImageView alignLeftButton;
    private ImageView alignRightButton;
    private ImageView alignCenterButton;
    private ImageView indentButton;
    private ImageView outdentButton;
    private ImageView blockquoteButton;
    private ImageView strikethroughButton;
    private ImageView superscriptButton;
    private ImageView subscriptButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_editor;
    }

    private void saveDocument() {
        // With no document yet, the naming dialog is posted to the top bar's message queue, so it
        // is built after the current click handler returns.
        if (document == null) {
            topBar.post(() -> {
                showSaveDialog();
            });
        } else {
            // Replaces the content with the editor's current HTML and updates the stored rows
            // whose dbId matches this document's.
            document.setContent(editor.getHtml());
            document.updateAll("dbId=" + document.getDbId());
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            // Posted on the default EventBus so any subscriber to SaveDocEvent learns of the save
            // before this screen closes.
            EventBus.getDefault().post(new SaveDocEvent());
            finish();
        }
    }

    private void showSaveDialog() {
        showFileNameDialog();
    }

    private void showFileNameDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder
                .setTitle("文档名字")
                .setPlaceholder("请输入文档名字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The builder's EditText is read when the button is clicked. Null or empty
                        // text keeps the dialog open and shows a prompt asking for a name.
                        CharSequence text = builder
                                .getEditText().getText();
                        if (text != null && text.length() > 0) {
                            dialog.dismiss();
                            // Only the confirm path creates a record; Cancel just dismisses,
                            // leaving document null, so a later save asks for a name again.
                            document = new DocumentEntityVo();
                            document.setTitle(text.toString());
                            document.setContent(editor.getHtml());
                            // dbId is the current time in milliseconds as a string; the update
                            // path later matches rows on this value through its "dbId=" condition.
                            document.setDbId(String.valueOf(System.currentTimeMillis()));
                            document.save();
                            Toast.makeText(DocEditorActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new SaveDocEvent());
                            finish();
                        } else {
                            Toast.makeText(DocEditorActivity.this, "请输入文档名字", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
}
