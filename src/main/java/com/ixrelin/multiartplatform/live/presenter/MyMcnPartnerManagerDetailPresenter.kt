/*
 * Empty presenter that ties MyMcnPartnerManagerDetailActivity to BasePresenterImpl and adds no
 * requests.
 */
package com.ixrelin.multiartplatform.live.presenter

import com.ixrelin.multiartplatform.live.activity.MyMcnPartnerManagerDetailActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMcnPartnerManagerDetailPresenter : BasePresenterImpl<MyMcnPartnerManagerDetailActivity>()
