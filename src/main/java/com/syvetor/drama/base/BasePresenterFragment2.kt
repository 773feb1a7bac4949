package com.syvetor.drama.base

import unnamed.BasePresenter

/** The player pages' presenter fragment (the same life cycle as [BasePresenterFragment]). */
abstract class BasePresenterFragment2<P : BasePresenter?> : BasePresenterFragment<P>()
