/*
 * Links join via setNext; handle's boolean reports whether targetPage was dealt with.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链上的一个处理者：处理不了的交给下一个
 */
public interface ChainHandler {

    void setNext(ChainHandler next);

    ChainHandler getNext();

    boolean handle(Context context, String targetPage);
}
