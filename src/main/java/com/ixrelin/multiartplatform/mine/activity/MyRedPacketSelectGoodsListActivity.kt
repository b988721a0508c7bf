/*
 * Shows a paged list of red-packet goods for the id passed in the launch bundle, and opens a
 * check-list screen for the item the user taps. Pull-to-refresh goes back to page 1 and load-more
 * moves to the next page. Each fetch sends the id, the page index and a page size of 10 to the
 * presenter. The presenter's success and error callbacks read mCurrentPage to choose between
 * replacing and appending rows, or to roll the page back, and then close both refresh indicators.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyRedPacketSelectGoodsListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyRedPacketSelectGoodsListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_red_packet_select_goods_list.*

class MyRedPacketSelectGoodsListActivity : BaseMvpActivity<MyRedPacketSelectGoodsListPresenter>() {

    // Stays null until a non-empty first page arrives; later pages are appended to it.
    private var mDataList : MutableList<RedPacketGoodsInfoBean>? = null
    private val myRedPacketSelectGoodsListAdapter by lazy { MyRedPacketSelectGoodsListAdapter() }
    private var mCurrentPage = 1
    var bundle: Bundle? =null
    var strId:String? = ""
    override fun getResId(): Int {
        return R.layout.activity_my_red_packet_select_goods_list
    }

    override fun getPresenter(): MyRedPacketSelectGoodsListPresenter {
        return MyRedPacketSelectGoodsListPresenter()
    }


    override fun initData() {
        strId = mBundle.getString("id")
        stfLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mCurrentPage = 1
            getListData()
        }

        stfLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            mCurrentPage++
            getListData()
        }

        stfLayout.setEnableRefresh(true)
        stfLayout.setEnableLoadMore(true)
        // Taps index mDataList, the same list last passed to the adapter, so positions line up.
        rvList.adapter = myRedPacketSelectGoodsListAdapter
        myRedPacketSelectGoodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("id", mDataList?.get(position)?.id.toString())
            startActivity(this, bundle, MyRedPacketCheckListActivity::class.java)
        }
        // Loads the first page once when the screen starts, with no pull gesture needed.
        mCurrentPage = 1
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }




    // The page number is read from mCurrentPage, so callers set or step it before calling.
    private fun getListData(){
        val pageParam : MutableMap<String, String> = HashMap()
        pageParam["id"] = strId.toString()
        pageParam["pageIndex"] = mCurrentPage.toString()
        pageParam["pageSize"] = 10.toString()
        mPresenter.getRedGoodsInfoList(pageParam)
    }



    override fun initView() {
        tvTitle.text = "选择商品"
        toolbar_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.toolbar_back -> onBackPressed()
        }
    }

    // The empty view replaces the list only when the first page is empty; for later pages the rows
    // already loaded stay on screen.
    private fun showEmptyView(){
        if (mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    fun getRedGoodsInfoListSuccess(t: OutLayerInfoBean<MutableList<RedPacketGoodsInfoBean>>) {
            // Visibility is reset first, so a non-empty page hides an empty view left from an
            // earlier load.
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
            val data = t.data
            // For example, if page 3 comes back empty, a toast is shown and the page drops to 2,
            // so the next load-more asks for page 3 again.
            if (data != null && data.isNotEmpty()) {
                if (mCurrentPage == 1){
                    mDataList = data
                }else{
                    mDataList?.addAll(data)
                }
            } else {
                if (mCurrentPage == 1){
                    showEmptyView()
                }else{
                    toast(R.string.strAlreayLoadComplete)
                    mCurrentPage--
                }
            }
            // The adapter gets the current list in every case, including when nothing new arrived.
            myRedPacketSelectGoodsListAdapter?.setList(mDataList)
            stfLayout.finishRefresh()
            stfLayout.finishLoadMore()
    }

    fun getRedGoodsInfoListError(t: V2SimpleResponse?) {
        // On error, page 1 swaps in the empty view and any later page keeps the list visible. A
        // failed later page rolls the page counter back.
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }


}
