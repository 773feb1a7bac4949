package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose view is the layout that {@link #layoutResID()} names.
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    private boolean dataFetched;

    protected abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    /** Called once, the first time the fragment is resumed (shown); loads its data. */
    protected void lazyFetchData() {
    }

    /** @return true when the fragment took the back press itself */
    public boolean onBackPressed() {
        return false;
    }
}
