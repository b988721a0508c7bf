/*
 * Shows the bank accounts returned by the presenter's getBankList and lets the user delete one
 * after confirming. The "type" value from the bundle decides what a row tap does. With "1" it
 * returns the tapped BankInfoBean as the activity result and closes; otherwise it opens
 * BindBroughtAccountActivity with that bean. The rlUnBindAccount button switches type between "1"
 * and "", and the adapter gets every change. The list is fetched again on each resume and after
 * each successful delete, and the results come back through getBankListSuccess/Error.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.BroughtAccountListAdapter
import com.ixrelin.multiartplatform.mine.entity.BankInfoBean
import com.ixrelin.multiartplatform.mine.presenter.BroughtAccountListPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

/**
 * 对公帐号列表
 *
 */
class BroughtAccountListActivity : BaseMvpActivity<BroughtAccountListPresenter>() {
    override fun getPresenter(): BroughtAccountListPresenter {
        return BroughtAccountListPresenter()
    }

    private val broughtAccountListAdapter: BroughtAccountListAdapter by lazy { BroughtAccountListAdapter() }
    /**
     * Last non-empty list from the server. Row taps look up their bean here by position, so it
     * must match what the adapter shows.
     */
    private var mDataList: List<BankInfoBean>? = null
    private var type:String? = ""
    override fun getResId(): Int {
        return R.layout.activity_brought_account_list
    }

    override fun initData() {
        if(mBundle!=null){
            type = mBundle.getString("type")
        }
        findViewById<RecyclerView>(R.id.rlvList).adapter = broughtAccountListAdapter
        broughtAccountListAdapter.type = type
        // mDataList is still null at this point, so rows appear only once getBankListSuccess
        // answers the request made in onResume.
        broughtAccountListAdapter.setList(mDataList)
        // Both refresh and load-more are disabled here. The list is therefore reloaded by onResume
        // and by delBankInfoSuccess, not by gestures.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            getListData()
        }
        broughtAccountListAdapter.clickListener = (object :BroughtAccountListAdapter.ClickListener{
            override fun onClickDelete(bankInfoBean: BankInfoBean) {
                delDialog(bankInfoBean)
            }

        })
        // The tapped position indexes mDataList, which getBankListSuccess keeps in step with the
        // adapter.
        broughtAccountListAdapter.setOnItemClickListener{adapter,view,i->
            if ("1"==type){
                val intent = Intent()
                intent.putExtra("bankInfoBean",mDataList?.get(i))
                setResult(RESULT_OK,intent)
                finish()
            }else{
                bundle = Bundle()
                bundle?.putParcelable("bankInfoBean", mDataList?.get(i))
                startActivity(this@BroughtAccountListActivity, bundle, BindBroughtAccountActivity::class.java)
            }
        }
    }
    /**
     * Sends an empty parameter map. The reply goes to getBankListSuccess or getBankListError.
     */
    private fun getListData(){
        val map:MutableMap<String,String> = HashMap()
        mPresenter.getBankList(map)
    }
    override fun onResume() {
        super.onResume()
        // Every resume switches back to the type from the bundle, undoing any toggle made earlier.
        type = mBundle.getString("type")
        broughtAccountListAdapter.type = type
        broughtAccountListAdapter.notifyDataSetChanged()
        // Fetches again on every resume, so the list is current after returning from
        // BindBroughtAccountActivity.
        getListData()
    }
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "对公帐号信息"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlAddAccount).setOnClickListener {
            // Opens BindBroughtAccountActivity with no bundle, so no bankInfoBean is passed,
            // unlike a row tap in the other type.
            startActivity(this@BroughtAccountListActivity,null, BindBroughtAccountActivity::class.java)
        }
        // Flips the type, for example "" to "1", so row taps start returning a result.
        // notifyDataSetChanged makes the adapter redraw its rows with the new type.
        findViewById<RelativeLayout>(R.id.rlUnBindAccount).setOnClickListener {
            if ("1"==type){
                type=""
            }else{
                type="1"
            }
            broughtAccountListAdapter.type = type
            broughtAccountListAdapter.notifyDataSetChanged()
        }
    }

    var bundle:Bundle? = null
    /**
     * 获取列表
     */
    fun getBankListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<BankInfoBean>>) {
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        // If data is null or empty, the empty view hides the list again and mDataList keeps its
        // previous value. In that case setList below passes the old list back to the adapter.
        if (detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()){
            mDataList = detailInfoBean.data
        }else{
            showEmptyView()
        }
        broughtAccountListAdapter.setList(mDataList)
    }

    /**
     * No message is shown on failure; only the empty view.
     */
    fun getBankListError(simpleResponse: V2SimpleResponse?) {
       showEmptyView()
    }

    private fun showEmptyView(){
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
    }

    fun delBankInfoSuccess(v2GeneralResult: V2GeneralResult<*>?){
        toast("删除成功")
        // After a delete the screen returns to the type from the bundle and reloads the list from
        // the server.
        type = mBundle.getString("type")
        // No notifyDataSetChanged here, since getListData's reply calls setList on the adapter.
        broughtAccountListAdapter.type = type
        getListData()
    }

    fun delBankInfoError(simpleResponse: V2SimpleResponse?){
        // A null response or a blank msg both give the generic "删除失败"; otherwise the server's msg
        // is shown.
        if (simpleResponse == null){
            toast("删除失败")
            return
        }
        if (simpleResponse?.msg.isNullOrEmpty()){
            toast("删除失败")
            return
        }
        toast(simpleResponse?.msg)
    }

    private fun delDialog(bankInfoBean: BankInfoBean){
        // Deletion only starts from the OK button. The dialog is dismissed first, then the account
        // id goes out as the string "id". The result arrives in delBankInfoSuccess or
        // delBankInfoError.
        MessageDialog.show(this@BroughtAccountListActivity,"温馨提示","确定删除对公帐号吗？","确定","取消","").setButtonOrientation(
            LinearLayout.HORIZONTAL).setOnOkButtonClickListener{dialog1,v->
            dialog1.doDismiss()
            val map:MutableMap<String,String> = HashMap()
            map["id"] = "${bankInfoBean.id}"
            mPresenter.delBankInfo(map)
            true
        }
    }
}
