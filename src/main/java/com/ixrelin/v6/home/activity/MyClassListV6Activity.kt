/*
 * Shows a list of classes fetched through MyClassListV6Presenter for the id in
 * PreferenceProvider.currentSynId, and opens the chat room screen for a tapped class. initData
 * wires the RecyclerView and SmartRefreshLayout, then makes the first request. Responses are
 * handled by getMyClassListSuccess or getMyClassListError. mCurrentPage decides whether a response
 * replaces or extends mDataList, and whether an empty result hides the list.
 */
package com.ixrelin.v6.home.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.v6.home.adapter.MyClassListAdapter
import com.ixrelin.v6.home.presenter.MyClassListV6Presenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 描述：我的班级列表
 */
class MyClassListV6Activity : BaseMvpActivity<MyClassListV6Presenter>() {
    var classInfoDataBean: ClassInfoDataBean? = null
    var bundle: Bundle? = null

    private val myClassListAdapter: MyClassListAdapter by lazy { MyClassListAdapter() }
    /**
     * Stays null until the first non-empty page arrives. On page 1 it becomes the response's own
     * list object, so later addAll calls append to that same list.
     */
    private var mDataList: MutableList<ClassInfoDataBean>? = null
    private var mCurrentPage = 1

    override fun getPresenter(): MyClassListV6Presenter {
        return MyClassListV6Presenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_class_list_v6
    }

    override fun initData() {
        val ctx = this@MyClassListV6Activity
        findViewById<RecyclerView>(R.id.rlvList).adapter = myClassListAdapter
        myClassListAdapter.setList(mDataList)
        // Load-more is switched off here, so the pull gesture does not trigger the load-more
        // listener below. Pull-to-refresh resets mCurrentPage to 1 before reloading.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            //刷新
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            //加载更多
            mCurrentPage++
            getListData()
        }
        getListData()
        //设置列表项点击事件
        myClassListAdapter.setOnItemClickListener { _, _, position ->
            classInfoDataBean = mDataList?.get(position)
            bundle = Bundle()
            bundle!!.putParcelable("content", classInfoDataBean)
            startActivity(ctx, bundle, MyClassChatRoomV6Activity::class.java)
        }
    }

    private fun getListData() {
        val params=HashMap<String,String>()
         params["id"]="${PreferenceProvider.currentSynId}"
        mPresenter.getMyClassList(params)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "班级列表"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }

            else -> {
            }
        }
    }

    /**
     * 获取我的班级列表成功
     */
    fun getMyClassListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ClassInfoDataBean>>) {
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        val data = detailInfoBean.data
        // Page 1 with 3 items replaces mDataList, and page 2 with 2 more makes it 5. An empty page
        // 1 hides the list, while an empty later page only shows the "already loaded" toast. In
        // every case the adapter is then given mDataList.
        when {
            data != null && data.isNotEmpty() -> {
                if (mCurrentPage == 1) {
                    mDataList = data
                } else {
                    mDataList?.addAll(data)
                }
            }

            mCurrentPage == 1 -> {
                showEmptyView()
            }

            else -> {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myClassListAdapter.setList(mDataList)
    }

    /**
     * 获取我的班级列表失败
     */
    fun getMyClassListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // Only page 1 hides the list, so a failed later page keeps the rows already shown.
        if (mCurrentPage == 1) {
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }


}
