/*
 * Builds processing URLs by appending an x-oss-process parameter: a fill-mode resize for images
 * and a jpg snapshot for videos, sized by whichever of width and height are given. Both methods
 * join with "&" when the URL already contains "?" and with "?" otherwise. Both return an empty
 * string when the URL is empty or neither dimension is set. Dimension strings are appended
 * unchecked.
 */
package com.ixrelin.multiartplatform.utils;

import android.text.TextUtils;

public class ImageSizeDisposeUrlUtils {
    /**
     * description 处理图片尺寸的url
     * 更改url的尺寸，按照url的功能进行利用
     * **/
    public static String getFixedSizeImageUrl(String url, String fixWidth, String fixHeight) {
        // Stays empty only on the early returns. Every other input combination assigns exactly one
        // value below, because the three conditions exclude one another.
        String returnUrl = "";

        //如果url为空，返回空白url地址
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //url中是否已含有参数符号
        if (url.contains("?")) {
            if (TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果没有宽高
                return "";
            } else if (!TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果只有宽度
                //采取按宽度计算的方式，完整的宽高图片获得
                //返回的地址是完整地址
                returnUrl = url + "&x-oss-process=image/resize,m_fill,w_" + fixWidth;
            }

            // A separate if rather than else-if, yet it cannot overlap the branch above: that
            // branch needs a width and this one needs none.
            if (TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果只有高度
                //采取按高度计算的方式，完整的宽高图片获得
                //返回的地址是完整地址
                returnUrl = url + "&x-oss-process=image/resize,m_fill,h_" + fixHeight;
            }

            // Example: url "a.jpg?v=1" with width "200" and height "100" gives
            // "a.jpg?v=1&x-oss-process=image/resize,m_fill,w_200,h_100"; url "a.jpg" with the same
            // sizes gets "?" instead.
            if (!TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果宽度，高度也都有
                returnUrl = url + "&x-oss-process=image/resize,m_fill,w_" + fixWidth + ",h_" + fixHeight;
            }

        }else {
            //url中不含有参数符号

            if (TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果没有宽高
                return "";
            } else if (!TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果只有宽度

                //采取按宽度计算的方式，完整的宽高图片获得
                //返回的地址是完整地址
                returnUrl = url + "?x-oss-process=image/resize,m_fill,w_" + fixWidth;
            }

            if (TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果只有高度
                //采取按高度计算的方式，完整的宽高图片获得
                //返回的地址是完整地址
                returnUrl = url + "?x-oss-process=image/resize,m_fill,h_" + fixHeight;
            }

            if (!TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果宽度，高度也都有
                returnUrl = url + "?x-oss-process=image/resize,m_fill,w_" + fixWidth + ",h_" + fixHeight;
            }

        }

        return returnUrl;
    }

    /**
     * description 处理视频尺寸的url
     * 更改url的尺寸，按照url的功能进行利用
     * **/
    public static String getFixedSizeVideoUrl(String url, String fixWidth, String fixHeight) {
        String returnUrl = "";
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // Same selection logic as the image method; only the processing value differs, with the
        // fixed t_2 and f_jpg parameters placed before the size.
        if (url.contains("?")) {
            if (TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果没有宽高
                return "";
            } else if (!TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果只有宽度
                returnUrl = url + "&x-oss-process=video/snapshot,t_2,f_jpg,w_" + fixWidth;
            }

            if (TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果只有高度
                returnUrl = url + "&x-oss-process=video/snapshot,t_2,f_jpg,h_" + fixHeight;
            }

            if (!TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果宽度，高度也都有
                returnUrl = url + "&x-oss-process=video/snapshot,t_2,f_jpg,w_" + fixWidth + ",h_" + fixHeight;
            }
        }else {
            if (TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果没有宽高
                return "";
            } else if (!TextUtils.isEmpty(fixWidth) && TextUtils.isEmpty(fixHeight)) {
                //如果只有宽度
                //采取按宽度计算的方式，完整的宽高图片获得
                //返回的地址是完整地址
                returnUrl = url + "?x-oss-process=video/snapshot,t_2,f_jpg,w_" + fixWidth;
            }

            if (TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果只有高度
                //采取按高度计算的方式，完整的宽高图片获得
                //返回的地址是完整地址
                returnUrl = url + "?x-oss-process=video/snapshot,t_2,f_jpg,h_" + fixHeight;
            }

            // Example: url "v.mp4" with width "300" and no height gives
            // "v.mp4?x-oss-process=video/snapshot,t_2,f_jpg,w_300".
            if (!TextUtils.isEmpty(fixWidth) && !TextUtils.isEmpty(fixHeight)) {
                //如果宽度，高度也都有
                returnUrl = url + "?x-oss-process=video/snapshot,t_2,f_jpg,w_" + fixWidth + ",h_" + fixHeight;
            }
        }
        return returnUrl;
    }
}
