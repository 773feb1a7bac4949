/*
 * Reports whether a Fragment can no longer use its host. It returns true, meaning unusable, when
 * there is no activity, the activity is destroyed, or the fragment is detached or not added.
 */
package com.syvetor.drama.util;

import androidx.fragment.app.Fragment;

public class FragmentUtils {
    /**
     * 判断Fragment是否可用
     * @return true失效， false有效
     */
    public static boolean isFragmentInvalid(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return true;
        }
        if (fragment.getActivity().isDestroyed()) {
            return true;
        }
        if (fragment.isDetached()) {
            return true;
        }
        if (!fragment.isAdded()) {
            return true;
        }
        return false;
    }
}
