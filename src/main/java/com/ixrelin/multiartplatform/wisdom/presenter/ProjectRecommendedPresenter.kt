/*
 * Binds a presenter to ProjectRecommendedActivity through BasePresenterImpl and adds no requests
 * or members of its own.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.ProjectRecommendedActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class ProjectRecommendedPresenter : BasePresenterImpl<ProjectRecommendedActivity>(){
}
