/*
 * Shows a guide overlay, reports the user's choice to a boolean callback, then removes itself.
 * newInstance stores the callback. onViewCreated connects the GuideView result to that callback
 * and to removal. The first onStart binds the stored DramaMainTabHandler and shows the view. The
 * back key ends the guide as a true result. setDramaHolderBUIDone has to run before the first
 * onStart for the handler to reach the view.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.AnalyticsReporter;
import unnamed.BoolListener;
import unnamed.DramaMainTabHandler;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private BoolListener<Boolean> clickLookMoreRunnable;
    /**
     * Set by the first onStart and never cleared, so the guide shows once per instance even though
     * onStart runs each time the fragment returns to the foreground.
     */
    private boolean isShowing;
    private GuideView guideView;
    private DramaMainTabHandler mDramaHolderBUIDone;

    public static GuideViewFragment newInstance(BoolListener<Boolean> clickLookMoreRunnable) {
        GuideViewFragment guideViewFragment = new GuideViewFragment();
        guideViewFragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return guideViewFragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public boolean onBackPressed() {
        // Back counts as a true result, which is reported before the fragment removes itself.
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    private void removeMySelf() {
        // Removes the fragment at once, and still works after the host has saved its state, where
        // a plain commit would throw.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // Any result from the view, true or false, goes to the callback unchanged and then ends
        // the guide.
        guideView.setOnResultListener(b -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(b);
            }
            removeMySelf();
        });
    }

    private void showGuideView() {
        guideView.bindDramaHolder(mDramaHolderBUIDone);
        guideView.show();
        UserUtil.INSTANCE.checkWithdrawGuideGroup(GuideGroup.withdrawGuideGroup);
    }

    static Unit reportIfConfirmed(Boolean confirmed) {
        if (confirmed) {
            AnalyticsReporter.reportPopButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        }
        return null;
    }

    public void setDramaHolderBUIDone(DramaMainTabHandler dramaHolderBUIDone) {
        // Only the first non-null handler is kept, and later calls change nothing.
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }
}
