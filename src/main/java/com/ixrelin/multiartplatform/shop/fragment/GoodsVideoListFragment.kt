/*
 * Shows a titled list of goods: initView sets the toolbar title and routes the back button to
 * onClick, which finishes the hosting activity. initData builds ten sample GoodsInfoBean items,
 * attaches GoodsVideoListAdapter to the rlvList RecyclerView and hands it the list.
 */
package com.ixrelin.multiartplatform.shop.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.shop.adapter.GoodsVideoListAdapter
import com.ixrelin.multiartplatform.shop.presenter.GoodsVideoListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment

class GoodsVideoListFragment : BaseMvpFragment<GoodsVideoListPresenter>() {

    private var goodsInfoList: MutableList<GoodsInfoBean>? = null
    /**
     * Lazy, so one adapter is built per fragment instance on its first use in initData.
     */
    private val goodsVideoListAdapter by lazy {
        GoodsVideoListAdapter()
    }

    /**
     * Returns a new presenter on every call.
     */
    override fun getPresenter(): GoodsVideoListPresenter {
        return GoodsVideoListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_goods_video_list
    }

    override fun initView(view: View?) {
        // Reads the fragment's own view rather than the parameter; the !! throws if the root view
        // has not been created yet.
        this.view!!.findViewById<TextView>(R.id.tvTitle).setText(R.string.strVideoDongTai)
        this.view!!.findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun initImmersionBar() {

    }

    override fun initData() {
        goodsInfoList = ArrayList<GoodsInfoBean>()
        // 1..10 is inclusive, so ten items; each title is the index prepended to a fixed text,
        // e.g. index 3 yields "3" followed by that text.
        for (index: Int in 1..10) {
            goodsInfoList!!.add(GoodsInfoBean("" + index + "2020鼠年大吉，熊猫智慧祝您新年快乐！",
                "www.baidu.com"))
        }
        view!!.findViewById<RecyclerView>(R.id.rlvList).adapter = goodsVideoListAdapter
        goodsVideoListAdapter.setList(goodsInfoList)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null v gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.toolbar_back -> {
                activity?.finish()
            }
        }
    }
}
