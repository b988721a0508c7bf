/*
 * Ties the base presenter to the play list activity and declares no requests.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class PlayListPresenter : BasePresenterImpl<PlayListActivity>()
