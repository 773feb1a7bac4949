package com.syvetor.drama.review.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The browser's web view: text on it can be selected only in select mode; the selection can be cleared. */
public class NoteWebView extends DWebView {
    private static final String CLEAR_SELECTION_JS = "window.getSelection && window.getSelection().removeAllRanges();";

    private boolean selectable;

    public NoteWebView(Context context) {
        super(context);
        init();
    }

    public NoteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnLongClickListener(v -> !selectable);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        setLongClickable(selectable);
    }

    public void clearSelection() {
        evaluateJavascript(CLEAR_SELECTION_JS, null);
    }

    /** Adds a JS object under the bridge's default namespace. */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }
}
