package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * The root of the app's fragments; tab holders take any BaseFragment as their page.
 */
public abstract class BaseFragment extends Fragment {
}
