/*
 * Shows a pull-to-refresh, paged list of platform red packet news entries for the user's stored
 * location, and opens RedPacketDetailsActivity when one is tapped. initData wires the list and the
 * refresh and load-more handlers, then asks for page 1; getListData sends each page request to the
 * presenter, and getPlatNewsListSuccess or getPlatNewsListError handle the outcome. mCurrentPage
 * is shared by all of these: the handlers reset or raise it before a request, and the callbacks
 * lower it again when a later page comes back empty or fails, so the next load-more asks for that
 * page again. Page 1 replaces the cached list, and later pages are appended to it.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.OtherRedPacketActiveListAdapter
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ToReceiveRedPacketOverduePresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_to_receive_red_packet_overdue.*

class ToReceiveRedPacketOverdueActivity : BaseMvpActivity<ToReceiveRedPacketOverduePresenter>() {

    override fun getPresenter(): ToReceiveRedPacketOverduePresenter {
        return ToReceiveRedPacketOverduePresenter()
    }

    var bundle: Bundle? = null

    private var platRedPacketNewsInfoList: MutableList<PlatRedPacketNewsInfoBean>? = null

    private val otherRedPacketActiveListAdapter: OtherRedPacketActiveListAdapter by lazy { OtherRedPacketActiveListAdapter() }

    //领取红包活动id
    private var mCurrentRedPacketId: String? = ""

    override fun getResId(): Int {
        return R.layout.activity_to_receive_red_packet_overdue
    }

    override fun initView() {
        //标题
        tvTitle.text = "领取红包"
        //返回
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        mCurrentRedPacketId= mBundle.getString("id")

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvList.layoutManager = mLayoutManager
        rvList.adapter = otherRedPacketActiveListAdapter
        // The tapped position indexes platRedPacketNewsInfoList, the same list last handed to the
        // adapter, so its title and id are the ones passed on to the detail screen.
        otherRedPacketActiveListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("title" , platRedPacketNewsInfoList?.get(position)?.title)
            bundle?.putString("id" , platRedPacketNewsInfoList?.get(position)?.id)

            startActivity(this, bundle, RedPacketDetailsActivity::class.java)
        }

        // Refresh starts over from page 1 and turns load-more back on.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page is raised before the request is sent; the callbacks lower it again if that
            // page is empty or the call fails.
            mCurrentPage++
            getListData()
        }

        mCurrentPage = 1
        getListData()
    }

    private var mCurrentPage = 1 //当前页码
    // Builds the query from the stored latitude and longitude as strings, a 1-based pageIndex and
    // a fixed pageSize of 10; for example, the second load-more after the first page sends
    // pageIndex=3.
    private fun getListData() {
        var map = HashMap<String,String>()
        map["lat"] = "${PreferenceProvider.latitude}"
        map["lon"] = "${PreferenceProvider.longitude}"
        map["pageIndex"] = "$mCurrentPage"
        map["pageSize"] = "10"
        mPresenter.getPlatNewsList(map)
    }

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }

    /**
     * 获取平台消息
     */
    fun getPlatNewsListSuccess(detailInfoBean : OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>) {
        // Both indicators are finished whichever gesture started the request, so neither spinner
        // is left running.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        rvList.visibility = View.VISIBLE
        // With data, page 1 replaces the cache and later pages append; for example, 10 cached
        // items plus a page-2 result of 10 gives 20.
        if(detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()){
            if (mCurrentPage == 1){
                platRedPacketNewsInfoList = detailInfoBean.data
            }else{
                platRedPacketNewsInfoList?.addAll(detailInfoBean.data!!)
            }
        }else{
            // With no data, page 1 hides the list; a later page undoes its increment (for example
            // 3 back to 2) and shows the already-loaded-all message.
            if (mCurrentPage == 1){
                showEmptyView()
            }else{
                mCurrentPage --
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter always gets the whole cached list, including when the latest page added
        // nothing.
        otherRedPacketActiveListAdapter.setList(platRedPacketNewsInfoList)
    }
    fun getPlatNewsListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // showEmptyView runs before the rollback: a failed page 2 still sees page 2 and keeps the
        // list visible, and only then drops back to 1.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }
    // The list is hidden only when page 1 is current, meaning no earlier pages are on screen.
    private fun showEmptyView() {
        if (mCurrentPage == 1){
            rvList.visibility = View.GONE
        }else{
            rvList.visibility = View.VISIBLE
        }
    }

}
