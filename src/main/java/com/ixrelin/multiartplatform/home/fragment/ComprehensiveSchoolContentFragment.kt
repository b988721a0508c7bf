/*
 * Renders one tab of a school detail screen: school facts and an HTML introduction, a map showing
 * the user's position from a single high-accuracy fix, a paged course list, and a circle (moments)
 * list. initData reads the "cate" and "id" arguments, takes shopInfoBean from the hosting
 * ComprehensiveSchoolDetailActivity, and wires up the map and both adapters. onResume asks the
 * presenter for both lists, and the public success and error methods take the responses.
 * mCurrentPage is shared by both requests and by the empty-state logic. The map view's lifecycle
 * is forwarded from the fragment callbacks.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ComprehensiveCourseDetailActivity
import com.ixrelin.multiartplatform.home.activity.ComprehensiveSchoolDetailActivity
import com.ixrelin.multiartplatform.home.activity.MoreCourseListActivity
import com.ixrelin.multiartplatform.home.adapter.ComprehensiveSchoolCourseListAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeClassMomentsListAdapter
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ComprehensiveSchoolContentPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_comprehensive_school_content.*

class ComprehensiveSchoolContentFragment : BaseMvpFragment<ComprehensiveSchoolContentPresenter>() {
    /**
     * 列表数据
     */
    private var mAllDataList: MutableList<ComprehensiveCourseInfoBean>? = null

    // Circle entries from the latest response; replaced wholesale on each success, never appended.
    private var mCircleDataList: MutableList<ComprehensiveCircleFriendsInfoBean>? = null

    private val courseListAdapter by lazy { ComprehensiveSchoolCourseListAdapter() }

    // 1-based page index. Refresh resets it to 1 and load-more increments it before fetching. Both
    // the course and circle requests send it, so a load-more also changes the circle page fetched
    // on the next resume.
    private var mCurrentPage = 1
    // Sent as "type" in the course query; strId is passed only to MoreCourseListActivity, while
    // the list queries use shopInfoBean's id.
    var strCate: String? = ""
    var strId: String? = ""
    var bundle: Bundle? = null
    var shopInfoBean: ComprehensiveSchoolInfoBean? = null
    var aMap: AMap? = null

    /**
     * 圈子列表适配器
     */
    private val homeClassMomentsListAdapter by lazy { HomeClassMomentsListAdapter() }

    //声明mListener对象，定位监听器
    var mListener: OnLocationChangedListener? = null

    //声明AMapLocationClient类对象
    private var mlocationClient: AMapLocationClient? = null

    //声明mLocationOption对象
    private var mLocationOption: AMapLocationClientOption? = null


    override fun getResId() = R.layout.frag_comprehensive_school_content

    override fun getPresenter() = ComprehensiveSchoolContentPresenter()

    // The "more" link opens MoreCourseListActivity with the fragment's own "id" argument.
    override fun initView(view: View) {
        tvMore.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("id", strId)
            startActivity(bundle, MoreCourseListActivity::class.java)
        }
    }

    override fun initData() {
        strCate = arguments?.getString("cate")
        strId = arguments?.getString("id")
        // With both gestures disabled, the listeners set below are not triggered by swiping, so
        // mCurrentPage stays at 1 from user input.
        stfLayout.setEnableRefresh(false)
        stfLayout.setEnableLoadMore(false)
        initLocationMap()
        stfLayout.setOnRefreshListener { mCurrentPage = 1;getListData() }
        stfLayout.setOnLoadMoreListener { ++mCurrentPage;getListData() }
        // Throws ClassCastException if hosted by any other activity. The bean is read once, so a
        // later reassignment of the activity's field is not seen here.
        shopInfoBean = (activity as ComprehensiveSchoolDetailActivity).shopInfoBean
        refreshSchoolInfo()
        rlvList.adapter = courseListAdapter
        courseListAdapter.setList(mAllDataList)
        courseListAdapter.setOnItemClickListener { adapter, view, i ->
            bundle = Bundle()
            // The click position indexes mAllDataList directly; this stays valid because every
            // change to that list is followed by setList with the same list.
            bundle?.putString("id",mAllDataList?.get(i)?.id)
            startActivity(bundle, ComprehensiveCourseDetailActivity::class.java)
        }


        rlvCircleList.adapter = homeClassMomentsListAdapter
    }

    private fun refreshSchoolInfo() {
        tvBusinessHoursValue.text = shopInfoBean?.business_hours
        tvConsultingTheTelephoneValue.text = shopInfoBean?.contact_mobile
        tvAddress.text = shopInfoBean?.address
        tvDistance.text = "距您：" + shopInfoBean?.distance
        setWebViewContent(wvIntroduce, shopInfoBean?.instruction)
    }

    /**
     * 拉取课程列表数据
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        // Appending "" makes a null shop or id become the text "null" rather than failing.
        map["id"] = shopInfoBean?.id + ""
        map["type"] = strCate.toString()
        map["pageIndex"] = mCurrentPage.toString()
        // Courses are fetched three per page, so page 2 covers items 4 to 6.
        map["pageSize"] = "3"
        mPresenter.getCourseDataList(map)
    }

    /**
     * 拉取圈子列表数据
     */
    private fun getCircleFriendList() {
        val map = HashMap<String, String>()
        map["id"] = shopInfoBean?.id + ""
        map["pageIndex"] = mCurrentPage.toString()
        // Circle entries use ten per page but share mCurrentPage with the course list.
        map["pageSize"] = "10"
        mPresenter.getCircleFriendList(map)
    }

    // Both lists are requested on every resume, so returning from a detail activity reloads them.
    override fun onResume() {
        super.onResume()
        if (mMapView != null) {
            mMapView.onResume()
        }
        getListData()
        getCircleFriendList()
    }

    /**
     * 初始化定位地图控件
     */
    private fun initLocationMap() {
        // The map view must receive onCreate, with the base fragment's saved state, before its map
        // is used.
        mMapView.onCreate(savedInstanceState)
        // The null check keeps map setup to one run per fragment instance.
        if (aMap == null) {
            aMap = mMapView.map
            val mUiSettings = aMap?.getUiSettings()
            mUiSettings?.setRotateGesturesEnabled(false)
            // zoomBy is relative, adding 6 to the current zoom level.
            aMap?.moveCamera(CameraUpdateFactory.zoomBy(6f));
            setUpMap()
        }
    }

    /**
     * 定位设置
     */
    private fun setUpMap() {
        aMap?.setOnMapClickListener {  }
        //设置定位源
        aMap?.setLocationSource(object : LocationSource {
            // The map calls activate once the my-location layer is enabled (see
            // setMyLocationEnabled below) and hands over the listener that draws the location dot.
            override fun activate(onLocationChangedListener: OnLocationChangedListener) {
                mListener = onLocationChangedListener
                // A client is created only when none exists; deactivate clears it, so the next
                // activate builds a fresh one.
                if (mlocationClient == null) {
                    //初始化定位
                    mlocationClient = AMapLocationClient(context)
                    //初始化定位参数
                    mLocationOption = AMapLocationClientOption()
                    //设置定位回调监听
                    mlocationClient!!.setLocationListener(object : AMapLocationListener {
                        override fun onLocationChanged(aMapLocation: AMapLocation?) {
                            // Only fixes with errorCode 0 reach the map listener; failures are
                            // logged under "AmapErr" and no dot is drawn.
                            if (mListener != null && aMapLocation != null) {
                                if (aMapLocation != null && aMapLocation.errorCode == 0) {
                                    mListener!!.onLocationChanged(aMapLocation) // 显示系统小蓝点

                                } else {
                                    val errText = "定位失败," + aMapLocation?.errorCode + ": " + aMapLocation?.errorInfo
                                    Log.e("AmapErr", errText)
                                }
                            }
                        }
                    })

                    //设置为高精度定位模式
                    mLocationOption?.setLocationMode(AMapLocationMode.Hight_Accuracy)
                    //只定位一次
                    mLocationOption?.setOnceLocation(true)
                    //设置定位参数
                    mlocationClient!!.setLocationOption(mLocationOption)
                    // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
                    mlocationClient!!.startLocation()
                }
            }

            // Stops and destroys the client, then drops the reference so activate can start over.
            override fun deactivate() {
                if (mlocationClient != null) {
                    mlocationClient?.stopLocation()
                    mlocationClient?.onDestroy()
                }
                mlocationClient = null
            }
        })

        //显示默认的定位按钮
        aMap?.getUiSettings()?.setMyLocationButtonEnabled(true)
        // Pinch zoom is centred on the screen centre rather than on the gesture point.
        aMap?.getUiSettings()?.setZoomInByScreenCenter(true)
        //不显示缩放按钮
        val mSettings = aMap?.getUiSettings()
        mSettings?.setZoomControlsEnabled(false)
        // 自定义系统定位小蓝点
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.gps_point))// 设置小蓝点的图标

        // A transparent stroke and fill hide the accuracy circle, leaving only the custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f)// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))// 设置圆形的填充颜色
        aMap?.setMyLocationStyle(myLocationStyle)

        //设置定位蓝点显示
        aMap?.setMyLocationEnabled(true)
        //设置定位类型为定位
        aMap?.setMyLocationType(AMap.LOCATION_TYPE_LOCATE)
    }

    /**
     * 设置webview
     */
    private fun setWebViewContent(webview: WebView, description: String?) {
        // Loads the school's HTML introduction; JavaScript is enabled so the image-sizing script
        // can run, while file and cross-origin file access stay off.
        val webSettings = webview.getSettings()
        webSettings.setLoadWithOverviewMode(true)
        webview.setVerticalScrollBarEnabled(false)
        webview.setHorizontalScrollBarEnabled(false)
        webSettings.setTextSize(WebSettings.TextSize.NORMAL)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webview.getSettings().javaScriptEnabled = true
        webview.setWebViewClient(WebViewClient())
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The description is inserted unescaped; a null description renders as the text "null".
        val text = "<html><body>$description</body></html>"
        // An empty styled paragraph placed before the html element.
        val formatter = "<p style='font-size:18px;text-align:center;'></p>"
        // 图片宽度自适应
        val imageScript =
            "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "imgs[i].style.height = 'auto';" +
                    "}</script>"
        // The script comes after the body so every img already exists when it runs, setting each
        // to full width with proportional height. The base URL is null, so relative links have no
        // origin.
        webview.loadDataWithBaseURL(
            null,
            formatter + text + imageScript,
            "text/html; charset=UTF-8",
            "utf-8",
            null
        )
    }

    // No view ids are handled here.
    override fun onClick(v: View?) {
        when (v?.id) {

        }

    }

    // Trace: page 1 with 3 items replaces the list; page 2 with 3 more appends, giving 6. An empty
    // page 1 shows the empty view; an empty later page only shows the "load complete" toast.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>) {
        val localInfoBeans = detailInfoBean.data
        rlvList.visibility = View.VISIBLE
        if (localInfoBeans.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Keeps the response's own list, so later pages are appended into that same
                // object.
                mAllDataList = localInfoBeans
                if (mAllDataList.isNullOrEmpty() && mCurrentPage == 1) {
                    showEmptyView()
                }
            } else {
                mAllDataList?.addAll(localInfoBeans)
            }
        }
        courseListAdapter.setList(mAllDataList)
    }

    // On page 1 this hides the list behind the empty view; on later pages the list stays visible.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    // Decides by mCurrentPage: only the first page swaps in the empty view, so items already shown
    // stay visible.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    // The circle card is hidden when the response has no data and shown with the new list
    // otherwise.
    fun getCircleFriendListSuccess(outlayerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>) {
        mCircleDataList = outlayerInfoBean.data
        if (mCircleDataList.isNullOrEmpty()) {
            cvCircleList.visibility = View.GONE
        } else {
            cvCircleList.visibility = View.VISIBLE
            homeClassMomentsListAdapter.setList(mCircleDataList)

        }
    }

    // Errors are ignored, so the card keeps whatever visibility and list it had.
    fun getCircleFriendListError(simpleResponse: V2SimpleResponse?) {

    }

    // The map view is destroyed along with the fragment.
    override fun onDestroy() {
        super.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy()
        }
    }

    // Pauses map rendering while the fragment is paused, paired with onResume above.
    override fun onPause() {
        super.onPause()
        if (mMapView != null) {
            mMapView.onPause()
        }
    }

    // Lets the map view store its own state in the fragment's bundle.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mMapView != null) {
            mMapView?.onSaveInstanceState(outState);
        }
    }
    companion object {
        /**
         * Stores "cate" and "id" as arguments, which initData reads back.
         */
        fun newInstance(id: String,cate: String): ComprehensiveSchoolContentFragment {
            val fragment = ComprehensiveSchoolContentFragment()
            val bundle = Bundle()
            bundle.putString("cate", cate)
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
