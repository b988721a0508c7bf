/*
 * Generic response wrapper: Gson fills data from "data", "datas" or "result".
 */
package com.ixrelin.v6.entity

import com.google.gson.annotations.SerializedName

class OutLayerInfoV6Bean<T> {
    @SerializedName(value = "data",alternate = ["datas","result"])
    var data: T? = null
    var version: String? = ""
}
