package com.syvetor.drama.util

import androidx.fragment.app.Fragment

/**
 * 检查 Fragment 是否无效（为空、未依附 Activity、Activity 已销毁、已分离或未添加）
 *
 * @param fragment 调用方 Fragment
 * @param context 需要检查的 Fragment
 * @return true 表示 Fragment 无效，false 表示 Fragment 有效
 */
fun isFragmentInvalid(fragment: Fragment, context: Fragment?): Boolean {
    // 如果 context 为 null，表示 Fragment 无效
    if (context == null) {
        return true
    }

    // 如果未依附 Activity 或 Activity 已销毁，表示 Fragment 无效
    val activity = context.activity ?: return true
    if (activity.isDestroyed) {
        return true
    }

    // 如果 Fragment 已分离，表示 Fragment 无效
    if (context.isDetached) {
        return true
    }

    // 如果 Fragment 未添加到 Activity，表示 Fragment 无效
    if (!context.isAdded) {
        return true
    }

    // 否则 Fragment 有效
    return false
}
