/*
 * Shows a web page for browsing and, in collect mode, for picking text on it to put into a note.
 * initView wires the nav bar, sets up the web view client and loads urlOrKeyWord, and fromHome
 * tells the nav bar whether it is 1. A JavaScript callback stores the latest selection in
 * selectText. The nav bar actions then use that text: adding to existing notes or creating one
 * through a title dialog builds NoteActionParams from it and the nav bar's current URL, and a
 * finished note is saved through NoteManager. Mode switches turn page selection on or off and
 * clear the stored text.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.MessageToaster;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteActionParams;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteTextHelper;
import unnamed.NoteManager;

/**
 * 浏览网页，并可在收集模式下选中文字添加到笔记
 */
@Route(path = "/business/audit/WebBrowseActivity")
public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.NoteNavBarListener {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    @Autowired
    public String urlOrKeyWord;

    @Autowired
    public int fromHome;


    private NoteWebView noteWebView;
    private NoteNavBar noteNavBar;
    private RelativeLayout rootViewRl;
    private CreateNoteDialog createNoteDialog;

    private void clearSelected() {
        noteWebView.clearSelection();
    }

    /**
     * Null or empty input loads nothing; otherwise WebViewHelper turns it into a URL or a search
     * address, and the same URL is also passed to the analytics helper.
     */
    private void loadUrl(String urlOrKeyWord) {
        if (!TextUtils.isEmpty(urlOrKeyWord)) {
            String url = WebViewHelper.toUrlOrSearch(urlOrKeyWord);
            noteWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(noteWebView, url);
        }
    }

    private void resetSelectedText() {
        selectText = "";
    }

    /**
     * Called on entering collect mode, or once the guide is dismissed when the guide was showing.
     */
    private void selectFirstText() {
        WebViewHelper.toggleScript(noteWebView, true);
        WebViewHelper.runScript(noteWebView);
        WebViewHelper.runStartupScript(noteWebView);
    }

    private void showCreateNoteDialog() {
        // The dialog and its listener are built once and reused; an empty title is ignored, and
        // any other title opens the list for a new note (type 4).
        if (createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.CreateNoteDialogListener() {
                @Override
                public void onTitleConfirmed(String title) {
                    if (!TextUtils.isEmpty(title)) {
                        showNoteListView(4, title);
                    }
                }
            });
        }
        createNoteDialog.show();
    }

    /**
     * Returns true when the guide overlay was added, and selection then starts only after its
     * button is tapped; that tap also removes the overlay and turns the guide off. On false the
     * caller must start selection itself.
     */
    private boolean showGuide() {
        if (NoteManager.getInstance().shouldShowGuide()) {
            // 还需要显示引导Guide页
            final View guideView = View.inflate(WebBrowseActivity.this, R.layout.layout_web_browse_guide, null);
            guideView.findViewById(R.id.got_it_tv).setOnClickListener(v -> {
                rootViewRl.removeView(guideView);
                NoteManager.getInstance().setGuideVisible(false);
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rootViewRl.addView(guideView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            return true;
        }

        return false;
    }

    /**
     * Type 3 targets existing notes with the current user id and no title; type 4 passes a built
     * title and no user id. Both attach the selected text with the nav bar's current URL, and any
     * other type does nothing.
     */
    private void showNoteListView(int type, String title) {
        if (type == 3) {
            // 添加到已有笔记
            NoteActionParams params = new NoteActionParams(1, NoteManager.getInstance().getCurrentUserId(),
                    null , NoteTextHelper.buildSourceInfo(selectText, noteNavBar.getCurrentUrl()));
            noteNavBar.setNavType(type);
            noteNavBar.showNoteList(params);
        } else if (type == 4) {
            // 以新标题创建笔记
            NoteActionParams params = new NoteActionParams(2, null, NoteTextHelper.buildTitle(title),
                    NoteTextHelper.buildSourceInfo(selectText, noteNavBar.getCurrentUrl()));
            noteNavBar.setNavType(type);
            noteNavBar.showNoteList(params);
        }
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        noteNavBar.setListener(this);

        rootViewRl = findViewById(R.id.root_view_rl);

        noteNavBar.setFromHome(fromHome == 1);
        // The client has to be in place before the first load so that its callbacks see that page.
        initWebView();
        loadUrl(urlOrKeyWord);
    }

    protected void initWebView() {
        WebViewHelper.setupWebViewClient(noteWebView, DebugUtils.isDebug(), new WebViewHelper.PageCallback() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                return !noteNavBar.isCollectMode();
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
                if(!TextUtils.isEmpty(url)) {
                    // The nav bar holds the current URL that refresh and the note source info read
                    // back, so it is updated on every finished load with a non-empty URL.
                    noteNavBar.updateUrl(url);
                }
                // 页面加载完成后默认是浏览态，禁止选中
                noteWebView.setSelectable(false);
            }
        });

        // 接收网页中选中文字的回调
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.SelectionListener() {
            @Override
            public void onTextSelected(String selection) {
                // Empty selections are ignored, so an earlier selection is kept until it is reset.
                if (!TextUtils.isEmpty(selection)) {
                    selectText = selection;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + selection;
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = clazz.newInstance();
            noteWebView.addJavascriptInterface(obj);
        } catch (Exception e) {
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    public void onAddNoteTo() {
        // A note can be added only after some text was selected; otherwise a warning is shown and
        // nothing else changes.
        if (TextUtils.isEmpty(selectText)) {
            MessageToaster.showWarning(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Only the page highlight is cleared; selectText is kept because the note list or dialog
        // below still needs it.
        clearSelected();

        // With existing notes the user picks one from the list; with none, a title is asked for
        // first.
        if (NoteManager.getInstance().hasNotes()) {
            showNoteListView(3, "");
        } else {
            showCreateNoteDialog();
        }
    }


    @Override
    public void onBack() {
        // Steps back in page history when possible, and closes the activity only when there is
        // none.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();
        }
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }

    @Override
    public void onEnterCollectMode() {
        // 进入收集模式
        if (!showGuide()) {
            selectFirstText();
        }
    }


    @Override
    public void onFinish(NoteBean finishNoteBean) {
        // A null note skips saving but the selection is still cleared; only a successful save
        // resets the nav bar and sets it to type 2.
        if (finishNoteBean != null) {
            // 保存笔记
            if(NoteManager.getInstance().saveNote(finishNoteBean)) {
                MessageToaster.showToast(this, getString(R.string.add_success));

                // 刷新底部导航
                noteNavBar.resetState();
                noteNavBar.setNavType(2);
            }
        }

        resetSelectedText();
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onQuitCollectMode() {

    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }


    @Override
    public void onRefreshLoading() {
        loadUrl(noteNavBar.getCurrentUrl());
    }

    /**
     * Type 1 makes the page unselectable and drops the stored text, type 2 allows selection, and
     * other values change nothing.
     */
    @Override
    public void onToggleBrowseType(int browseType) {
        if (browseType == 1) {
            noteWebView.setSelectable(false);
            resetSelectedText();

        } else if (browseType == 2) {
            noteWebView.setSelectable(true);
        }
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    // 最近选中的文字
    private String selectText;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时网页可后退则先后退
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noteWebView.canGoBack()) {
            // With page history available, the back key steps back inside the web view; otherwise
            // the default key handling runs.
            return WebViewHelper.goBackIfPossible(noteWebView);
        }
        return super.onKeyDown(keyCode, event);
    }
}
