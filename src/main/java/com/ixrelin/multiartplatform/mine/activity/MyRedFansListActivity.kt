/*
 * Shows the user's fans on two pager tabs, one listing bound users and one listing fans, each
 * backed by its own fragment. initData builds the pager, links the tab layout, sets both tab
 * labels to zero and then requests the first page of 10 through the presenter. The presenter's
 * success callback replaces only the fans label with the formatted total count. The bound-user
 * label keeps its zero placeholder in this class.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.entity.RedBindUserInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyRedFansBindUserListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyRedFansUserListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyRedFansListPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_red_fans_list.*

import java.util.HashMap

/**
 * 我的粉丝界面
 */
class MyRedFansListActivity : BaseMvpActivity<MyRedFansListPresenter>() {

    var smartPagerAdapter: MainAdapter? = null
    /**
     * The contains check keeps dlTab from being added twice before each layout is linked to
     * vpMoneyContent.
     */
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf()
    private val fragmentList by lazy { mutableListOf<Fragment>() }

    override fun getPresenter(): MyRedFansListPresenter = MyRedFansListPresenter()

    override fun initData() {
        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.adapter = smartPagerAdapter
        // The !! throws if newInstance returns null; bound users sit at page index 0 and fans at
        // index 1.
        fragmentList.add(MyRedFansBindUserListFragment.newInstance()!!)
        fragmentList.add(MyRedFansUserListFragment.newInstance()!!)
        smartPagerAdapter?.fragments = fragmentList
        val layout = dlTab
        if (!tabLayoutList.contains(layout)) {
            tabLayoutList.add(layout)
        }
        for (item in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, item)
        }
        // These placeholder labels stay in place until a successful reply arrives, or for good if
        // the request fails.
        tvAlreadyBindUser.text = "绑定用户（0人）"
        tvFansUser.text = "我的粉丝（0人）"
        getListData()
    }

    /**
     * Sends no id or type, only page 1 with 10 items; the reply is used here only for its total
     * count.
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "${1}"
        map["pageSize"] = "${10}"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.text = "我的粉丝"
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedBindUserInfoBean>>) {
        // count must be non-null, because !! throws otherwise, and it must convert with toInt.
        // NumberUtils.numThousand then formats the number for the label.
        if (NumberUtils.numThousand(outLayerInfoBean.count!!.toInt()).contains("+")) {
            tvFansUser.text = "我的粉丝（${NumberUtils.numThousand(
                    outLayerInfoBean.count!!.toInt())}）"
        } else {
            tvFansUser.text = "我的粉丝（${NumberUtils.numThousand(
                    outLayerInfoBean.count!!.toInt())}）"
        }
    }

    /**
     * Failures leave both labels at their zero placeholders.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
    }

    override fun getResId(): Int = R.layout.activity_my_red_fans_list
}
