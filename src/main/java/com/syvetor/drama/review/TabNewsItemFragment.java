/*
 * Shows one news channel inside a tab. It reads the channel and a refresh flag from its arguments
 * and asks the component manager's content provider to load that channel's fragment. A callback
 * then places the returned fragment into this fragment's own content container. needRefresh is set
 * in onViewCreated before the load starts and is later passed to setupFragment when the result
 * arrives.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.Callback2;
import unnamed.LoadConfig;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument key for the channel, used by both newInstance and onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Argument key for the refresh flag, shared in the same way as CHANNEL.
     */
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean needRefresh;
    private boolean hasDoneReplaceDpRefresh;
    private int retryCount;
    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no channel is known, so nothing is loaded and the container stays
        // empty.
        if (getArguments() == null) {
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        StringDecoder.decode(new byte[]{}, new byte[]{});

        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        new StringBuilder().append(message).append(getView() == null).toString();

        // The callback can arrive after this fragment has been detached, which is why
        // showDpFragment checks isAdded before touching the child fragment manager.
        ComponentManager.Companion.getInstance().getContentProvider().loadChannelFragment(getContext(), channel, new LoadConfig("", ""),
                new Callback2<Fragment, Unit>() {
                    @Override
                    public Unit invoke(Fragment fragment) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});

                        String text = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The fragment is handed on as received, and showDpFragment decides
                        // whether it can be shown.
                        showDpFragment(fragment);
                        return null;
                    }
                });
    }

    /**
     * Ignores any saved state supplied before the fragment is attached, so each instance is built
     * from its arguments alone.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    private void showDpFragment(Fragment dpFragment) {
        // getChildFragmentManager throws when the fragment is not attached, so the transaction
        // only runs while the fragment is added.
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                new StringBuilder().append(this).append(message).toString();
                // The refresh flag and the value 1 are applied to the loaded fragment before it is
                // placed on screen.
                ComponentManager.Companion.getInstance().getContentProvider().setupFragment(dpFragment, needRefresh, 1);
                // replace removes any fragment already in id_dp_content, and
                // commitNowAllowingStateLoss applies the change at once without throwing after
                // state has been saved.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.id_dp_content, dpFragment)
                        .commitNowAllowingStateLoss();

                StringDecoder.decode(new byte[]{-56, -86, -125, -46, -83, -81}, new byte[]{45, 49, 57, 53, 49, 48, 48, 49, 49, 53});
                String resultMessage = StringDecoder.decode(new byte[]{121, 80, 91, 123, 84, 71, 67, 120, 69, 80, 64, 119, 75, 84, 86, 93, 85, 95, 69, 21, 76, 85, 93, 21, 66, 88, 95, 70, 117, 69, 107, 67, 88, 82, 92, 85, 94, 69, 17, 81, 66, 95, 92, 27}, new byte[]{45, 49, 57, 53, 49, 48, 48, 49, 49, 53});
                new StringBuilder()
                        .append(this)
                        .append(resultMessage).toString();

            } catch (Exception e) {
                // An exception from setup or the transaction is caught here, so it ends the
                // attempt without leaving this method.
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // When the fragment is detached, the loaded fragment is never shown, and the view
            // check only decides whether the lines below run.
            if (getView() != null) {
                return;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String text = this + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

}
