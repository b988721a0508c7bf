/*
 * Shows one day's albums as a paged, pull-to-refresh list. initView reads "date" from mBundle into
 * strDate and uses it for the title, and initData reads "id", sets up refresh, load-more and item
 * clicks, then asks for the first page. getListData sends id, page, page size and day to the
 * presenter, and getDataListSuccess turns each returned album into a ClassLibraryInfoBean with its
 * full image list and up to three preview images. mCurrentPage and mDataList are shared by the
 * listeners and the success callback, which either resets the list or appends to it.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClassImageLibraryAlbumDayListAdapter
import com.ixrelin.multiartplatform.home.entity.ClassImageInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassLibraryInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassImageLibraryAlbumDayListPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_class_image_library_album_day_list.*

class ClassImageLibraryAlbumDayListActivity : BaseMvpActivity<ClassImageLibraryAlbumDayListPresenter>() {
    // Rebuilt before each navigation, so extras from an earlier screen never carry over.
    var bundle: Bundle?=null
    var strId:String?=null
    var strDate:String?=null
    private val classLibraryListAdapter by lazy{ ClassImageLibraryAlbumDayListAdapter() }
    // The page number is 1-based: refresh resets it, load-more raises it, and an empty later page
    // lowers it again.
    private var mCurrentPage = 1
    // Stays null until the first non-empty page arrives.
    private var mDataList: MutableList<ClassLibraryInfoBean>?= null
    override fun getResId(): Int {
        return R.layout.activity_class_image_library_album_day_list
    }


    override fun getPresenter(): ClassImageLibraryAlbumDayListPresenter {
        return ClassImageLibraryAlbumDayListPresenter()
    }

    override fun initData() {
        strId=mBundle.getString("id")
        stfLayout.run {
            //刷新
            setEnableRefresh(true)
            //设置加载更多
            setEnableLoadMore(true)
            setOnRefreshListener {
                mCurrentPage = 1
                // Load-more may have been turned off after the last page, so a refresh turns it
                // back on.
                stfLayout.setEnableLoadMore(true)
                getListData()
            }
            setOnLoadMoreListener {
                mCurrentPage++
                getListData()
            }
        }

        rlvList.run {
            adapter = classLibraryListAdapter
        }

        // mDataList is still null at this point, so the adapter starts with no rows.
        classLibraryListAdapter.setList(mDataList)
        classLibraryListAdapter.clickListener = (object :
            ClassImageLibraryAlbumDayListAdapter.ClickListener {
            override fun onClickDetails(v: ClassLibraryInfoBean) {
                bundle= Bundle()
                bundle!!.putParcelable("content",v)
                bundle!!.putString("id",strId)
                startActivity(this@ClassImageLibraryAlbumDayListActivity,bundle,ClassImageLibraryAlbumDetailActivity::class.java)
            }
        })
        val str = PreferenceProvider.getUserVersion()
        // Only user versions "2" and "5" see the add-album button.
        if (str == "2" || str == "5") {
            //有权限
            ivAddAlbum.visibility = View.VISIBLE
        } else {
            //无权限
            ivAddAlbum.visibility = View.GONE
        }
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }
    private fun getListData() {
        var params=HashMap<String,String>()
        // The string templates turn a null strId or strDate into the text "null".
        params["id"]= "$strId"
        params["pageIndex"]= "$mCurrentPage"
        params["pageSize"]= "10"
        params["day"]= "$strDate"
        mPresenter.getDataList(params)
    }

    override fun initView() {
        strDate=mBundle.getString("date")
        try {
            if (!StringUtils.isEmpty(strDate)){
                // The full date-time string is parsed and reduced to month and day, so a value on
                // the fifth of March becomes "03-05".
                tvTitle.text = DateUtils.parseCustomFormat(DateUtils.YmdHmsToDate(strDate),"MM-dd") + ""

            }else{
                tvTitle.text = strDate + ""
            }
        } catch (e: Exception) {
            // If parsing fails, the raw date string is shown unchanged.
            tvTitle.text = strDate + ""
        }
        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        ivAddAlbum.setOnClickListener {
            bundle= Bundle()
            bundle!!.putString("id",strId)
            startActivity(this@ClassImageLibraryAlbumDayListActivity,bundle,ClassSendCircleFriendsActivity::class.java)
        }
    }
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ClassLibraryInfoBean>>) {

        // The empty view is hidden on every response, even one with no items.
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        var list: MutableList<ClassImageInfoBean> = mutableListOf()
        var listDaImg: MutableList<ClassImageInfoBean>?
        var arrData =detailInfoBean.data
        if (arrData != null && arrData.isNotEmpty()) {
            // Page 1 starts a fresh list, so a refresh replaces the old rows, while later pages
            // append to it.
            if (mCurrentPage == 1 || mDataList == null) {
                mDataList = ArrayList()
            }
            for (n in arrData.indices) {
                val imgs = arrData[n].img
                // Reset for each album, so an album without images gets a null full list and an
                // empty preview list.
                listDaImg = null
                list = mutableListOf()
                var arrDaImg: Array<String> = arrayOf()
                if (!StringUtils.isEmpty(imgs)) {
                    // img holds comma-separated paths: "a,b,c,d" gives four entries in listDaImg
                    // and a, b, c in list.
                    arrDaImg = imgs!!.split(",").toTypedArray()
                    //每个相册最多取前三张作为预览
                    list = mutableListOf()
                    listDaImg = mutableListOf()
                    for (i in arrDaImg.indices) {
                        listDaImg.add(ClassImageInfoBean(arrDaImg[i], arrData[n].name, "0",
                            false))
                        if (list.size < 3) {
                            list.add(ClassImageInfoBean(arrDaImg[i], arrData[n].name, "0",
                                false))
                        }
                    }
                }

                val classLibraryInfoBean = ClassLibraryInfoBean(arrData[n].id,
                    arrData[n].name,
                    arrData[n].img,
                    "",
                    listDaImg,
                    list,
                    arrData[n].add_time)

                mDataList!!.add(classLibraryInfoBean)


            }
        } else {
            // An empty later page marks the end: load-more is turned off and the page number drops
            // back, so 3 returns to 2. An empty first page leaves mDataList as it was.
            if (mCurrentPage != 1) {
                stfLayout.setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter always gets the whole list built so far, not just the new page.
        classLibraryListAdapter.setList(mDataList)
    }
    // Error responses cause no change to the screen.
    fun getDataListError(simpleResponse: V2SimpleResponse) {
    }




}
