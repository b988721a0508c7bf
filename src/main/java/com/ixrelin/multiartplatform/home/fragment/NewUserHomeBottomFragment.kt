/*
 * Builds the lower part of a home screen, with one tab and one pager page for each of the user's
 * classes. initData copies the current synthesis id from the parent HomeV2Fragment, attaches the
 * pager adapter, and links the tab layout to the pager with ViewPager2Delegate. It then requests
 * the class list with that id. When the list arrives, a shared iterator drives recursive
 * tabAddView calls that add a label and a ClassCourseHomeContentFragment per class. The finished
 * fragmentList is then given to the adapter. Each page change pauses video playback and posts a
 * FabuImageButtonEvent carrying the selected class id.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.entity.FabuImageButtonEvent
import com.ixrelin.multiartplatform.home.presenter.NewUserHomeBottomPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

class NewUserHomeBottomFragment() : BaseMvpFragment<NewUserHomeBottomPresenter>() {
    var smartPagerAdapter: MainAdapter? = null
    /**
     * The contains check keeps a layout from being registered twice if initData runs again.
     */
    val tabLayoutList = mutableListOf<DslTabLayout>()
    /**
     * Filled in class-list order, so pager position i matches classInfoDataBeanList index i.
     */
    private val fragmentList by lazy { mutableListOf<Fragment>() }
    var classInfoDataBeanList: List<ClassInfoDataBean>? = null
    var bundle: Bundle? = null

    /**
     * Shared between getMyClassListSuccess and the tabAddView recursion. Each call advances it by
     * one class.
     */
    var iterator: Iterator<ClassInfoDataBean>? = null
    override fun getResId(): Int {
        return R.layout.frag_new_user_home_bottom
    }
    var strCurrentSynthesisId = ""
    override fun getPresenter(): NewUserHomeBottomPresenter {
        return NewUserHomeBottomPresenter()
    }

    override fun initView(view:View) {

    }

    override fun initData() {
        smartPagerAdapter = activity?.let { MainAdapter(it) }
        // Requires the parent to be a HomeV2Fragment, since the cast throws otherwise. A null id
        // becomes the text "null".
        strCurrentSynthesisId = (parentFragment as HomeV2Fragment).strCurrentSynthesisId.toString()
        requireView().findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
        var layout = requireView().findViewById<DslTabLayout>(R.id.dlTab)
        if (!tabLayoutList.contains(layout)) {
            tabLayoutList.add(layout)
        }
        //增加ViewPager页面切换监听
        requireView().findViewById<ViewPager2>(R.id.vpContent).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                // Stops any playing video before the newly selected page shows.
                GSYVideoManager.onPause()
                val userVersion = PreferenceProvider.userVersion
                Log.e("zjn", "上传班级 A id = " +  classInfoDataBeanList?.get(position)?.id)
                // Kotlin's `or` evaluates both sides. The flag is true only for user version "2"
                // or "5", so "5" posts true and "3" posts false.
                if (("2" == userVersion) or ("5"==userVersion)) {
                    // The id is null while no class list has been received.
                    RxBus.getDefault().post(FabuImageButtonEvent(true, classInfoDataBeanList?.get(position)?.id))
                } else {
                    RxBus.getDefault().post(FabuImageButtonEvent(false, classInfoDataBeanList?.get(position)?.id))
                }
            }
        })
        for (item in tabLayoutList) {
            ViewPager2Delegate.install(requireView().findViewById(R.id.vpContent), item)
        }
        Log.e("zht"," "+ strCurrentSynthesisId)
        var map = HashMap<String, String>()
        map["id"] = strCurrentSynthesisId
        mPresenter.getMyClassList(map)
    }
    /**
     * Styles a tab label: grey, centred, 16sp, single line, with 4dp top and bottom padding and
     * 15dp right padding converted by DensityUtil.dip2px.
     */
    private fun setTextView(tv: TextView, string: String) {
        tv.text = string
        tv.setTextColor(resources.getColor(R.color.text666666))
        tv.gravity = Gravity.CENTER
        tv.textSize = 16f
        tv.isSingleLine = true
        tv.setPadding(
            0,
            DensityUtil.dip2px(context, 4f),
            DensityUtil.dip2px(context, 15f),
            DensityUtil.dip2px(context, 4f)
        )
    }
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
    /**
     * A null or empty list returns early, leaving the pager without pages. Otherwise all tabs are
     * built before the adapter gets the fragments. For example, 3 classes give 3 labels and pages
     * 0 to 2.
     */
    fun getMyClassListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ClassInfoDataBean>>){
        classInfoDataBeanList = outLayerInfoBean.data
        if (classInfoDataBeanList == null || classInfoDataBeanList?.isEmpty() == true) {
            return
        }
        iterator = classInfoDataBeanList!!.iterator()
        // 逐个添加班级标签页
        if (iterator!!.hasNext()) tabAddView((iterator!!.next()))
        smartPagerAdapter?.fragments = fragmentList
    }
    /**
     * Recursion depth equals the number of classes. A null element or a null name makes the `!!`
     * throw.
     */
    private fun tabAddView(cate: ClassInfoDataBean?) {
        var layout = requireView().findViewById<DslTabLayout>(R.id.dlTab)
        var tv = TextView(context)
        setTextView(tv, cate?.name!!)
        layout.addView(tv)
        // Each child page receives its class and the synthesis id copied in initData.
        fragmentList.add(ClassCourseHomeContentFragment.newInstance(cate!!, strCurrentSynthesisId ))
        if (iterator != null) {
            if (iterator!!.hasNext()) tabAddView((iterator!!.next()))
        }
    }
    /**
     * A failed request builds no tabs or pages.
     */
    fun getMyClassListError(simpleResponse: V2SimpleResponse){

    }

}
