/*
 * Shows a paged list of users for an id and a type passed in the fragment arguments, and writes
 * the total count into a header TextView in the host activity. initData reads the arguments, wires
 * pull-to-refresh and load-more to getListData, and sends the first request. getListData sends id,
 * type and page to the presenter. getDataListSuccess and getDataListError end the refresh or
 * load-more indicator and update the list, the header and the empty view. mCurrentPage decides
 * whether a batch replaces the list (page 1) or is appended to it.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamUserListAdapter
import com.ixrelin.multiartplatform.mine.entity.MyConsultantTeamUserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamFragPotentialUserListPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_consultant_team_goods_complete_order_list.*

class MyConsultantTeamPotentialUserListFragment : BaseMvpFragment<MyConsultantTeamFragPotentialUserListPresenter>() {


        //数据集合
    private var mDataList: MutableList<MyConsultantTeamUserInfoBean>? = null

    //adapter
    private val myConsultantTeamUserListAdapter:MyConsultantTeamUserListAdapter by lazy { MyConsultantTeamUserListAdapter() }
    private var strId: String? = ""
    // Read from the "type" argument and sent unchanged with every page request, alongside id.
    private var strType: String? = ""
    private var mCurrentPage = 1

    override fun initData() {
        strId = arguments?.getString("id")
        strType = arguments?.getString("type")

        //下拉刷新
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        //上啦加载
        stfLayout.setOnLoadMoreListener {
            // Advances the 1-based page that getListData sends; getDataListSuccess appends
            // whenever the page is above 1.
            mCurrentPage++
            getListData()
        }

        //RecyclerView
        rvList.adapter = myConsultantTeamUserListAdapter
        myConsultantTeamUserListAdapter.setList(mDataList)

        //数据初始化
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取数据列表
     */
    private fun getListData(){
        // Each request carries id, type, the 1-based pageIndex and a fixed pageSize of 10.
        val map = hashMapOf<String,String>()
        map["id"] = "${strId}"
        map["type"] = "${strType}"
        map["pageIndex"] = "$mCurrentPage"
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * The keys "id" and "type" must match the ones initData reads.
         */
        fun newInstance(id: String?,type:String?): MyConsultantTeamPotentialUserListFragment {
            val fragment = MyConsultantTeamPotentialUserListFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int {
        return R.layout.frag_my_consultant_team_goods_complete_order_list
    }

    override fun getPresenter(): MyConsultantTeamFragPotentialUserListPresenter {
        return MyConsultantTeamFragPotentialUserListPresenter()
    }

    override fun initView(view: View) {
    }

    override fun initImmersionBar() {
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<MyConsultantTeamUserInfoBean>>) {
        val data = outLayerInfoBean.data
        // Both finish calls run on every result, ending whichever of refresh or load-more started
        // the request.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // count must be non-null and must parse as an Int, or !! or toInt throws before the list
        // is updated. When the formatted count contains "+", the header omits the 人 unit;
        // otherwise 人 follows the number inside the brackets. The safe calls skip the update if
        // the fragment has no activity or the view is not found.
        if (NumberUtils.numThousand(outLayerInfoBean.count!!.toInt()).contains("+")){
            activity?.findViewById<TextView>(R.id.tvPotentialUser)?.text ="潜在用户（"+NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())+"）"
        }else{
            activity?.findViewById<TextView>(R.id.tvPotentialUser)?.text ="潜在用户（"+NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())+"人）"
        }
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        stfLayout.setEnableLoadMore(true)
        // Page 1 replaces mDataList with the returned list and later pages append into it. A null
        // or empty batch turns load-more off and shows the empty view on page 1, or a
        // load-complete toast later.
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
        myConsultantTeamUserListAdapter.setList(mDataList)
    }


    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // The empty placeholder appears only when mCurrentPage is 1; on later pages the loaded
        // rows stay visible.
        showEmptyView()
    }

    /**
     * 没数据的时候提示
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

}
