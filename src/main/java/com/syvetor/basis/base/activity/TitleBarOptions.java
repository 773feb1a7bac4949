package com.syvetor.basis.base.activity;

/**
 * What a {@link BaseTitleBarActivity} shows in its title bar. A screen that returns none has no title bar.
 */
public class TitleBarOptions {
    private final String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
