/*
 * Reduces a drama list result to its first item, or null for a null or empty list, and always
 * delivers it to successCallback through an AsyncTaskRunner post.
 */
package com.syvetor.drama.datacenter

import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class RequestDramaDetailCallback(
    val successCallback: Callback2<DramaItem?, Unit>
) :Callback2<MutableList<DramaItem>?, Unit>{

    override fun invoke(list: MutableList<DramaItem>?) {
        AsyncTaskRunner.post {
            if (list == null || list.isEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(list[0])
            }
        }
    }
}
