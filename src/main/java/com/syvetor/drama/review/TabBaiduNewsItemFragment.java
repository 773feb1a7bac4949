/*
 * Hosts one content page. It reads its channel and placement settings from the arguments, asks the
 * content provider for a content fragment, and embeds that fragment in its id_dp_content
 * container. The provider answers through onDpFragmentReady, which stores the fragment along with
 * a refresh action. Later calls to refreshData run that action instead of loading again, as long
 * as the embedded fragment is still added.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {
    /**
     * Argument keys, written by newInstance and read back in onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    /**
     * The fragment is shown before the runnable is stored, so refreshData sees a refresh action
     * only after a fragment has been handed over.
     */
    private Unit attachDpFragment(Fragment fragment, Runnable runnable) {
        showDpFragment(fragment);
        this.refreshFragmentRunnable = runnable;
        return null;
    }

    public static TabBaiduNewsItemFragment newInstance(String str, boolean z, String str2, String str3) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, str);
        bundle.putBoolean(NEED_REFRESH, z);
        bundle.putString(CONTENT_POS_NAME, str2);
        bundle.putString(CONTENT_POS_ID, str3);
        TabBaiduNewsItemFragment tabBaiduNewsItemFragment = new TabBaiduNewsItemFragment();
        tabBaiduNewsItemFragment.setArguments(bundle);
        return tabBaiduNewsItemFragment;
    }

    /**
     * The reference is kept even when this fragment is not added, but the child transaction runs
     * only while it is added. commitNowAllowingStateLoss applies the transaction at once and still
     * works after state has been saved. Exceptions thrown by the transaction are caught and
     * dropped.
     */
    private void showDpFragment(Fragment fragment) {
        this.dpFragment = fragment;
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                this.getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception exception) {
            }
        } else if (this.getView() != null) {
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With no arguments, nothing is read and no content is requested.
        if (getArguments() == null) {
            return;
        }
        this.channel = getArguments().getString(CHANNEL);
        this.needRefresh = getArguments().getBoolean(NEED_REFRESH);
        this.contentPosName = getArguments().getString(CONTENT_POS_NAME);
        this.contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }


    /**
     * This empty override does not call super, so saved state that FragmentStatePagerAdapter
     * passes back for a recreated page is not applied.
     */
    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState savedState) {
    }

    /**
     * On the first view creation dpFragment is null, so a non-empty channel triggers a load. Once
     * a delivered fragment is still added and a runnable is stored, the next call runs that
     * runnable instead. A null or empty channel with no usable fragment does nothing.
     */
    public void refreshData() {
        Fragment fragment = this.dpFragment;
        if (fragment == null || !fragment.isAdded() || this.refreshFragmentRunnable == null) {
            if (!TextUtils.isEmpty(this.channel)) {
                ComponentManager.Companion.getInstance().getContentProvider().loadContentFragment(getContext(), this.contentPosId, this.channel, this.needRefresh, 2, this::onDpFragmentReady);
                return;
            }
            return;
        }
        this.refreshFragmentRunnable.run();
    }

    /**
     * Returns null to match the Unit-returning callback that loadContentFragment expects.
     */
    public Unit onDpFragmentReady(Fragment fragment, Runnable runnable) {
        attachDpFragment(fragment, runnable);
        return null;
    }
}
