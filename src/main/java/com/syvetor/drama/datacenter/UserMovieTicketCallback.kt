/*
 * Ignores the Boolean it receives and posts center's current and total ticket counts to callback,
 * read when the posted block runs.
 */
package com.syvetor.drama.datacenter

import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.TwoArgCallback

internal class UserMovieTicketCallback(private val callback:TwoArgCallback<Int,Int,Unit>,private val center:DataCenter):Callback2<Boolean,Unit>{
    override fun invoke(t: Boolean) {
        AsyncTaskRunner.post {
            callback(center.currMovieTicket,center.totalMovieTicket)
        }
    }
}
