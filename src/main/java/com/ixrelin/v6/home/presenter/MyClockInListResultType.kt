package com.ixrelin.v6.home.presenter

import com.google.gson.reflect.TypeToken
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.mirinor.baselibrary.entity.V2GeneralResult

/**
 * 我的打卡列表的解析类型
 */
class MyClockInListResultType : TypeToken<V2GeneralResult<OutLayerInfoBean<MutableList<MyClockInShopBean>>>>()
