package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.BasePresenter

/** A title-bar activity with a presenter: [newBasePresenter] makes it before the views are set up; it hears resumes and pauses. */
abstract class BasePresenterActivity2<P : BasePresenter?> : BaseTitleBarActivity() {

    private var basePresenter: P? = null

    @Suppress("UNCHECKED_CAST")
    var presenter: P
        get() = basePresenter as P
        set(value) {
            basePresenter = value
        }

    protected abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        basePresenter?.resume()
    }

    override fun onPause() {
        super.onPause()
        basePresenter?.pause()
    }
}
