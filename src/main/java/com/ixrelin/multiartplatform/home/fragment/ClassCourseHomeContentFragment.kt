/*
 * Shows one class's home page. The class bean comes from the arguments, and its synthesis_id
 * drives two presenter requests whose success callbacks fill the moments list and the hot-course
 * banner. Two tabs swap a child fragment in fl_class_content and restyle themselves, with the
 * material library shown first. The fragment also posts a FabuImageButtonEvent chosen by the
 * stored user version, and it listens on RxBus for refresh events that re-run both requests. Null
 * or empty results leave the lists as they were, and the error callbacks do nothing.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.StfRefreshEvent
import com.ixrelin.multiartplatform.home.activity.ClassActiveDetailActivity
import com.ixrelin.multiartplatform.home.activity.ClassActiveListActivity
import com.ixrelin.multiartplatform.home.activity.ComprehensiveSureOrderActivity
import com.ixrelin.multiartplatform.home.adapter.HomeClassMomentsListAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeHotCourseAdapter
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.home.entity.ClassInfoDataBean
import com.ixrelin.multiartplatform.home.entity.ComprehensiveCircleFriendsInfoBean
import com.ixrelin.multiartplatform.home.entity.FabuImageButtonEvent
import com.ixrelin.multiartplatform.home.presenter.ClassCourseHomeContentPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.youth.banner.config.IndicatorConfig
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_class_course_home_content.*
import java.util.HashMap

/**
 *   班级课程home页面
 */
@Suppress("DEPRECATION")
class ClassCourseHomeContentFragment : BaseMvpFragment<ClassCourseHomeContentPresenter>() {
    /**
     * Click handlers reuse this to hold extras for the next activity, and each handler replaces it
     * with a fresh Bundle.
     */
    var bundle: Bundle? = null
    /**
     * Read from the "content" argument in initData. getHotCourseList and getClassActiveList
     * dereference it with !!, so the fragment must be created with that argument, as newInstance
     * does.
     */
    var classInfoDataBean: ClassInfoDataBean? = null
    var smartPagerAdapter: MainAdapter? = null
    /**
     * Last non-empty moments page; item clicks read the id at the clicked position from it.
     */
    private var activeListInfoBeanList: MutableList<ComprehensiveCircleFriendsInfoBean>? = null
    private var courseInfoBeanList: MutableList<ComprehensiveCourseInfoBean>? = null
    /**
     * Page number copied from refresh events of type "1" or "2".
     */
    private var mCurrentPage: Int = 1
    private var refreshDisposable: Disposable? = null
    /**
     * Built on first access. If the fragment has no activity at that moment, the lazy value stays
     * null and every later ?. call on it is skipped.
     */
    private val homeHotCourseAdapter by lazy {
        activity?.let { HomeHotCourseAdapter(it,null) }
    }
    private val homeClassActiveListAdapter by lazy {
        HomeClassMomentsListAdapter()
    }

    /**
     * Which tab is highlighted: true for the material library, false for the class chat room.
     */
    private var isMaterialLib: Boolean = true

    override fun getResId(): Int = R.layout.frag_class_course_home_content

    override fun getPresenter(): ClassCourseHomeContentPresenter = ClassCourseHomeContentPresenter()

    override fun initData() {
        classInfoDataBean = arguments?.getParcelable("content")
        rlvClassActive.adapter = homeClassActiveListAdapter
        // The position indexes activeListInfoBeanList, the same list last handed to this adapter,
        // so the id matches the tapped row.
        homeClassActiveListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putString("id", activeListInfoBeanList?.get(position)?.id)
            startActivity(bundle, ClassActiveDetailActivity::class.java)
        }
        val userVersion = PreferenceProvider.userVersion
        // User versions "2" and "5" post true with the class id; any other value, including null,
        // posts false.
        if ("2" != userVersion && "5" != userVersion) {
            RxBus.getDefault().post(FabuImageButtonEvent(false, classInfoDataBean?.id))
        } else {
            RxBus.getDefault().post(FabuImageButtonEvent(true, classInfoDataBean?.id))
        }
        // Refresh type "1" reloads both lists from the event's page; type "2" only stores the page
        // without reloading. The subscription is disposed when the view is set up again or the
        // fragment is destroyed.
        refreshDisposable?.dispose()
        refreshDisposable = RxBus.getDefault().toObservable(StfRefreshEvent::class.java)
            .subscribe {
                val event = it as StfRefreshEvent
                if (!StringUtils.isEmpty(event.getRefreshType())) {
                    if ("1".equals(event.getRefreshType(), ignoreCase = true)) {
                        mCurrentPage = event.getmCurrentPage()
                        loadClassData()
                    } else if ("2".equals(event.getRefreshType(), ignoreCase = true)) {
                        mCurrentPage = event.getmCurrentPage()
                    }
                }
            }
        // Both requests are issued once here; later reloads come only from refresh events of type
        // "1".
        loadClassData()

        // The adapter gets the class's synthesis_id before getHotCourseListSuccess places it into
        // the banner.
        homeHotCourseAdapter?.apply { synthesis_id = classInfoDataBean?.synthesis_id }
        homeHotCourseAdapter?.setClickListener(object : HomeHotCourseAdapter.ClickListener {
            // Opens the order page with the tapped course as its "content" extra.
            override fun onClickDetails(v: ComprehensiveCourseInfoBean) {
                bundle = Bundle()
                bundle?.putParcelable("content", v)
                startActivity(bundle,ComprehensiveSureOrderActivity::class.java)
            }

            override fun onClickPlayVideo(v: ComprehensiveCourseInfoBean) {
            }
        })
        // Starts on the material library tab, the same steps the rlMaterialLib click runs.
        isMaterialLib = true
        resetDataList()
        ActivityManageUtils.addOrShowFragmentToActivity(
            childFragmentManager,
            ClassLibraryFragment(), R.id.fl_class_content
        )
    }

    /**
     * Issues both requests back to back; each result returns on its own through the matching
     * success or error callback.
     */
    private fun loadClassData() {
        getClassActiveList()
        getHotCourseList()
    }

    private fun getHotCourseList() {
        val map = HashMap<String, String>()
        // toString() turns the id into text, and the !! throws if no class bean was passed.
        map["id"] = classInfoDataBean!!.synthesis_id.toString()
        mPresenter.getHotCourseList(map)
    }

    private fun getClassActiveList() {
        val map = HashMap<String, String>()
        map["id"] = classInfoDataBean!!.synthesis_id.toString()
        // Requests page 1 with three entries; tvClassActiveMore opens ClassActiveListActivity with
        // the same class bean.
        map["pageIndex"] = "1"
        map["pageSize"] = "3"
        mPresenter.getClassActiveList(map)
    }

    /**
     * Wires the two tab buttons and the more link. Each tab click sets isMaterialLib, restyles the
     * tabs, then adds or shows a new child fragment in fl_class_content.
     */
    override fun initView(view: View) {
        rlMaterialLib.setOnClickListener {
            isMaterialLib = true
            resetDataList()
            ActivityManageUtils.addOrShowFragmentToActivity(
                childFragmentManager,
                ClassLibraryFragment(), R.id.fl_class_content
            )
        }
        rlClass.setOnClickListener {
            isMaterialLib = false
            resetDataList()
            // Same user-version rule as in initData: "2" and "5" get the teacher chat room, and
            // any other value gets the student one.
            val userVersion = PreferenceProvider.userVersion
            if ("2" != userVersion && "5" != userVersion) {
                ActivityManageUtils.addOrShowFragmentToActivity(
                    childFragmentManager,
                    ClassStudentChatRoomFragment(), R.id.fl_class_content
                )
            } else {
                ActivityManageUtils.addOrShowFragmentToActivity(
                    childFragmentManager,
                    ClassTeacherChatRoomFragment(), R.id.fl_class_content
                )
            }
        }
        tvClassActiveMore.setOnClickListener {
            bundle = Bundle()
            bundle?.putParcelable("content",classInfoDataBean)
            startActivity(bundle,ClassActiveListActivity::class.java) }

    }

    companion object{
        /**
         * Packs the class bean under "content", the key initData reads, and the synthesis id under
         * "synthesisId".
         */
        fun newInstance(cate: ClassInfoDataBean,strSynthesisId: String): ClassCourseHomeContentFragment {
            val f =ClassCourseHomeContentFragment()
            val bundle = Bundle()
            bundle.putParcelable("content", cate)
            bundle.putString("synthesisId", strSynthesisId)
            f.arguments = bundle
            return f
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("ssss","onPause 是否执行")
    }

    override fun onResume() {
        super.onResume()
        Log.e("ssss","onPause 是否执行")

    }

    override fun onDestroy() {
        // Disposing before super stops refresh events from calling loadClassData on a destroyed
        // fragment.
        refreshDisposable?.dispose()
        refreshDisposable = null
        super.onDestroy()
    }

    override fun onClick(v: View) {
    }

    /**
     * Only restyles the tabs from the current isMaterialLib value; no list data is cleared.
     */
    private fun resetDataList() {
        initTopTableStyle(isMaterialLib)
    }

    /**
     * The selected tab gets icon_hengtiao_select_bg and textDC1F25, and the other tab loses its
     * background and takes text666666.
     */
    private fun initTopTableStyle(isMaterialLib : Boolean) {
        if (isMaterialLib){
            rlMaterialLib.setBackgroundResource(R.mipmap.icon_hengtiao_select_bg)
            tvMaterialLib.setTextColor(resources.getColor(R.color.textDC1F25))
            rlClass.background = null
            tvClass.setTextColor(resources.getColor(R.color.text666666))
        }else{
            rlClass.setBackgroundResource(R.mipmap.icon_hengtiao_select_bg)
            tvClass.setTextColor(resources.getColor(R.color.textDC1F25))
            rlMaterialLib.background = null
            tvMaterialLib.setTextColor(resources.getColor(R.color.text666666))
        }
    }
    fun getHotCourseListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>) {
        // Null or empty data changes nothing. Otherwise the list is stored, the banner gets the
        // adapter, a centred indicator and a lifecycle observer, and the adapter is given the
        // courses and refreshed. Every successful call repeats this banner setup.
        if (outLayerInfoBean.data!=null && !outLayerInfoBean.data!!.isEmpty()){
            courseInfoBeanList = outLayerInfoBean.data
            homeClassActiveListAdapter?.setList(activeListInfoBeanList)
            requireView().findViewById<com.youth.banner.Banner<ComprehensiveCourseInfoBean, HomeHotCourseAdapter>>(R.id.bHotCourseView).setAdapter(homeHotCourseAdapter)
            bHotCourseView. addBannerLifecycleObserver(this).setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            bHotCourseView.setOnBannerListener { data: Any?, position: Int -> }
            bHotCourseView.setIndicator(indicator,false)
            homeHotCourseAdapter?.setDatas(courseInfoBeanList)
            homeHotCourseAdapter?.notifyDataSetChanged()
        }
    }
    fun getHotCourseListError(simpleResponse: V2SimpleResponse) {
    }
    fun getClassActiveListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCircleFriendsInfoBean>>) {
        // An empty page keeps the previous moments on screen and in activeListInfoBeanList, so
        // click positions stay valid.
        if (outLayerInfoBean.data!=null && !outLayerInfoBean.data!!.isEmpty()){
            activeListInfoBeanList = outLayerInfoBean.data
            homeClassActiveListAdapter?.setList(activeListInfoBeanList)
        }
    }
    fun getClassActiveListError(simpleResponse: V2SimpleResponse) {
    }
}
