/*
 * Builds the main screen's tab list once the tab request returns an Int. A home tab is picked by
 * version and result, and a Fuli tab and a Mine tab follow, so the list always holds three entries
 * with home first. Each entry gets a tag, two colours parsed with Color.parseColor into mOffset
 * and mPosition, and selected and unselected drawables in mCount and mIndex. The list is then
 * handed to the view's showTabPage.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class RequestTabCallback(
    private val presenter: DramaMainPresenter,
    private val version: Int
) : Callback2<Int, Unit> {
    override fun invoke(result: Int) {
        // The view is read once; if the presenter has no view, nothing is built and no tabs are
        // shown.
        val view = presenter.view
        if (view != null) {
            val list = mutableListOf<FragmentState>()

            // Version 2 with result 1 uses DramaHomeFragmentB, while any other version with result
            // 1 uses DramaHomeFragment. Any other result uses DramaKSHomeFragment in both cases;
            // e.g. version 2 with result 0 gives DramaKSHomeFragment.
            if (version == 2) {
                if (result == 1) {
                    list += FragmentState(DramaHomeFragmentB())
                        .apply {
                            tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The home tab is the only entry marked selected here.
                            selected = true
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, which would abort building the whole list.
                            mOffset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mPosition = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // mCount takes the selected icon and mIndex the unselected one, and
                            // the same pattern holds for every tab.
                            mCount = R.drawable.drama_main_tab_icon_home_selected;
                            mIndex = R.drawable.drama_main_tab_icon_home_unselected;
                        }
                } else {
                    list += FragmentState(DramaKSHomeFragment())
                        .apply {
                            tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            selected = true
                            mOffset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mPosition = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mCount = R.drawable.drama_main_tab_icon_home_selected;
                            mIndex = R.drawable.drama_main_tab_icon_home_unselected;
                        }
                }
            } else {
                if (result == 1) {
                    list += FragmentState(DramaHomeFragment())
                        .apply {
                            tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            selected = true
                            mOffset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mPosition = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mCount = R.drawable.drama_main_tab_icon_home_selected;
                            mIndex = R.drawable.drama_main_tab_icon_home_unselected;
                        }
                } else {
                    list += FragmentState(DramaKSHomeFragment())
                        .apply {
                            tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            selected = true
                            mOffset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mPosition = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            mCount = R.drawable.drama_main_tab_icon_home_selected;
                            mIndex = R.drawable.drama_main_tab_icon_home_unselected;
                        }
                }
            }


            // Added for every version and result, and never marked selected.
            list += FragmentState(DramaFuliFragment())
                .apply {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    mOffset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    mPosition = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    mCount = R.drawable.drama_main_tab_icon_tixian_selected;
                    mIndex = R.drawable.drama_main_tab_icon_tixian_unselected;
                }

            list += FragmentState(DramaMineFragment())
                .apply {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    mOffset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    mPosition = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    mCount = R.drawable.drama_main_tab_icon_mine_selected;
                    mIndex = R.drawable.drama_main_tab_icon_mine_unselected;
                }

            // The view receives the finished list in order: home, Fuli, Mine.
            view.showTabPage(list)
        }
    }


}
