/*
 * Shows the user's videos as a paged list of records, where each record's comma-separated video
 * URL string is turned into selectable video items. Refresh and load-more set mCurrentPage and
 * call getListData, which asks the presenter for that page. The presenter reports back through
 * getVideoListSuccess or getVideoListError. Those callbacks merge the page into mDataList, which
 * the adapter and both click handlers share. Tapping a checkbox keeps a single selected video
 * across all records, and tapping play opens that item's URL in the single-video player.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.SingleVideoPlayActivity
import com.ixrelin.multiartplatform.home.entity.ChengZhangRecordDataBean
import com.ixrelin.multiartplatform.home.entity.VideoDataBean
import com.ixrelin.multiartplatform.mine.adapter.MyVideoListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyVideoListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_select_clock_in_share_video_list.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class MyVideoListActivity : BaseMvpActivity<MyVideoListPresenter?>() {

    private val shareVideoListAdapter: MyVideoListAdapter by lazy {
        MyVideoListAdapter()
    }

    /**
     * Sent as pageIndex: starts at 1, refresh resets it, load-more increments it before the
     * request, and a failed request rolls it back.
     */
    private var mCurrentPage=1

    var bundle: Bundle? = null
    /**
     * Stays null until the first successful page arrives; page 1 replaces it with the response
     * list and later pages append to it, and the adapter is handed this same list.
     */
    private var mDataList: MutableList<ChengZhangRecordDataBean>? = null
    override fun getPresenter(): MyVideoListPresenter {
        return MyVideoListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_select_clock_in_share_video_list
    }

    override fun initData() {
        rlvList.adapter = shareVideoListAdapter
        // mDataList is normally still null at this point; the list fills after the first
        // successful response.
        shareVideoListAdapter?.setList(mDataList)
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        shareVideoListAdapter?.clickListener = (object : MyVideoListAdapter.ClickListener {
            override fun onClickCheckBox(parent: Int, position: Int) {
               // Clears isSelect on every item of every record, then marks only the tapped one, so
               // at most one video is selected across the whole list.
               if(mDataList!=null) {
                   for (i in mDataList!!.indices) {
                       for (j in 0 until mDataList!!.get(i).contentList!!.size) {
                           mDataList?.get(i)?.contentList?.get(j)?.isSelect = false
                       }
                   }
                   mDataList?.get(parent)?.getContentList()?.get(position)?.isSelect = true
                   shareVideoListAdapter?.notifyDataSetChanged()
               }

            }
            override fun onClickPlay(parent: Int, position: Int) {
                bundle=Bundle()
                // The tapped item's URL travels to the player under the key "videoUrl".
                bundle?.putString("videoUrl",mDataList?.get(parent)?.getContentList()?.get(position)!!.video_url)
                startActivity(this@MyVideoListActivity, bundle, SingleVideoPlayActivity::class.java)

            }
        })
        mCurrentPage=1
        getListData()
    }
    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        // Page size is fixed at 10, but load-more is only switched off when a page comes back
        // empty, never because it holds fewer than 10 records.
        params["pageSize"] = "10"
        mPresenter?.getVideoList(params)
    }
    override fun onResume() {
        super.onResume()
    }
    override fun initView() {
        tvTitle.text="我的相册"
        toolbar_back.setOnClickListener{
            onBackPressed()
        }
    }
    /**
     * Scans every item and returns the last one with isSelect set; returns null when the list is
     * null or nothing is selected.
     */
    private fun getSelectVideo():VideoDataBean?{
        var  info:VideoDataBean?=null
        if(mDataList!=null) {
            for (i in mDataList!!.indices) {
                for (j in 0 until mDataList!!.get(i)!!.contentList!!.size) {
                   if(mDataList?.get(i)?.getContentList()?.get(j)?.isSelect!!){
                       info= mDataList?.get(i)?.getContentList()?.get(j)
                   }
                }
            }
        }
        return info
    }
    fun getVideoListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ChengZhangRecordDataBean>>) {
        // Both finish calls run because either a refresh or a load-more may be the request that
        // just completed.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility=View.GONE
        rlvList.visibility=View.VISIBLE
        if (detailInfoBean.data != null && detailInfoBean.data!!.isNotEmpty()) {
            stfLayout.setEnableLoadMore(true)
            // Each record holds a comma-separated list of video URLs; expand it into selectable items
            for (i in detailInfoBean.data!!.indices){
                if(!TextUtils.isEmpty(detailInfoBean.data!!.get(i).getVideo_url()  )){
                    var urls=detailInfoBean.data!!.get(i).getVideo_url()
                    // For example, "a.mp4,b.mp4" becomes two unselected items; a trailing comma
                    // would yield an extra item with an empty URL, and records with an empty URL
                    // keep whatever contentList they already had.
                    var urlArray=urls!!.split(",")
                    detailInfoBean.data!!.get(i).contentList= arrayListOf()
                    for (j in urlArray.indices){
                        detailInfoBean.data!!.get(i).contentList!!.add(VideoDataBean(false,urlArray[j]))
                    }
                }
            }
            // A page-1 result replaces the whole list, so any earlier selection is dropped.
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        } else {
            // Load-more stays off until a later non-empty page re-enables it; an empty first page
            // shows the placeholder, while an empty later page only shows a toast.
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs in every branch so the adapter always reflects the current mDataList.
        shareVideoListAdapter?.setList(mDataList)
    }
    /**
     * Rolling the page back means the next load-more asks for the same page again: a failure on
     * page 3 leaves mCurrentPage at 2, and the retry requests 3.
     */
    fun getVideoListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // On page 1 this swaps the list for the empty placeholder; on later pages it keeps the
        // already loaded list visible.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        }
    }
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }
    private fun getTime(date:Date):String{
        // Formats with the device's default locale, for example "2020-01-31 14:05:09".
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return  simpleDateFormat.format(date)
    }
}
