/*
 * Shows a map for one record: initData reads a centre and a radius from mBundle, then
 * initLocationMap draws a translucent red circle at that centre and moves the camera onto it.
 * local_X is used as latitude and local_Y as longitude. setUpMap connects the map's location layer
 * to a one-shot, high-accuracy AMapLocationClient, which is created on activate and destroyed on
 * deactivate. handler reacts to fence-add results by showing a toast and, on success, drawing the
 * circle again. The activity's lifecycle callbacks are passed on to the MapView.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.amap.api.fence.GeoFence
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MyLocationStyle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.RedPacketMapPresenter
import java.util.ArrayList

class RedPacketMapActivity : BaseMvpActivity<RedPacketMapPresenter>() {

    var aMap: AMap? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null//可用于activate()方法的location setter
    private var mlocationClient: AMapLocationClient? = null//定位管理
    private var mLocationOption: AMapLocationClientOption? = null//定位参数实体类

    /**
     * Parsed by drawFence2Map as the circle radius in metres, so it must hold a number once
     * initData has run.
     */
    var strMaxDistance: String? = ""
    var strId: String? = ""

    var local_X: String? = ""
    var local_Y: String? = ""

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. what 0
     * means success, with a custom id in obj; what 1 means failure, with the error code in arg1.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val stringBuffer = StringBuffer()
                    stringBuffer.append("添加围栏成功")
                    // The cast throws if obj is null or is not a String.
                    val customId = msg.obj as String
                    if (!TextUtils.isEmpty(customId)) {
                        // Appended with no separator, so id "a1" gives "添加围栏成功customId: a1".
                        stringBuffer.append("customId: ${customId}")
                    }
                    Toast.makeText(applicationContext, stringBuffer.toString(), Toast.LENGTH_SHORT).show()

                    // Each call adds one more circle on top of the circles already drawn; none are
                    // removed.
                    drawFence2Map()
                }
                1 -> {
                    val errorCode = msg.arg1
                    Toast.makeText(applicationContext, "添加围栏失败 $errorCode", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
    /**
     * Collects every centre passed to drawFence2Map; one builder is shared for the whole activity.
     */
    private val boundsBuilder = LatLngBounds.Builder()
    var fenceList: List<GeoFence> = ArrayList<GeoFence>()

    override fun getResId(): Int {
        return R.layout.activity_red_packet_map
    }

    override fun getPresenter(): RedPacketMapPresenter {
        return RedPacketMapPresenter()
    }

    private fun drawFence2Map() {
        val centerLatLng = LatLng(local_X!!.toDouble(), local_Y!!.toDouble())
        if (aMap != null) {
            aMap!!.addCircle(
                CircleOptions().center(centerLatLng)
                    .radius(strMaxDistance!!.toDouble()).fillColor(Color.argb(20, 255, 0, 0)).strokeColor(
                        Color.argb(255, 255, 0, 0)
                    ).strokeWidth(10f)
            )
        }
        // This runs even when aMap is null, so the bounds still record the centre.
        boundsBuilder.include(centerLatLng)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = "查看地图"
        // All four values must be read before initLocationMap, because it draws and centres from
        // them at once.
        strId = mBundle.getString("id");
        strMaxDistance = mBundle.getString("maxDistance");
        local_X = mBundle.getString("local_X");
        local_Y = mBundle.getString("local_Y");
        initLocationMap()
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            finish()
        }
    }

    private fun initLocationMap() {
        // The MapView gets its onCreate before getMap, so the map is set up before it is drawn on.
        findViewById<MapView>(R.id.mMapView).onCreate(savedInstanceState)
        // 地图初始化
        if (null == aMap) {
            aMap = findViewById<MapView>(R.id.mMapView).getMap()
            aMap?.uiSettings?.isRotateGesturesEnabled = false

            // This relative zoom is replaced by initAMap, which sets the absolute zoom to 14.
            aMap?.moveCamera(CameraUpdateFactory.zoomBy(4F))
            // The circle is drawn before the camera move, and both rely on aMap having just been
            // assigned.
            drawFence2Map()
            initAMap()
        }
    }

    //地图移动到位
    private fun initAMap() {
        val latLng = LatLng(local_X!!.toDouble(), local_Y!!.toDouble())
        // A zoom of 14 with no tilt or rotation looks straight down at the fence centre.
        val position = CameraPosition(
            latLng,
            14f, // 设置地图的缩放级别（3-20）
            0F,  // 设置当前位置的地点在地图上的倾斜角度（0-90）
            0F   // 设置地图面向的方向（0-360）
        )
        aMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    /**
     * Turns on the my-location layer. The map calls activate when the layer needs fixes and
     * deactivate when it no longer does.
     */
    private fun setUpMap() {
        //监听点击坐标事件
        aMap?.setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
            }
        })
        aMap?.setLocationSource(object : LocationSource {
            override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
                // Stored so that the client's callback, set up below, can pass fixes to the map.
                mListener = onLocationChangedListener

                //初始化定位
                if (mlocationClient == null) {
                    mlocationClient = AMapLocationClient(applicationContext)
                    //初始化定位参数
                    mLocationOption = AMapLocationClientOption()
                    //设置定位监听
                    mlocationClient!!.setLocationListener(object : AMapLocationListener {
                        override fun onLocationChanged(aMapLocation: AMapLocation?) {
                            if (mListener != null && aMapLocation != null) {
                                // Only error code 0 counts as a fix and moves the blue dot; other
                                // codes are just logged.
                                if (aMapLocation!!.errorCode == 0) {
                                    // 显示系统小蓝点
                                    mListener!!.onLocationChanged(aMapLocation)
                                } else {
                                    val errText = "定位失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                                    Log.e("AmapErr", errText)
                                }
                            }
                        }
                    })

                    //设置为高精度定位模式
                    mLocationOption?.locationMode =
                        AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    //单次定位
                    mLocationOption?.isOnceLocation = true
                    //设置定位参数
                    mlocationClient!!.setLocationOption(mLocationOption)
                    // Start is called after the options are set, so this one request uses
                    // high-accuracy mode and returns a single fix.
                    mlocationClient!!.startLocation()
                }
            }

            override fun deactivate() {
                if (mlocationClient != null) {
                    mlocationClient?.stopLocation()
                    mlocationClient?.onDestroy()
                }
                // Setting the client to null lets a later activate build a fresh client.
                mlocationClient = null
            }
        })


        aMap?.uiSettings?.isMyLocationButtonEnabled = true
        aMap?.uiSettings?.setZoomInByScreenCenter(true)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        //图标
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.gps_point)
        )//设置定位的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(0f)//设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))//设置定位蓝点精度圆圈的填充颜色的方法。
        aMap?.myLocationStyle = myLocationStyle
        // Enabling the layer after setting the location source and style means the custom icon and
        // clear accuracy circle apply from the first fix.
        aMap?.isMyLocationEnabled = true
        aMap?.setMyLocationType(AMap.LOCATION_TYPE_LOCATE)
    }

    /**
     * The MapView has to follow the activity's resume, pause, destroy and save-state, so each
     * callback forwards the call after running super.
     */
    override fun onResume() {
        super.onResume()
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView).onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView).onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView).onPause()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (findViewById<MapView>(R.id.mMapView) != null) {
            findViewById<MapView>(R.id.mMapView).onSaveInstanceState(outState)
        }
    }

}
