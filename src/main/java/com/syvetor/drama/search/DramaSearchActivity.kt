/*
 * Drives a search screen with three panels (recommendations with history tags, live suggestions
 * while typing, and search results), of which switchShow keeps exactly one visible and records it
 * in curShowType. Typed text passes through the TextWatcher, which updates the shared search key
 * and asks the presenter for suggestions. The presenter answers through the DramaSearchCallback
 * methods, which fill the matching adapter and then switch panels. Confirming, tapping a history
 * tag or searching by the hint calls presenter.searchDrama with mSearchKey and shows a blocking
 * loading dialog until searchDramaResultCallback hides it. initView must run before any callback
 * or onResume, since it installs the adapters and listeners those methods look up.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AsyncTaskRunner
import unnamed.SensorsTracker

/**
 * Implements DramaSearchCallback so the presenter built in newBasePresenter can push its lists
 * back into this screen's views.
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), DramaSearchCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * The three SHOW_TYPE values are the only states switchShow acts on and onResume branches on.
     */
    companion object {
        /**
         * 搜索推荐模式
         */
        const val SHOW_TYPE_RECOMMEND = 1

        /**
         * 输入中页面
         */
        const val SHOW_TYPE_INPUTTING = 2

        /**
         * 搜索结果页
         */
        const val SHOW_TYPE_SEARCH_RESULT = 3


        // FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because Android refuses
        // to start an activity from such a context without it.
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Starts at 0, which matches no SHOW_TYPE value, so the first switchShow call in initView is
     * never skipped by its same-type guard.
     */
    private var curShowType = 0

    /**
     * All views are looked up lazily on first access, so no view property may be read before the
     * layout from layoutResID has been set.
     */
    private val backV: View by lazy {
        findViewById<View>(R.id.back_v)
    }

    private val inputEt: EditText by lazy {
        findViewById<EditText>(R.id.input_et)
    }

    private val clearSearchKeyV: View by lazy {
        findViewById<View>(R.id.clear_search_key_v)
    }

    private val searchConfirmTv: TextView by lazy {
        findViewById<TextView>(R.id.search_confirm_tv)
    }

    /**
     * 推荐页面
     */
    private val recommendScrollView: ScrollStateScrollView by lazy {
        findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view)
    }

    private val deleteRecordV:View by lazy {
        findViewById<View>(R.id.delete_record_v)
    }

    private val searchRecordEmptyTextTv: TextView by lazy {
        findViewById<TextView>(R.id.search_record_empty_text_tv )
    }

    private val searchRecordCfl: SearchFlowLayout by lazy {
        findViewById<SearchFlowLayout>(R.id.search_record_cfl )
    }

    /**
     * 猜你喜欢
     */
    private val guestYouLikeRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.guest_you_like_recycler_view)
    }

    /**
     * 输入中搜索结果页
     */
    private val inputtingRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.inputting_recycler_view)
    }

    /**
     * 搜索结果页
     */
    private val searchResultScrollView: ScrollStateScrollView by lazy {
        findViewById<ScrollStateScrollView>(R.id.search_result_scrollView)
    }

    private val searchResultNumberTv: TextView by lazy {
        findViewById<TextView>(R.id.search_result_number_tv)
    }

    private val searchResultRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.search_result_recycler_view)
    }

    private val allSeeRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.all_see_recycler_view)
    }

    private val noResultTv: TextView by lazy {
        findViewById<TextView>(R.id.no_result_tv)
    }

    /**
     * 当前数据的搜索key
     */
    private var mSearchKey = ""

    /**
     * 忽略输入变动
     */
    private var isIgnoreInputChange: AtomicBoolean = AtomicBoolean(false)

    /**
     * Not cancelable, so the user cannot dismiss it while a search is pending; it is closed only
     * by hideLoading in searchDramaResultCallback.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000)).apply {
            setCancelable(false)
        }
    }

    /**
     * Any exception from dismiss is swallowed, so a failed dismiss never breaks the result
     * callback.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * 初始化输入监听，根据输入内容切换页面并请求联想
     */
    private fun initInputEditText() {
        // Only onTextChanged does work; it runs for user typing and also synchronously for every
        // inputEt.setText call in this class.
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is visible exactly when the field holds any character,
                // including spaces.
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                // Blank text such as "   " returns to recommendations before setSearchKey, so
                // mSearchKey keeps the last non-blank text and no suggestion request is made.
                if (s.isBlank()){
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                // The key is updated before the ignore check, so programmatic setText calls still
                // sync mSearchKey, which the click handlers read right after setText.
                setSearchKey(s.toString())

                // Set only around programmatic setText calls, so those updates change the key
                // without requesting suggestions.
                if (isIgnoreInputChange.get()) {
                    return
                }

                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter).let {
                        it?.clearData()
                    }
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // Every non-blank, non-ignored change fires a tracking call and a suggestion
                    // request; the panel switches only once searchDramaTipCallback returns data.
                    SensorsTracker.trackSearchResultError()
                    // 请求实时联想
                    presenter.searchTips(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * The suggestion list, like the result list, uses spannable text and receives mSearchKey
     * through setSearchKey.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        inputtingRecyclerView.adapter = DramaSearchAdapter().also {
            it.recyclerView = inputtingRecyclerView
            it.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            it.needSpannableString = true
        }
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        // Shared scroll-stop logic: the adapter stores the last scroll state, and onScrollStop
        // fires only on the change into idle. Example: DRAGGING, then SETTLING, then IDLE yields
        // one onScrollStop at IDLE; a repeated IDLE yields none.
        inputtingRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val newScrollState = (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && newScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * Vertical scrolling is disabled in both layout managers, so these lists never scroll on their
     * own; their scroll stops come from the touch listeners in initScrollView.
     */
    private fun initRecommendRecyclerView() {
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        guestYouLikeRecyclerView.adapter = DramaSearchAdapter().also {
            it.recyclerView = guestYouLikeRecyclerView
            it.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // This list is resumed with the result panel in onResume but is not given mSearchKey by
        // setSearchKey.
        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        allSeeRecyclerView.adapter = DramaSearchAdapter().also {
            it.recyclerView = allSeeRecyclerView
            it.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * A touch-down on either scroll view calls onScrollStop on the lists it hosts: the guess list
     * for recommendations, the result and all-see lists for results.
     */
    private fun initScrollView(){
        recommendScrollView.setBeginTouchDownListener(object : ScrollStateScrollView.BeginTouchDownListener {
            override fun onBeginTouchDown() {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter)
                        .onScrollStop()
                }
            }

            override fun onTouchEnd() {

            }
        })
        searchResultScrollView.setBeginTouchDownListener(object : ScrollStateScrollView.BeginTouchDownListener {
            override fun onBeginTouchDown() {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter)
                        .onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter)
                        .onScrollStop()
                }
            }

            override fun onTouchEnd() {

            }
        })
    }

    /**
     * Self-scrolling is disabled, so the list's height is set explicitly from the item count in
     * searchDramaResultCallback.
     */
    private fun initSearchResultRecyclerView(){
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        searchResultRecyclerView.adapter = DramaSearchAdapter().also {
            it.recyclerView = searchResultRecyclerView
            it.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            it.needSpannableString = true
        }
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                RecyclerView.VERTICAL,
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Skips unchanged keys and forwards the key only to the suggestion and result adapters; the
     * two recommendation adapters never get it.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * true shows the empty-history text and hides both the tag layout and the delete button; false
     * does the reverse.
     */
    private fun showSearchRecordNoDataView(show:Boolean){
        if(show){
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        }else{
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * 切换页面显示
     */
    private fun switchShow(showType: Int) {
        // Same-type calls return at once, so the many calls from keystrokes and posted callbacks
        // cost nothing; values outside the three types change nothing.
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE

                // History visibility is recomputed from the current tags each time recommendations
                // appear, so a cleared or refilled tag list is shown correctly.
                if(searchRecordCfl.tags.size > 0){
                    showSearchRecordNoDataView(false)
                }else{
                    showSearchRecordNoDataView(true)
                }

                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE

                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE

                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Recommendation data only fills the adapter; it does not switch panels.
     */
    override fun guestYouLikeDramaListCallback(dramaList: List<DramaItem>) {
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)
    }

    @SuppressLint("SetTextI18n")
    override fun searchDramaResultCallback(dramaList: List<DramaItem>) {
        // Closes the dialog opened by every searchDrama call, whether or not results came back.
        hideLoading()
        // The count label places dramaList.size between two decoded text pieces.
        searchResultNumberTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (dramaList.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)
            // 根据搜索结果数量调整列表高度
            val layoutParams = searchResultRecyclerView.layoutParams
            val decorationHeight = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_0_5)
            // One divider sits between each pair of items, and maxOf guards the count. Example: 3
            // items give 2 dividers, so height = 2 × divider + 3 × item height.
            val decorationNum = maxOf(dramaList.size - 1, 0)
            val itemHeight = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_101)
            layoutParams.height = decorationHeight * decorationNum + dramaList.size * itemHeight
            searchResultRecyclerView.requestLayout()
        }
        // The switch is posted so it runs after the current message, once the list has its new
        // data and height.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    override fun searchDramaTipCallback(dramaList: List<DramaItem>) {
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(dramaList)

        // Posting keeps the old panel visible until the suggestions are in the adapter.
        inputtingRecyclerView.post {
            // 数据返回后再切换页面
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * An empty record list shows the empty view and leaves the existing tags in place.
     */
    override fun searchRecordListCallback(dramaList: List<String>) {
        if(dramaList.isEmpty()) {
            showSearchRecordNoDataView(true)
        }else{
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = dramaList
        }
    }

    override fun allSeeDramaListCallback(adDatas: List<DramaItem>) {
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(adDatas)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun initView() {
        // The navigation bar and root background colors come from decoded color strings.
        BarUtils.setNavBarColor(this,Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
        }
        // 框内搜索输入监听
        initInputEditText()
        // setText("") already makes the watcher switch to recommendations, so the following
        // switchShow call returns early on its guard.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)

        }
        searchConfirmTv.setOnClickListener {
            // Empty or blank input falls back to searching by the hint, if it has one; otherwise
            // the tap does nothing.
            if (inputEt.text == null || inputEt.text.isEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    // The flag brackets setText so the watcher copies the hint into mSearchKey
                    // without a suggestion request; searchDrama then reads that key. Hint searches
                    // add no history tag.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
                return@setOnClickListener
            }

            // A typed search hides the keyboard, shows the dialog and searches by mSearchKey,
            // which the watcher set from the current text.
            KeyboardUtils.hideSoftInput(this)
            showLoading()

            // 请求搜索结果列表
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // The tag is added through AsyncTaskRunner; if addTag returns true,
            // presenter.deleteRecords receives the whole current tag list.
            AsyncTaskRunner.execute {
                val needPostDeleteTask = searchRecordCfl.addTag(mSearchKey)
                if(needPostDeleteTask){
                    presenter.deleteRecords(searchRecordCfl.tags)
                }
            }
        }

        // The empty view is shown first, then stored records are cleared through the presenter and
        // the local tags emptied.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearRecords()
            searchRecordCfl.tags = emptyList()
        }

        // 微詞點擊監聽
        searchRecordCfl.setOnTagClickListener {
            // Same flow as the hint search: the flag lets setText update mSearchKey without a
            // suggestion request, and no new tag is added.
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // Adapters are installed before the first switchShow and presenter loads, because the
        // callbacks and onResume cast these adapters.
        initRecommendRecyclerView()

        initInputTipRecyclerView()

        initSearchResultRecyclerView()

        // 页面滑动监听，开始触摸滑动时通知列表
        initScrollView()

        // Recommendations show first with the empty-history view, since no tags are loaded yet;
        // searchRecordListCallback corrects it.
        switchShow(SHOW_TYPE_RECOMMEND)

        // 请求历史记录
        presenter.loadSearchRecords()

        // 请求推荐内容
        presenter.loadRecommendDramas()
    }

    override fun newBasePresenter(): DramaSearchPresenter {
        return DramaSearchPresenter(this)
    }

    /**
     * Only the adapters of the panel in curShowType are resumed; the result panel resumes both its
     * result and all-see lists.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }
}
