/*
 * Ties the base presenter to the marketing class collection activity and declares nothing further.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.MyMarketingClassCollectActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyMarketingClassCollectPresenter:BasePresenterImpl<MyMarketingClassCollectActivity>() {

}
