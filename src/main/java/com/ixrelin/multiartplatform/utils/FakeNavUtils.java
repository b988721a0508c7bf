/*
 * Offers a bottom popup for choosing a navigation app, then launches the chosen app with the given
 * latitude and longitude. startNav checks installed packages through the package manager and turns
 * the results into labels with getMaps. It hands those labels to showMapSelectPopuwindow, which
 * switches on the rows whose label appears. Each row's click listener calls one of the open*Navi
 * methods, which builds an app-specific URI, fires an ACTION_VIEW intent and then dismisses the
 * popup. Coordinates travel as strings and are pasted into URIs without encoding; only the web-map
 * row converts them first.
 */
package com.ixrelin.multiartplatform.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.entity.GPS;

import java.util.ArrayList;
import java.util.List;

public class FakeNavUtils {

    public void startNav(Activity act, String lat, String lon) {
        // Each flag is true only when the package manager knows that package; the list gets a label
        // only for the first two flags.
        List<String> mapList = getMaps(isInstallByread(act, "com.autonavi.minimap"), isInstallByread(act, "com.baidu.BaiduMap"), isInstallByread(act, "com.google.android.apps.maps"));
        // getMaps never returns null, so the list is empty exactly when neither of the two
        // labelled packages is installed. A device with only the third package also gets the toast
        // instead of the popup.
        if (mapList != null && !mapList.isEmpty()) {
            showMapSelectPopuwindow(act,
                    mapList, lat, lon);
        }else{
            ToastUtils.INSTANCE.showToast(act,"请安装地图软件");
        }

    }

    // 通过包管理器判断是否安装软件（其他应用的数据目录不可见）
    private boolean isInstallByread(Activity act, String packageName) {
        // With flags 0, getPackageInfo either returns or throws NameNotFoundException, so the
        // exception serves as the not-installed answer rather than an error.
        try {
            act.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Labels are added in a fixed order and must match the strings that showMapSelectPopuwindow
     * searches for with contains; otherwise the matching row never becomes visible.
     */
    private List<String> getMaps(boolean gaode, boolean baidu, boolean google) {
        List<String> list = new ArrayList<>();
        if (gaode) {
            list.add("高德地图");
        }
        if (baidu) {
            list.add("百度地图");
        }
        return list;
    }

    // 高德导航
    private void openGaoDeNavi(Activity act, String lat, String lon) {
        // lat and lon go in exactly as given; for lat "30.5" and lon "114.3" the URI ends
        // "&lat=30.5&lon=114.3&dev=1&style=0".
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("yitu8_driver").append("&lat=")
                .append(lat).append("&lon=").append(lon)
                .append("&dev=").append(1).append("&style=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(stringBuffer.toString()));
        intent.addCategory("android.intent.category.DEFAULT");
        // Setting the package keeps any other app from answering the URI. Unlike the Baidu and
        // Google paths, startActivity is not wrapped in a try, so whatever it throws reaches the
        // row's click listener.
        intent.setPackage("com.autonavi.minimap");
        act.startActivity(intent);
    }

    // 百度导航
    private void openBaiduNavi(Activity act, String lat, String lon) {
        try {
            StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=")
                    .append(lat).append(",").append(lon)
                    .append("&type=TIME");
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.baidu.BaiduMap");
            act.startActivity(intent);
        } catch (Exception e) {
            // A failed launch is printed and swallowed here, and the caller dismisses the popup
            // either way.
            e.printStackTrace();
        }
    }

    // 谷歌网页导航
    private void openWebGoogleNavi(Activity act, String lat, String lon) {
        // A plain http URL with no package set, so any handler of web links may open it; lat
        // "30.5" and lon "114.3" end the query with "q=30.5,114.3".
        StringBuffer stringBuffer = new StringBuffer("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=")
                .append(lat).append(",").append(lon);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        act.startActivity(intent);
    }


    // google导航
    private void openGoogleNavi(Activity act, String lat, String lon) {
        try {
            StringBuffer stringBuffer = new StringBuffer("google.navigation:q=").append(lat).append(",").append(lon).append("&mode=d");
            Intent launchIntent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            launchIntent.setPackage("com.google.android.apps.maps");
            act.startActivity(launchIntent);
        } catch (Exception e) {
            ToastUtils.INSTANCE.showToast(act,"您的手机暂不支持该操作");
            e.printStackTrace();
        }
    }

    /**
     * 地图选择框
     *
     * @param activity
     */
    private void showMapSelectPopuwindow(final Activity activity, List<String> datas, final String lat, final String lon) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Inflated without a parent. The PopupWindow below sizes the content MATCH_PARENT both
        // ways, so it covers the whole window and the parent frame acts as a backdrop.
        final View rootView = LayoutInflater.from(activity).inflate(R.layout.nav_map_popwindow, null);
        final PopupWindow m_popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A non-null background together with outside-touchable and focusable lets back presses
        // and outside touches dismiss the popup.
        m_popupWindow.setBackgroundDrawable(new BitmapDrawable());
        m_popupWindow.setOutsideTouchable(true);
        m_popupWindow.setTouchable(true);
        m_popupWindow.setFocusable(true);
        m_popupWindow.setAnimationStyle(R.style.dialogPopUpAnim);
        LinearLayout mThreeBaiduNav = rootView.findViewById(R.id.bd);//百度地图
        mThreeBaiduNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaiduNavi(activity, lat, lon);
                m_popupWindow.dismiss();
            }
        });

        LinearLayout mThreeGaodeNav = rootView.findViewById(R.id.gd);//高德地图
        mThreeGaodeNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGaoDeNavi(activity, String.valueOf(lat), String.valueOf(lon));
                m_popupWindow.dismiss();
            }
        });

        LinearLayout mThreeGoogleNav = rootView.findViewById(R.id.bj);//谷歌网页地图
        mThreeGoogleNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row converts coordinates: the inputs are read as BD-09 and turned into
                // GCJ-02 before the web URL is built. Double.valueOf throws NumberFormatException
                // for non-numeric strings, and nothing here catches it.
                GPS gps = GPSConverterUtils.bd09_To_Gcj02(Double.valueOf(lat), Double.valueOf(lon));
                openWebGoogleNavi(activity, String.valueOf(gps.getLat()), String.valueOf(gps.getLon()));
                m_popupWindow.dismiss();
            }
        });

        LinearLayout mThreeGNav = rootView.findViewById(R.id.gg);//谷歌地图。
        mThreeGNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoogleNavi(activity, lat, lon);
                m_popupWindow.dismiss();
            }
        });

        Log.e("tyb", "datas= " + datas.toString());
        // Rows are only ever switched to VISIBLE here, never hidden, so a row not named in datas
        // keeps the visibility its layout gives it. This loop never touches the gg row.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).contains("高德地图")) {
                mThreeGaodeNav.setVisibility(View.VISIBLE);
            }
            if (datas.get(i).contains("百度地图")) {
                mThreeBaiduNav.setVisibility(View.VISIBLE);
            }
            if (datas.get(i).contains("谷歌地图")) {
                mThreeGoogleNav.setVisibility(View.VISIBLE);
            }
        }
        // Because the popup fills the window, a tap on this frame dismisses without navigating.
        FrameLayout parent = rootView.findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_popupWindow.dismiss();
            }
        });
        rootView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_popupWindow.dismiss();
            }
        });
        // The window was just created, so isShowing is false and showAtLocation always runs,
        // placing it bottom-centre with no offset.
        if (!m_popupWindow.isShowing()) {
            m_popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
