/*
 * Appends every received drama whose title contains dramaName (case-sensitive) to the caller's
 * dramaItemResult, which keeps what it already held, then posts that list to callback.
 */
package com.syvetor.drama.datacenter

import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class SearchDramaCallback(private val dramaName: String,private val dramaItemResult: MutableList<DramaItem>,private val callback: Callback2<List<DramaItem>, Unit>):Callback2<List<DramaItem>,Unit>{

    override fun invoke(t: List<DramaItem>) {
        t.forEach {
            // Dramas without gzdpDrama are skipped.
            it.gzdpDrama?.let { drama ->
                val title = drama.title
                if (title.contains(dramaName)) {
                    dramaItemResult.add(it)
                }
            }
        }
        AsyncTaskRunner.post {
            callback.invoke(dramaItemResult)
        }
    }
}
