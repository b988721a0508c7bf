/*
 * Shows a fixed list of search categories and opens the search results screen for the one tapped.
 * initData sets a dark status-bar font, builds the labels, gives them to the adapter and installs
 * a click handler. The handler puts the tapped index and the host activity's current keyword into
 * a Bundle for MainSearchContentActivity.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.activity.MainSearchActivity
import com.ixrelin.multiartplatform.home.activity.MainSearchContentActivity
import com.ixrelin.multiartplatform.home.adapter.MainSearchGuidPageListAdapter
import com.ixrelin.multiartplatform.home.presenter.MainSearchGuidPagePresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import kotlinx.android.synthetic.main.frag_main_search_guid_page.*

import java.util.ArrayList

/**
 * 首页搜索引导页
 */
class MainSearchGuidPageFragment : BaseMvpFragment<MainSearchGuidPagePresenter>() {
    override fun getPresenter(): MainSearchGuidPagePresenter {
        return MainSearchGuidPagePresenter()
    }

    private var mDataList: MutableList<String>? = null
    /**
     * Created on first access, which happens in initData.
     */
    private val mainSearchGuidPageListAdapter by lazy {
        MainSearchGuidPageListAdapter()
    }

    var bundle: Bundle? = null
    var keyWords: String? = ""
    override fun getResId(): Int {
        return R.layout.frag_main_search_guid_page
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }.init()
        // Must run before setList; until then mDataList is still null.
        initSearchTag()
        rlvList.adapter = mainSearchGuidPageListAdapter
        mainSearchGuidPageListAdapter.setList(mDataList)
        mainSearchGuidPageListAdapter.setOnItemClickListener { adapter, view, position ->

            bundle = Bundle()
            // The index into the labels below. For example, tapping "短视频" sends 2.
            bundle?.putInt("position", position)
            // The keyword is read from the activity at click time, so it reflects the latest
            // input. The cast requires the host to be MainSearchActivity.
            keyWords = (activity as MainSearchActivity).keyWords
            bundle?.putString("keyWords", keyWords)
            startActivity(this, bundle, MainSearchContentActivity::class.java)
        }
    }


    /**
     * 搜索分类标签
     */
    private fun initSearchTag() {
        // The order of these adds defines the position each label sends.
        mDataList = ArrayList()
        mDataList?.add("商铺")
        mDataList?.add("店铺商品")
        mDataList?.add("短视频")
        mDataList?.add("项目加盟")
        mDataList?.add("营销课程")
    }
}
