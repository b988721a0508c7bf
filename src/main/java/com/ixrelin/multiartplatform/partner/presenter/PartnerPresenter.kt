/*
 * Presenter bound to PartnerFragment, adding nothing beyond BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.partner.presenter

import com.ixrelin.multiartplatform.partner.fragment.PartnerFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class PartnerPresenter : BasePresenterImpl<PartnerFragment?>()
