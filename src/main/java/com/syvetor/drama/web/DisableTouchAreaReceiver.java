package com.syvetor.drama.web;

import java.util.List;

/**
 * A web container that takes the areas a page marks as not touchable for the player.
 */
public interface DisableTouchAreaReceiver {
    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);
}
