package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/** A fragment with a presenter: [newBasePresenter] makes it when the fragment is created; it hears the fragment's resumes and pauses. */
abstract class BasePresenterFragment<P : BasePresenter?> : LayoutBaseFragment() {

    private var basePresenter: P? = null

    @Suppress("UNCHECKED_CAST")
    var presenter: P
        get() = basePresenter as P
        set(value) {
            basePresenter = value
        }

    protected abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = newBasePresenter()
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
