/*
 * Shows a store's details inside DirectlySchoolDetailActivity. initData reads the activity's
 * shopInfoBean once, fills the text views and a WebView with its HTML description, and sets up an
 * AMap that locates the device once. A paged team list is requested through the presenter on every
 * onResume and on refresh or load-more; getDataListSuccess and getDataListError take the results
 * and use mCurrentPage to decide whether to replace or extend mDataList. The fragment's onResume,
 * onPause, onSaveInstanceState and onDestroyView pass through to the map view. Tapping the phone
 * number asks for confirmation and then opens the dialer; tapping the address passes the
 * coordinates to FakeNavUtils.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolDetailActivity
import com.ixrelin.multiartplatform.home.adapter.MarketingStoreTeamElegantDemeanourListAdapter
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.entity.TeamInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingStoreDetailStoreInfoPresenter
import com.ixrelin.multiartplatform.utils.FakeNavUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_marketing_store_detail_store_info.*

@SuppressLint("SetJavaScriptEnabled")
class MarketingStoreDetailStoreInfoFragment : BaseMvpFragment<MarketingStoreDetailStoreInfoPresenter>() {

    private val teamElegantDemeanourListAdapter: MarketingStoreTeamElegantDemeanourListAdapter by lazy {
        MarketingStoreTeamElegantDemeanourListAdapter()
    }
    // Holds the pages loaded so far. Page 1 replaces it. Later pages are appended in place through
    // a MutableList cast, which relies on the stored list being mutable.
    private var mDataList: List<TeamInfoBean>? = null
    // The 1-based page index sent as pageIndex. Refresh resets it to 1 and load-more increments
    // it. It also decides whether a response replaces or extends the list and what showEmptyView
    // hides.
    private var mCurrentPage = 1

    // Stays null until initLocationMap takes it from mMapView, so setUpMap runs once per fragment
    // instance.
    var aMap: AMap? = null

    // Set by LocationSource.activate; each successful fix is passed to it so the map can draw the
    // position.
    var mListener: OnLocationChangedListener? = null
    // Created lazily in activate and cleared in deactivate, so each activation after a deactivate
    // builds a fresh client.
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    var shopInfoBean: ShopInfoBean? = null
    var fakeNavUtils: FakeNavUtils? = null
    var bundle : Bundle? = null

    override fun getPresenter(): MarketingStoreDetailStoreInfoPresenter {
        return MarketingStoreDetailStoreInfoPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_marketing_store_detail_store_info
    }

    override fun initView(view: View?) {
        tvConsultingTheTelephoneValue.setOnClickListener(this)
        llAddress.setOnClickListener(this)
    }

    // shopInfoBean must be taken from the host activity before refreshUI runs. The cast throws if
    // the fragment is hosted by any other activity.
    override fun initData() {
        initLocationMap()
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        // With both gestures off, the list is loaded by the getListData call in onResume.
        stfLayout.setEnableRefresh(false)
        stfLayout.setEnableLoadMore(false)

        shopInfoBean = (activity as DirectlySchoolDetailActivity).shopInfoBean
        refreshUI()

        rlvList.adapter = teamElegantDemeanourListAdapter
        teamElegantDemeanourListAdapter.setList(mDataList)
    }

    private fun initLocationMap(){
        // Forwards the saved state to the map view before the map is fetched, as the MapView
        // lifecycle requires.
        mMapView.onCreate(savedInstanceState)
        if (aMap == null) {
            aMap = mMapView.getMap()
            aMap?.uiSettings?.isRotateGesturesEnabled = false
            // zoomBy raises the current zoom by 6 levels rather than setting an absolute level.
            aMap?.moveCamera(CameraUpdateFactory.zoomBy(6f))
            setUpMap()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpMap() {
        aMap?.setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {

            }
        })

        // AMap calls activate when the my-location layer is turned on and deactivate when it is
        // turned off.
        aMap?.setLocationSource(object : LocationSource {
            override fun activate(listener: OnLocationChangedListener?) {
                mListener = listener
                if (mlocationClient == null) {
                    mlocationClient = AMapLocationClient(context)
                    mLocationOption = AMapLocationClientOption()
                    mlocationClient!!.setLocationListener(object : AMapLocationListener {
                        override fun onLocationChanged(amapLocation: AMapLocation?) {
                            if (mListener != null && amapLocation != null) {
                                // Only errorCode 0 counts as a fix. Any other code is just logged,
                                // so the map receives no position.
                                if (amapLocation.errorCode == 0) {
                                    mListener!!.onLocationChanged(amapLocation as Location)
                                } else {
                                    val errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.errorInfo
                                    Log.e("AmapErr", errText)
                                }
                            }
                        }
                    })
                    //设置为高精度定位模式
                    mLocationOption?.locationMode = (AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    // A once-only request delivers a single fix and then stops, so each activation
                    // yields at most one update.
                    mLocationOption?.setOnceLocation(true)
                    mlocationClient!!.setLocationOption(mLocationOption)
                    mlocationClient!!.startLocation()
                }
            }

            override fun deactivate() {
                if (mlocationClient != null) {
                    mlocationClient!!.stopLocation()
                    mlocationClient!!.onDestroy()
                }
                mlocationClient = null
            }
        })

        aMap?.uiSettings?.isMyLocationButtonEnabled = true // 设置默认定位按钮是否显示
        aMap?.uiSettings?.setZoomInByScreenCenter(true);// 放大缩小时，使用 SDK 默认的放大缩小地图中心
        aMap?.uiSettings?.isZoomControlsEnabled = false// 隐藏缩放按钮

        // 自定义系统定位小蓝点
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
        // The transparent stroke colour, zero width and transparent fill hide the accuracy circle,
        // leaving only the gps_point icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.strokeWidth(0f)
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        aMap?.setMyLocationStyle(myLocationStyle)
        // Enabling the layer is what triggers activate on the source set above, so it must come
        // after setLocationSource.
        aMap?.isMyLocationEnabled = true
        // LOCATION_TYPE_LOCATE locates once and moves the camera to that position.
        aMap?.setMyLocationType(AMap.LOCATION_TYPE_LOCATE)
    }

    private fun getListData(){
        val map: MutableMap<String, String> = HashMap()
        // If shopInfoBean is null, the safe call yields null and toString sends the text "null".
        // An id of 42 is sent as "42".
        map["id"] = shopInfoBean?.id.toString() + ""
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    // Requests the page held in mCurrentPage every time the fragment resumes.
    override fun onResume() {
        super.onResume()
        if (mMapView != null) {
            mMapView.onResume()
        }
        getListData()
    }

    private fun refreshUI(){
        tvBusinessHoursValue.text = shopInfoBean?.business_hours
        tvConsultingTheTelephoneValue.text = shopInfoBean?.mobile
        tvAddress.text = shopInfoBean?.school_address
        // Kotlin string templates render a null distance or a null bean as the text "null".
        tvDistance.text = "距您：${shopInfoBean?.distance}"

        setWebViewContent(wvIntroduce, shopInfoBean?.description)
    }

    // Wraps the description in an HTML page, appends a script that resizes images, and loads the
    // result with a null base URL, so relative links have no base.
    private fun setWebViewContent(webview: WebView, description: String?) {
        val setting = webview.settings
        setting.loadWithOverviewMode = true
        webview.isVerticalScrollBarEnabled = false //取消垂直滚动条
        webview.isHorizontalScrollBarEnabled = false //取消水平滚动条
        setting.textSize = WebSettings.TextSize.NORMAL
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.allowUniversalAccessFromFileURLs = false
        setting.allowFileAccess = false
        setting.allowFileAccessFromFileURLs = false
        webview.getSettings().setJavaScriptEnabled(true)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.webViewClient = WebViewClient()

        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // String concatenation turns a null description into the literal text "null" in the body.
        var content: String = "<html><body>" + description + "</body></html>"
        content = "<p style='font-size:18px;text-align:center;'></p>" + content
        // The script is appended after the closing html tag, so it runs once the body's img
        // elements exist. Width 100% with height auto scales each image to the column while
        // keeping its aspect ratio.
        content += "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');"
        content += "for(var i = 0; i<imgs.length; i++){"
        content += "imgs[i].style.width = '100%';"
        content += "imgs[i].style.height = 'auto';"
        content += "}</script>"

        webview.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "utf-8", null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //电话
            R.id.tvConsultingTheTelephoneValue -> {
                // The dialog is shown only when there is a bean with a non-empty mobile; otherwise
                // a toast is shown.
                if (shopInfoBean != null && !StringUtils.isEmpty(shopInfoBean?.mobile)) {
                    val phone = shopInfoBean?.mobile
                    MessageDialog.show(context as DirectlySchoolDetailActivity, null, "拨打$phone?", "确定", "取消", "")
                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                        .setOnOkButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                            baseDialog?.doDismiss()
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            startActivity(
                                Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:$phone")
                                )
                            )
                            true
                        }
                } else {
                    toast("未找到对应电话号码")
                }
            }
            //地址点击跳转地图
            R.id.llAddress -> {
                if (shopInfoBean == null) {
                    toast("未设置经纬度坐标")
                    return
                }
                // A null bean field becomes "" through the elvis operator and is then caught by
                // the isEmpty check below.
                val scLatitude = shopInfoBean?.lat?.toString() ?: ""
                val scLongitude = shopInfoBean?.lon?.toString() ?: ""
                if (TextUtils.isEmpty(scLatitude) || TextUtils.isEmpty(scLongitude)) {
                    toast("未设置经纬度坐标")
                    return
                }
                // Created on first use and reused for later address taps.
                if (fakeNavUtils == null) {
                    fakeNavUtils = FakeNavUtils()
                }
                fakeNavUtils?.startNav(activity as Activity?, scLatitude, scLongitude)
            }
        }
    }


    // Example: page 1 with 10 items replaces the list; page 2 with 10 more grows it to 20; an
    // empty page 2 shows the load-complete toast and leaves the list as it was. An empty page 1
    // keeps the previous mDataList, which is handed to the adapter again.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<TeamInfoBean>>) {
        val list: List<TeamInfoBean>? = detailInfoBean.data
        rlvList.visibility = View.VISIBLE
        if (null != list && list.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = list
            } else {
                (mDataList as MutableList<TeamInfoBean>?)?.addAll(list)
            }
        } else if (mCurrentPage == 1) {
            showEmptyView()
        } else {
            toast(R.string.strAlreayLoadComplete)
        }
        teamElegantDemeanourListAdapter.setList(mDataList)
    }

    // The response is ignored. Visibility depends only on mCurrentPage, through showEmptyView.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    // On page 1, both the list and tvTeamDes are hidden; on later pages, both stay visible so rows
    // that are already loaded remain on screen.
    private fun showEmptyView(){
        if (mCurrentPage == 1) {
            rlvList.visibility = View.GONE
            tvTeamDes.visibility = View.GONE
        } else {
            tvTeamDes.visibility = View.VISIBLE
            rlvList.visibility = View.VISIBLE
        }
    }

    // The map view is destroyed before the base class tears down the view hierarchy.
    override fun onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (mMapView != null) {
            mMapView.onPause()
        }
    }

    // The map's own state is saved into the same bundle whose contents are passed to
    // mMapView.onCreate in initLocationMap.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState)
        }

    }
}
