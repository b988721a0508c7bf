/*
 * Shows where a red packet can be claimed on a map and lets the user share it. initData copies the
 * packet from the launch bundle into fields; its coordinates and radius then draw a red circle and
 * centre the camera on it. The host's lifecycle calls are passed on to the map view. Tapping share
 * asks the presenter for a share domain. getClockInShareUrlSuccess stores that domain and opens
 * the share popup, and the chosen platform is then sent a web link built from the domain and
 * strId.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.presenter.ToReceiveRedPacketNotScopePresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_to_receive_red_packet_not_scope.*

class ToReceiveRedPacketNotScopeActivity : BaseMvpActivity<ToReceiveRedPacketNotScopePresenter>() {

    // Packet id from the bundle key "id"; sent as the second argument to the share URL builder.
    private var strId: String? = ""
    // Source of the address, remaining count, coordinates, radius, cover and title; when it is
    // null, every field copied from it is null too.
    private var platRedPacketNewsInfoBean: PlatRedPacketNewsInfoBean? = null


    //地图的部分
    var aMap: AMap? = null
    // Stored by the location source's activate so each location fix can be handed to the map's
    // location layer.
    var mListener: LocationSource.OnLocationChangedListener? = null
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    //纬度
    var local_X: String? = ""

    //经度
    var local_Y: String? = ""

    //红包范围半径
    var strMaxDistance: String? = ""

    // Share domain; stays null until getClockInShareUrlSuccess sets it, and shareToPlatform passes
    // it to the URL builder as it stands.
    var baseUrl: String? = null

    /**
     * 创建presenter
     */
    override fun getPresenter(): ToReceiveRedPacketNotScopePresenter = ToReceiveRedPacketNotScopePresenter()

    /**
     * 获取布局id
     */
    override fun getResId(): Int = R.layout.activity_to_receive_red_packet_not_scope

    /**
     * 初始化数据
     */
    override fun initData() {
        strId = mBundle.getString("id")
        platRedPacketNewsInfoBean = mBundle.getParcelable<PlatRedPacketNewsInfoBean>("redPacketInfo")
        // Both values come from the nullable bean through safe calls, so a missing bean passes
        // null to setText.
        tvAddress.setText(platRedPacketNewsInfoBean?.address)
        tvRedNum.setText(platRedPacketNewsInfoBean?.remain_count)
        local_X = platRedPacketNewsInfoBean?.local_x
        local_Y = platRedPacketNewsInfoBean?.local_y
        strMaxDistance = platRedPacketNewsInfoBean?.max_distance
        // Called last so the coordinate and radius fields are already filled.
        initLocationMap()
    }

    override fun initView() {
        tvTitle.setText("领取红包")
        toolbar_back.setOnClickListener { onBackPressed() }
        ivClickShare.setOnClickListener(this)
    }

    private fun initLocationMap() {
        // The map view is created here, inside data setup, so getMap below has a view to read
        // from.
        mMapView.onCreate(savedInstanceState)
        // The null guard makes the circle and camera setup run only once, even if this method is
        // called again.
        if (aMap == null) {
            aMap = mMapView.getMap()
            if (aMap != null && aMap?.uiSettings != null) {
                aMap?.uiSettings?.setRotateGesturesEnabled(false)
            }
            if (aMap != null) {
                // This relative zoom is replaced by initAMap's absolute camera position, so the
                // map ends at zoom 14.
                aMap?.moveCamera(CameraUpdateFactory.zoomBy(4f))
            }
            // Throws NullPointerException if the coordinate is null and NumberFormatException if
            // the text is not a number; local_X is the latitude, as LatLng takes latitude first.
            val latLng = LatLng(
                local_X!!.toDouble(),
                local_Y!!.toDouble()
            )
            if (aMap != null) {
                // Radius is in metres, so a max_distance of "500" draws a 500 m circle. The fill
                // has alpha 20 of 255, about 8% opaque red, under a solid red 10 px outline.
                aMap?.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(strMaxDistance!!.toDouble()) // 设置圆形的半径
                        .fillColor(Color.argb(20, 255, 0, 0)) // 设置圆形的填充色。
                        .strokeColor(Color.argb(255, 255, 0, 0)) // 设置圆形轮廓颜色
                        .strokeWidth(10f)
                )
            }
            // Runs after the circle is added, so the camera centres on the circle's middle.
            initAMap()
        }
    }

    private fun initAMap() {
        val latLng = LatLng(
            local_X!!.toDouble(),
            local_Y!!.toDouble()
        )
        // Absolute position: target, zoom 14, tilt 0, bearing 0.
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                latLng,
                14f,
                0f,
                0f
            )
        )
        if (aMap != null) {
            aMap?.moveCamera(update)
        }
    }

    private fun setUpMap() {
        aMap?.setOnMapClickListener {

        }
        // The client is built lazily in activate; because deactivate nulls it, the next activate
        // builds a new one.
        aMap?.setLocationSource(object : LocationSource {
            override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
                mListener = onLocationChangedListener
                if (mlocationClient == null) {
                    mlocationClient =
                        AMapLocationClient(applicationContext)
                    mLocationOption = AMapLocationClientOption()
                    // Fixes are forwarded only while a listener is held and the location is not
                    // null; error code 0 marks success, and any other code is logged with its info
                    // text.
                    mlocationClient!!.setLocationListener(object : AMapLocationListener {
                        override fun onLocationChanged(amapLocation: com.amap.api.location.AMapLocation?) {

                            if (mListener != null && amapLocation != null) {
                                if (amapLocation.getErrorCode() == 0) {
                                    //显示系统小蓝点
                                    mListener!!.onLocationChanged(amapLocation)
                                } else {
                                    val errText =
                                        "定位失败," + amapLocation.getErrorCode()
                                            .toString() + ": " + amapLocation.getErrorInfo()
                                    Log.e("AmapErr", errText)
                                }
                            }
                        }

                    })
                    mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    // One-shot mode: the client stops after a single fix.
                    mLocationOption?.setOnceLocation(true)
                    mlocationClient!!.setLocationOption(mLocationOption)
                    mlocationClient!!.startLocation()

                }
            }

            // Stops and destroys the client before dropping the reference, so no location
            // callbacks outlive the source.
            override fun deactivate() {
                if (mlocationClient != null) {
                    mlocationClient?.stopLocation()
                    mlocationClient?.onDestroy()
                }
                mlocationClient = null
            }
        })
        aMap?.getUiSettings()?.setMyLocationButtonEnabled(true) //设置默认定位按钮是否显示
        aMap?.getUiSettings()?.setZoomInByScreenCenter(true)
        val uiSetting: UiSettings? = aMap?.getUiSettings()
        uiSetting?.setZoomControlsEnabled(false)
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.gps_point)
        ) // 设置小蓝点的图标
        // Transparent stroke, zero width and a transparent fill hide the accuracy circle, so only
        // the custom point icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0)) // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeWidth(0f) // 自定义精度范围的圆形边框宽度
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.setMyLocationEnabled(true) // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // LOCATION_TYPE_LOCATE centres on the fix once without following later movement.
        aMap?.setMyLocationType(AMap.LOCATION_TYPE_LOCATE)
    }

    // The map view must receive the same lifecycle calls as the activity, in this order relative
    // to super.
    override fun onResume() {
        super.onResume()
        if (mMapView != null) {
            mMapView.onResume()
        }
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        // Super runs first, then the map view frees its resources.
        super.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy()
        }
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        if (mMapView != null) {
            mMapView.onPause()
        }
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (mMapView != null) {
            // Lets the map view save its own state into the same bundle.
            mMapView.onSaveInstanceState(outState)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClickShare -> {
                // Sends an empty parameter map. The popup opens only when
                // getClockInShareUrlSuccess runs, not on this click.
                mPresenter.getShareDomainUrl(HashMap<String, String>())
            }
        }
    }

    /**
    :获取分享地址出错
     * */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {

        // Only hides the loading dialog; baseUrl keeps its previous value and no popup opens.
        disDialogLoding()
    }

    /**
    :获取分享地址成功
     * */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // data is nullable, so a response without data leaves baseUrl null while the popup still
        // opens.
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    private fun openSelectSharePop() {
        // The popup's bitmap arguments are ignored; each button only picks the share target.
        val popupWindow = CommonSharePopupWindow(this, null)
        popupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        })
        // Anchored to the root of the window's decor view.
        popupWindow.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Uses the packet cover as a network image when it is not empty, otherwise the launcher
        // icon.
        val umImage = if (!StringUtils.isEmpty(platRedPacketNewsInfoBean?.cover)) {
             UMImage(this, platRedPacketNewsInfoBean?.cover)//网络图片
        } else {
            UMImage(this, R.mipmap.ic_launcher)//本地图片
        }

        val hongBaoUrl: String =  ShareInfoConstants.getPacketShareUrl(
            baseUrl,
            strId
        )
        // Prefixing "" turns the value into a new String for the web share.
        val web =  UMWeb("" + hongBaoUrl);
        web.setDescription("嗨~对面的小可爱 商家红包拿起来 分享出去你最nice！");
        web.setThumb(umImage);
        // Kotlin string concatenation turns a null title into the text "null".
        web.setTitle("" + platRedPacketNewsInfoBean?.title);
        // The callback only shows a toast with the outcome; onStart does nothing.
        ShareAction(this@ToReceiveRedPacketNotScopeActivity).withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }
            })
            .share()
    }

}
