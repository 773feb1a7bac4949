package com.syvetor.drama.review;

import android.webkit.JavascriptInterface;

/** The page's selection script calls {@link #onTextSelected} with the text the user selected. */
public class ActionSelectInterface {

    public interface SelectionListener {
        void onTextSelected(String selection);
    }

    private final SelectionListener listener;

    public ActionSelectInterface(SelectionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onTextSelected(String selection) {
        listener.onTextSelected(selection);
    }
}
