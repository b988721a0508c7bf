/*
 * Presenter bound to the team user list activity, with no members of its own.
 */
package com.ixrelin.multiartplatform.mine.presenter

import com.ixrelin.multiartplatform.mine.activity.MyConsultantTeamUserListActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MyConsultantTeamUserListPresenter : BasePresenterImpl<MyConsultantTeamUserListActivity>() {
}
