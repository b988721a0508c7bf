/*
 * Hosts two fragment pages in a ViewPager2 fed by a MainAdapter, with a DslTabLayout tied to that
 * pager through ViewPager2Delegate. initData builds the fragment list, hands it to the adapter and
 * then links each collected tab layout to the pager. getDataListSuccess writes a follower count
 * into a label using NumberUtils.numThousand, while getDataListError leaves the screen unchanged.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.entity.RedBindUserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyRedNoCancelGoodsListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyRedYesCancelGoodsListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyRedBuyGoodsPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * Describe: 我购买的商品列表
 */
class MyRedBuyGoodsActivity: BaseMvpActivity<MyRedBuyGoodsPresenter>() {

    //适配器
    var smartPagerAdapter: MainAdapter? = null

    /**
     * Collects tab layouts to link with the pager; the contains check keeps the same view from
     * being added twice.
     */
    val tabLayoutList : MutableList<DslTabLayout> = mutableListOf()

    /**
     * Created empty on first access and filled in initData.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        mutableListOf()
    }

    override fun getPresenter(): MyRedBuyGoodsPresenter {
        return MyRedBuyGoodsPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_red_buy_goods
    }

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        findViewById<ViewPager2>(R.id.vpMoneyContent).adapter = smartPagerAdapter
        // Pages appear in the order added: MyRedNoCancelGoodsListFragment at index 0,
        // MyRedYesCancelGoodsListFragment at index 1; the !! throws if newInstance returns null.
        fragmentList?.add(MyRedNoCancelGoodsListFragment.newInstance()!!)
        fragmentList?.add(MyRedYesCancelGoodsListFragment.newInstance()!!)
        // Assigned only after both fragments are in the list.
        smartPagerAdapter?.fragments = fragmentList

        findViewById<DslTabLayout>(R.id.dlTab).apply {
            if (!tabLayoutList.contains(this)) {
                tabLayoutList.add(this)
            }
        }

        // Every collected tab layout is installed against the same pager, so tab selection and
        // page swipes follow each other.
        for (_dslTabLayout in tabLayoutList) {
            ViewPager2Delegate.install(findViewById<ViewPager2>(R.id.vpMoneyContent), _dslTabLayout)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "已购买商品"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedBindUserInfoBean>>) {
        // count must be non-null and parse as an Int, or the !! or toInt() throws; either branch
        // puts numThousand's text inside the full-width parentheses.
        if (NumberUtils.numThousand(outLayerInfoBean.count!!.toInt()).contains("+")) {
            //展示千
            findViewById<TextView>(R.id.tvFansUser).text = "我的粉丝（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        }else {
            //展示个
            findViewById<TextView>(R.id.tvFansUser).text = "我的粉丝（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        }
    }

    /**
     * Errors are ignored, so the label keeps its previous text.
     */
    fun getDataListError (simpleResponse: V2SimpleResponse) {

    }

}
