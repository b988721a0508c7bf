/*
 * Shows a goods detail page whose toolbar fades in with scrolling and whose three-tab bar follows
 * the scroll position in both directions. The scroll callback maps the offset to a toolbar alpha
 * and a tab index, while the tab callback scrolls to the stored section tops. Those tops are
 * measured in onWindowFocusChanged, after layout. initData fills the video and hot-goods lists
 * with placeholder items, and tapping the video tips opens GoodsVideoListActivity.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.util.Log
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.shop.adapter.GoodsVideoListAdapter
import com.ixrelin.multiartplatform.shop.adapter.HotRecommendedGoodsListAdapter
import com.ixrelin.multiartplatform.shop.presenter.GoodsPresenter
import com.ixrelin.multiartplatform.utils.PreciseCompute
import kotlinx.android.synthetic.main.activity_goods_detail.*

/**
 * 描述：商品详情
 * @constructor Creates an empty GoodsDetailActivity
 */
class GoodsDetailActivity : BaseMvpActivity<GoodsPresenter>() {

    private var goodsVideoInfoList: MutableList<GoodsInfoBean>? = null
    private var goodsInfoList: MutableList<GoodsInfoBean>? = null
    private val goodsVideoListAdapter by lazy { GoodsVideoListAdapter() }
    private val hotRecommendedGoodsListAdapter by lazy { HotRecommendedGoodsListAdapter() }
    // Cumulative section bottoms. For example, sections 500, 800 and 1200 px tall give 500, 1300
    // and 2500. They stay 0 until onWindowFocusChanged runs.
    private var height1: Int = 0
    private var height2: Int = 0
    private var height3: Int = 0
    // True while the scroll listener updates the tab, so the tab change does not scroll back
    private var IsSlide: Boolean = false
    // The tab index last reported by the tab bar, updated on every selection, including
    // scroll-driven ones.
    var position: Int = -1

    override fun getPresenter() = GoodsPresenter()

    override fun initData() {
        goodsVideoInfoList = ArrayList()
        // until excludes its end, so this adds one video item (i = 1), and the later loop adds
        // nine.
        for (i in 1.until(2)) {
            goodsVideoInfoList!!.add(GoodsInfoBean(i.toString() + "2020鼠年大吉，熊猫智慧祝您新年快乐！", "www.baidu.com"))
        }
        rlvVideoList.adapter = goodsVideoListAdapter
        goodsVideoListAdapter?.setList(goodsVideoInfoList)
        goodsInfoList = ArrayList()
        for (i in 1.until(10)) {
            goodsInfoList!!.add(GoodsInfoBean(i.toString() + "2020鼠年大吉，熊猫智慧祝您新年快乐！", "www.baidu.com"))
        }
        rlvHotGoodsList.adapter = hotRecommendedGoodsListAdapter
        hotRecommendedGoodsListAdapter?.setList(goodsInfoList)
    }

    override fun initView() {
        svContent.setCallbacks { x, y, oldX, oldY ->
            val height = toolbar.getHeight()
            var alpha = 0f
            if (y <= 0) {
                alpha = 0f
            } else if (y > 0 && y <= height) {
                // For example, with a 200 px toolbar and y = 50, alpha is 0.25. If the height is
                // 0, this branch cannot match, so there is no division by zero and the else branch
                // sets alpha to 1.
                alpha = PreciseCompute.div(y.toDouble(), height.toDouble()).toFloat()
            } else {
                alpha = 1f
            }
            toolbar.alpha = alpha
            IsSlide = true
            // While the heights are still 0, no branch matches, so the tab is left alone. Past
            // height3, the tab also stays where it was.
            if (y < height1) {
                dlTab.setCurrentItem(0)
            } else if (y >= height1 && y < height2) {
                dlTab.setCurrentItem(1)
            } else if (y >= height2 && y < height3) {
                dlTab.setCurrentItem(2)
            }

            IsSlide = false
        }
        dlTab?.configTabLayoutConfig {
            onSelectIndexChange = { index, selectIndexList, currentSelectIndex, triggerByScroll ->
                position = selectIndexList.first()
                if (!IsSlide) {
                    // Scrolls only when currentSelectIndex is false and triggerByScroll is true.
                    // Tab 0 goes to the top, and tabs 1 and 2 go to height1 and height2.
                    if (!currentSelectIndex && triggerByScroll) {
                        Log.e("xyz", "我的执行位置 index = " + selectIndexList.first())
                        when (selectIndexList.first()) {
                            0 -> svContent.smoothScrollTo(0, 0)
                            1 -> svContent.smoothScrollTo(
                                0,
                                height1
                            )
                            2 -> svContent.smoothScrollTo(
                                0,
                                height2
                            )
                        }
                    }
                }

            }

            onSelectViewChange = { view, selectViewList, currentSelectIndex, triggerByScroll ->
            }
        }
        // The activity itself handles the click and dispatches on the view id in onClick.
        tvVideoTips.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvVideoTips -> {
                // Uses the inherited startActivity helper with null as its second argument.
                startActivity(
                    this,
                    null,
                    GoodsVideoListActivity::class.java
                )
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // These values are read here because measuredHeight is 0 before the first layout pass.
        // They are recomputed on every focus change.
        height1 =
            llGoodsDetail.measuredHeight
        height2 =
            llGoodsDetail.measuredHeight + llGoodsIntroduce.measuredHeight
        height3 =
            llGoodsDetail.measuredHeight + llGoodsIntroduce.measuredHeight + llHotRecommendedGoods.measuredHeight
    }

    override fun getResId() = R.layout.activity_goods_detail
}
