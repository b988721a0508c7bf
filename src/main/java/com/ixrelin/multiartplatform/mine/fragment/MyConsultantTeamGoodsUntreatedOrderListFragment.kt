/*
 * Shows a paged list of pre-sale goods orders for an id passed in the fragment arguments, with the
 * untreated-order count and a button that opens the detail screen. initData reads the arguments,
 * wires pull-to-refresh and load-more to getListData, and sends the first request. getListData
 * hands the id and page to the presenter. getDataListSuccess and getDataListError take the outcome
 * and update the list and empty view. mCurrentPage is the shared state: page 1 replaces the list,
 * and higher pages append to it.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.activity.PreSaleGoodsDetailActivity
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamUntreatedOrderListAdapter
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamGoodsUntreatedOrderListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_consultant_team_goods_untreated_order_list.*

class MyConsultantTeamGoodsUntreatedOrderListFragment : BaseMvpFragment<MyConsultantTeamGoodsUntreatedOrderListPresenter>() {


    //数据集合
    private var mDataList: MutableList<PreSaleGoodsOrderInfoBean>? = null

    //adapter
    private val myConsultantTeamUntreatedOrderListAdapter:MyConsultantTeamUntreatedOrderListAdapter by lazy { MyConsultantTeamUntreatedOrderListAdapter() }
    // Read from the "id" argument, sent with every page request and passed on to the detail
    // screen.
    private var strId: String? = ""
    private var strUntreatedCount: String? = ""
    var bundle: Bundle? = null
    private var mCurrentPage = 1

    // Sets up the listeners and the adapter before the first request, and resets mCurrentPage to 1
    // so the first response replaces the list rather than appending to it.
    override fun initData() {
        strId = arguments?.getString("id")
        strUntreatedCount = arguments?.getString("untreatedCount")

        tvGoDispose.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("id", "$strId")
            // Passes the same id under the key "id" to PreSaleGoodsDetailActivity.
            startActivity(this, bundle, PreSaleGoodsDetailActivity::class.java)
        }

        //下拉刷新
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        //上啦加载
        stfLayout.setOnLoadMoreListener {
            // The page number goes up before the request and is rolled back if the request
            // fails. The next load-more asks for that page again.
            mCurrentPage++
            getListData()
        }

        //RecyclerView
        rvList.adapter = myConsultantTeamUntreatedOrderListAdapter
        // mDataList is still null here; rows only arrive through getDataListSuccess.
        myConsultantTeamUntreatedOrderListAdapter.setList(mDataList)

        // Shows the untreated count taken from the arguments with the 单 suffix, so "3" is shown as
        // "3单".
        tvUntreatedOrderCount.text ="${strUntreatedCount}单"

        //数据初始化
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取数据列表
     */
    private fun getListData(){
        // pageIndex is 1-based and pageSize is fixed at 10, so after two load-mores the map holds
        // pageIndex "3" and pageSize "10".
        val map = hashMapOf<String,String>()
        map["id"] = "${strId}"
        map["pageIndex"] = "$mCurrentPage"
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * The keys "id" and "untreatedCount" must match the ones initData reads.
         */
        fun newInstance(id: String?,untreatedCount:String?): MyConsultantTeamGoodsUntreatedOrderListFragment {
            val fragment = MyConsultantTeamGoodsUntreatedOrderListFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("untreatedCount",untreatedCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int {
        return R.layout.frag_my_consultant_team_goods_untreated_order_list
    }

    override fun getPresenter(): MyConsultantTeamGoodsUntreatedOrderListPresenter {
        return MyConsultantTeamGoodsUntreatedOrderListPresenter()
    }

    override fun initView(view: View) {
    }

    override fun initImmersionBar() {
    }

    // On page 1, mDataList becomes the returned list; later pages append into that list, so
    // batches of 10 and then 4 rows give 14. A null or empty batch turns load-more off and shows
    // the empty view on page 1, or a load-complete toast on later pages.
    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>) {
        val data = outLayerInfoBean.data
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // Load-more is turned back on after each success, so a refresh after the end of the list
        // has been reached can page again.
        stfLayout.setEnableLoadMore(true)

        if (data != null && data.isNotEmpty()){
            if (mCurrentPage == 1){
                mDataList = data
            }else{
                mDataList?.addAll(data)
            }
        }else{
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1){
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myConsultantTeamUntreatedOrderListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    /**
     * 没数据的时候提示
     */
    private fun showEmptyView() {
        // On later pages the list stays visible, so rows that are already loaded are not hidden.
        if (mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
