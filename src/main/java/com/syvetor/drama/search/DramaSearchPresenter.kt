/*
 * Connects a drama search screen to its data sources and reports results back through a nullable
 * callback. It loads recommended lists, search results, typing suggestions and stored search
 * records, and logs search events. Records are read on an io thread and delivered on the main
 * thread, and record writes run through AsyncTaskRunner. The record and suggestion subscriptions
 * are kept so that destroy can cancel them and clear the callback, which silently drops results
 * that arrive later.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AppPreferences
import unnamed.AsyncTaskRunner
import unnamed.BasePresenter
import unnamed.SensorsTracker

/**
 * Every delivery goes through the callback with a safe call, so results that arrive after destroy
 * are ignored.
 */
class DramaSearchPresenter(private var callback: DramaSearchCallback? = null) :
    BasePresenter {

    private var recordDisposable: Disposable? = null
    private var tipDisposable: Disposable? = null

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        callback = null
    }

    fun loadRecommendDramas() {
        // The first handler receives the all-see list and the second receives the guess-you-like
        // list.
        DataCenter.instance.requestShowList({
            callback?.allSeeDramaListCallback(it)
        }, {
            callback?.guestYouLikeDramaListCallback(it)
        })
    }

    fun searchDrama(key: String, source: String) {
        // An empty or whitespace-only key returns an empty result at once, with no tracking and no
        // request.
        if (key.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
            return
        }

        SensorsTracker.trackSearchClick(key, source)
        DataCenter.instance.searchDramaList(key) { searchList ->
            SensorsTracker.trackSearchResultShow(key, source, searchList.size)
            callback?.searchDramaResultCallback(searchList)
        }
    }

    fun loadSearchRecords() {
        // The source emits one list and never completes; the stored disposable lets destroy cancel
        // a read still in progress.
        recordDisposable = Observable.create<List<String>> { emitter ->
            val recordList = AppPreferences.getList()
            emitter.onNext(recordList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                callback?.searchRecordListCallback(list)
            }
    }

    fun searchTips(key: String) {
        // The previous suggestion subscription is cancelled first, so a late reply for an older
        // key cannot overwrite newer tips.
        tipDisposable?.dispose()
        if (key.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
            return
        }
        SensorsTracker.trackSearchClick(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // No schedulers are set, so tips arrive on whatever thread searchDramaList uses for its
        // callback.
        tipDisposable = Observable.create<List<DramaItem>> {
            DataCenter.instance.searchDramaList(key) { tips ->
                it.onNext(tips)
            }
        }.subscribe { tips ->
            SensorsTracker.trackSearchResultShow(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()), tips.size)
            callback?.searchDramaTipCallback(tips)
        }
    }

    fun clearRecords() {
        AsyncTaskRunner.execute {
            // Clearing writes an empty list off the calling thread.
            AppPreferences.saveList(listOf())
        }
    }

    fun deleteRecords(list: List<String>) {
        AsyncTaskRunner.execute {
            // The stored records are overwritten with exactly the given list, so callers pass the
            // records to keep.
            AppPreferences.saveList(list)
        }
    }
}
