/*
 * A ScrollView that acts as a nested-scrolling parent and moves itself ahead of a scrolling child
 * inside a list container, which it sizes to fill its own height. onFinishInflate finds the
 * container and the tab strip by id, and onMeasure sets the container's height. On an upward drag,
 * onNestedPreScroll scrolls this view first. When this view cannot move any further, the tab strip
 * gets its pinned background. On a downward drag, onNestedScroll takes the distance the child left
 * unconsumed once the child is at its top, and that clears the pinned state.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollView : ScrollView, NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Created on first use through the scrollingParentHelper getter.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var dramaTotalListLl: View? = null

    private var mDownX = 0
    private var mDownY = 0

    /**
     * Set on the first MOVE so the intercept decision is made once per gesture. Cleared on DOWN
     * and UP.
     */
    private var isInSameEvent = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop()
    }

    private var scaledTouchSlop = 0
    /**
     * Lazily builds the helper, so after the first access it is never null.
     */
    private val scrollingParentHelper: NestedScrollingParentHelper?
        get() {
            if (mScrollingParentHelper == null) {
                mScrollingParentHelper = NestedScrollingParentHelper(this)
            }
            return mScrollingParentHelper
        }

    private var dramaTabLayout: TabLayout? = null
    private var isTabOnTheTop = false

    private var dramaTabLayoutHeight = 0
    private val tabOutLocation = IntArray(2)
    /**
     * Distance from the window top at which the container counts as having reached the top.
     */
    private var mTopMargin = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_88)
    private val tabCanScrollY: Int
        get() = max(tabTopToWindow - mTopMargin, 0)
    private val tabTopToWindow: Int
        get() {
            var scrolledY = 0
            dramaTotalListLl?.let {
                it.getLocationInWindow(tabOutLocation)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
                scrolledY = tabOutLocation[1]
            }
            return scrolledY
        }
    private val isTabScrolledTop: Boolean
        get() = dramaTotalListLl != null && tabTopToWindow <= mTopMargin

    /**
     * Either view stays null if the inflated layout lacks that id, and every later use is
     * null-guarded.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById<TabLayout>(R.id.drama_tab_layout)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var boolean = false
        if (ev != null) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()

            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isInSameEvent = false
                    mDownX = x
                    mDownY = y
                    // Lets ScrollView record the down state, but its result is dropped, so DOWN is
                    // never intercepted and children still receive it.
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false

                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val dy = y - mDownY
                        val dx = x - mDownX
                        // A first move that is mostly horizontal is never intercepted.
                        if (abs(dy) > abs(dx)) {
                            dramaTotalListLl?.let {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        scrollY +
                                        StringDecoder.decode(
                                            byteArrayOf(),
                                            byteArrayOf()
                                        ) +
                                        y + StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + it.top
                                // Both sides are in content coordinates. For example, with scrollY
                                // 300, touch y 200 and container top 600, 500 < 600, so a touch
                                // above the container is taken by this view.
                                if (scrollY + y < it.top) {
                                    boolean = true
                                }
                            }
                        }
                        // Once intercepted, the following events go to onTouchEvent and this
                        // method no longer decides them.
                        isInSameEvent = true
                    }
                }
            }
        }
        return boolean
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            // Assigned only when the height differs, because setting layoutParams requests another
            // layout pass. This gives the container exactly one viewport of height.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }

        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Accepts every nested scroll, on any axis and of any type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        scrollingParentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    private fun setTabOnTheTop(isTabOnTheTop: Boolean) {
        // Acts only on a change of state, so the background is set or cleared once per transition.
        if (this.isTabOnTheTop != isTabOnTheTop) {
            this.isTabOnTheTop = isTabOnTheTop
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.isTabOnTheTop
            if (isTabOnTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * Empty. Children dispatching with a consumed array reach the overload below instead.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    /**
     * 滚动自身，并把实际滚动的距离记入 consumed[1]
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        // scrollBy clamps to the scroll range. For example, with scrollY 400, maximum 450 and dy
        // 80, the view moves to 450 and reports 50.
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        consumed?.let { it[1] += myConsumed }
        return myConsumed
    }


    /**
     * Flings are left entirely to the child.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ) = false

    /**
     * A negative dy means the finger moves down and the content heads toward its top.
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }


    private fun viewCanScrollDown(target: View) = target.canScrollVertically(-1)

    private fun viewCanScrollUp(target: View) = target.canScrollVertically(1)


    override fun onStopNestedScroll(target: View, type: Int) {
        scrollingParentHelper?.onStopNestedScroll(target, type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (isScrollDown(dyUnconsumed)) {//视图下滑
            // Only the distance the child could not use is taken, and only after the child has
            // reached its own top.
            if (!viewCanScrollDown(target)) {//targetView滑动到顶
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) = false

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Without the container, the child keeps the whole pre-scroll.
        dramaTotalListLl ?: return

        if(isScrollUp(dy)){//上拉
            val myConsume = onNestedScrollInternal(dy, consumed)
            // A result of 0 means this view is already at the end of its range, so the container
            // sits at the top and the tab strip is marked as pinned.
            if(myConsume <= 0){
                setTabOnTheTop(true)
            }
        }
    }
}
