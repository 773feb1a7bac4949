package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** How a host fragment shows the draw feed: with the short-drama tabs or not, and its place type; kept in its arguments. */
public final class DrawFragmentConfig {
    public static final String KEY_SHOW_SHORT_DRAMA_TABS = "draw_show_short_drama_tabs";
    public static final String KEY_PLACE_TYPE = "draw_place_type";

    private final Fragment fragment;
    private final boolean showShortDramaTabs;
    private final int placeType;

    private DrawFragmentConfig(Fragment fragment, boolean showShortDramaTabs, int placeType) {
        this.fragment = fragment;
        this.showShortDramaTabs = showShortDramaTabs;
        this.placeType = placeType;
    }

    public static DrawFragmentConfig create(Fragment fragment, boolean showShortDramaTabs, int placeType) {
        return new DrawFragmentConfig(fragment, showShortDramaTabs, placeType);
    }

    /** Writes the settings into the fragment's arguments. */
    public void commit() {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putBoolean(KEY_SHOW_SHORT_DRAMA_TABS, showShortDramaTabs);
        args.putInt(KEY_PLACE_TYPE, placeType);
        fragment.setArguments(args);
    }
}
