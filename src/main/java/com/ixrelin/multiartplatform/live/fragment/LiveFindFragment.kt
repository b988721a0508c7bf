/*
 * Drives the live-course discovery screen: it requests the live user profile, and the presenter's
 * callbacks bring results back into this fragment. The profile decides whether the teacher's
 * go-live button shows and whether the user must first pick a grade. A chosen grade id is kept in
 * mStrGradeId, saved through the presenter and then used to fetch that grade's subject categories,
 * which become ViewPager tabs after a fixed featured tab. The stored subjectCategoryList also
 * fills a bottom dialog that jumps to a tab by position. Teachers pass a permission check and a
 * popup before a room is requested and handed to the live activity.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.qiniu.pili.droid.streaming.StreamingEnv
import com.tbruyelle.rxpermissions3.RxPermissions
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.activity.LiveCourseSearchActivity
import com.ixrelin.multiartplatform.live.activity.LiveMainActivity
import com.ixrelin.multiartplatform.live.activity.TCourseLiveActivity
import com.ixrelin.multiartplatform.live.adapter.LiveTopTabViewPagerAdapter
import com.ixrelin.multiartplatform.live.adapter.SujectDialogAdapter
import com.ixrelin.multiartplatform.live.entity.InsertSuccessBackBean
import com.ixrelin.multiartplatform.live.entity.LiveRoomInfoBean
import com.ixrelin.multiartplatform.live.entity.SubjectCategoryBean
import com.ixrelin.multiartplatform.live.entity.ZhiboUserInfoBean
import com.ixrelin.multiartplatform.live.presenter.LiveFindPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.ixrelin.multiartplatform.utils.PopupWindowHelper
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.ScreenUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.utils.SubjectInfoUtils
import com.ixrelin.multiartplatform.widget.FlowLayoutManager
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_live_find.*

class LiveFindFragment : BaseMvpFragment<LiveFindPresenter>() {
    // Set in refreshUI: true when the profile's teacherId is anything other than the string "0".
    private var isTeacher: Boolean? = false
    // Lazy, so the RxPermissions instance is only created on first access, when the go-live button
    // is tapped.
    val rxPermissions by lazy { RxPermissions(this) }
    // Recreated together with popView on every openPopupMenu call; the popup's click handlers
    // dismiss through this field.
    private var popupWindowHelper: PopupWindowHelper? = null
    private var popView: View? = null
    // Grade id of the latest selection; set by getSubjectByGrade before the save request and read
    // again by both insert callbacks and the subject-list callback, so it must be set before any
    // of them run.
    private var mStrGradeId: String? = null
    // Subject categories of the current grade; null until the first list arrives.
    var subjectCategoryList: List<SubjectCategoryBean>? = null
    // Rebuilt on each goLiveSuccess to carry the room fields to the live activity.
    var bundle: Bundle? = null

    // The profile request comes first; loadUserInfoSuccess then drives the rest of the screen
    // setup.
    override fun initData() {
        mPresenter?.getZhiBoUserInfo(HashMap<String, String>())
        // The streaming environment is initialised before its authentication check; the check's
        // result is only logged, and codes other than -1, 0 and 1 produce no log line.
        StreamingEnv.init(context)
        StreamingEnv.checkAuthentication { err ->
            when (err) {
                -1 -> Log.i("xmzh", "UnCheck")
                0 -> Log.i("xmzh", "UnAuthorized")
                1 -> Log.i("xmzh", "Authorized")
            }
        }
    }


    override fun getPresenter(): LiveFindPresenter? {
        return LiveFindPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_live_find
    }

    override fun initImmersionBar() {

    }

    // All five views route to this fragment's onClick, so a new clickable view needs both a
    // registration here and a branch there.
    override fun initView(v: View) {
        etFindSearch.setOnClickListener(this)
        rlytChooseClassMenu.setOnClickListener(this)
        ivMoreClassChoose.setOnClickListener(this)
        ivTeacherOpenLive.setOnClickListener(this)
        back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.etFindSearch -> {
                startActivity(this, null, LiveCourseSearchActivity::class.java)
            }
            R.id.rlytChooseClassMenu -> {
                selectGradePop()
            }
            R.id.ivMoreClassChoose -> {
                openClassPopup()
            }
            R.id.ivTeacherOpenLive -> {
                // RxPermissions emits a single true only when every listed permission is granted;
                // any refusal shows a toast instead of the go-live menu.
                rxPermissions
                    .request(
                        "android.permission.MODIFY_AUDIO_SETTINGS",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CAMERA",
                        "android.permission.INTERNET"
                    )
                    .subscribe { t: Boolean? ->
                        if (t!!) {
                            openPopupMenu(v)
                        } else {
                            toast("权限被拒绝")
                        }
                    }
            }
            // Closes the hosting activity, which this cast requires to be a LiveMainActivity.
            R.id.back -> {
                (activity as LiveMainActivity).finish()
            }
        }
    }

    /**
     * 用户信息请求成功
     * @param loadUserInfoBack V2GeneralResult<ZhiboUserInfoBean>
     */
    fun loadUserInfoSuccess(loadUserInfoBack: V2GeneralResult<*>?) {
        // The generic result is cast to the live profile type, stored through LoginCheckUtils, and
        // then applied to the UI.
        val loginBean = loadUserInfoBack?.result as ZhiboUserInfoBean
        LoginCheckUtils.saveZhiboInfo(loginBean)
        refreshUI(loginBean)
    }


    /**
     * 刷新界面
     * @param loginBean ZhiboUserInfoBean
     */
    private fun refreshUI(loginBean: ZhiboUserInfoBean) {
        // Any teacherId other than the string "0", null included, marks the user as a teacher and
        // shows the go-live button.
        if ("0" != loginBean.teacherId) {//老师
            isTeacher = true
            ivTeacherOpenLive.visibility = View.VISIBLE
        } else {//学生
            isTeacher = false
            ivTeacherOpenLive.visibility = View.GONE
        }

        // A blank or "0" grade means none has been chosen, so the user is prompted; otherwise the
        // stored id is shown by name and goes through the same save-then-load path as a manual
        // pick.
        if (StringUtils.isBlank(loginBean.grade) || "0" == loginBean.grade) {
            showThreeDialog()
        } else {
            val grade = loginBean.grade
            tvClassSelect.text = SubjectInfoUtils.getGradeName(grade)
            getSubjectByGrade(grade)
        }
    }

    /**
     * 展示点开3年级弹窗
     */
    private fun showThreeDialog() {
        // Only the cancel icon opens the grade picker after dismissing; closing the prompt any
        // other way skips it. Width fills the parent (-1 is MATCH_PARENT) and height wraps content
        // (-2).
        CustomDialog.build(
            activity as LiveMainActivity,
            R.layout.layout_live_three_dialog
        ) { dialog, v ->
            v.findViewById<ImageView>(R.id.cancel)
                .setOnClickListener {
                    dialog.doDismiss()
                    selectGradePop()
                }
        }
            .setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    /**
     * 选择班级年级弹窗
     */
    private fun selectGradePop() {
        // Example: on a 1080 px screen where dip2px(30f) returns 90, the dialog is 1080 - 180 =
        // 900 px wide, leaving the 30 dp margin on each side.
        val width =
            ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 30f) * 2 //屏幕宽度减去两侧边距
        val params = RelativeLayout.LayoutParams(width, -2)
        CustomDialog.build(
            activity as LiveMainActivity,
            R.layout.layout_live_choose_class_dialog
        ) { dialog, v ->
            // 一年级
            val tvOne: TextView = v.findViewById(R.id.tv_one_grade)
            // 二年级
            val tvTwo: TextView = v.findViewById(R.id.tv_two_grade)
            // 三年级
            val tvThree: TextView = v.findViewById(R.id.tv_three_grade)
            // 四年级
            val tvFour: TextView = v.findViewById(R.id.tv_four_grade)
            // 五年级
            val tvFive: TextView = v.findViewById(R.id.tv_five_grade)
            // 六年级
            val tvSix: TextView = v.findViewById(R.id.tv_six_grade)
            // 初一
            val tvSenvenGoneGrade: TextView = v.findViewById(R.id.tv_seven_grade)
            // 初二
            val tvSenvenGtwoGrade: TextView = v.findViewById(R.id.tv_eight_grade)
            // 初三
            val tvSenvenGthreeGrade: TextView = v.findViewById(R.id.tv_nine_grade)
            // 高一
            val tvGoneGrade: TextView = v.findViewById(R.id.tv_gone_grade)
            // 高二
            val tvGtwoGrade: TextView = v.findViewById(R.id.tv_gtwo_grade)
            // 高三
            val tvGthreeGrade: TextView = v.findViewById(R.id.tv_gthree_grade)
            // 取消
            val ivCancel: ImageView = v.findViewById(R.id.iv_cancel)
            // Every grade button follows the same steps: close the dialog, show the label, convert
            // the label to an id with SubjectInfoUtils.getGradeId, then start the save-then-load
            // chain. A new grade needs a view in the layout and a label that getGradeId maps.
            tvOne.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "一年级"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("一年级"))
            }
            tvTwo.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "二年级"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("二年级"))
            }
            tvThree.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "三年级"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("三年级"))
            }
            tvFour.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "四年级"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("四年级"))
            }
            tvFive.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "五年级"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("五年级"))
            }
            tvSix.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "六年级"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("六年级"))
            }
            tvSenvenGoneGrade.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "初一"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("初一"))
            }
            tvSenvenGtwoGrade.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "初二"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("初二"))
            }
            tvSenvenGthreeGrade.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "初三"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("初三"))
            }
            tvGoneGrade.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "高一"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("高一"))
            }
            tvGtwoGrade.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "高二"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("高二"))
            }
            tvGthreeGrade.setOnClickListener {
                dialog.doDismiss()
                tvClassSelect.text = "高三"
                getSubjectByGrade(SubjectInfoUtils.getGradeId("高三"))
            }
            ivCancel.setOnClickListener { dialog.doDismiss() }
        }
            .setCustomLayoutParams(params)
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    // Stores the id first because insertGradeSuccess and insertGradeError read mStrGradeId rather
    // than receiving the grade, then asks the presenter to save the grade on the user's profile.
    private fun getSubjectByGrade(gradeId: String?) {
        mStrGradeId = gradeId
        val params = HashMap<String, String>()
        params["grade"] = mStrGradeId!!
        mPresenter?.insertGradeToUserInfo(params)
    }

    // Once the grade is saved, the subject list for that same grade is fetched.
    fun insertGradeSuccess(insertSuccessBackBean: InsertSuccessBackBean) {
        getGradeSubjectList(mStrGradeId!!)
    }


    private fun getGradeSubjectList(grade: String) {
        val map = HashMap<String, String>()
        map.put("grade", grade)
        mPresenter!!.getGradeSubjectList(map)
    }

    // A failed save still loads subjects for the chosen grade, so the tabs follow the user's
    // choice even when it was not stored.
    fun insertGradeError(baseBack: V2SimpleResponse?) {
        getGradeSubjectList(mStrGradeId!!)
    }


    // The list is kept in subjectCategoryList for the class dialog and turned into tabs for the
    // grade in mStrGradeId.
    fun getGradeSubjectListSuccess(gradeSubjectListBack: V2GeneralResult<*>?) {
        subjectCategoryList =
            gradeSubjectListBack?.result as MutableList<SubjectCategoryBean>?
        initFragmentTabs((subjectCategoryList)!!, mStrGradeId!!)
    }

    // On failure the current tabs and subjectCategoryList are left as they were.
    fun getGradeSubjectListError(baseBack: V2SimpleResponse?) {}

    /**
     * 空间tab切换初始化
     * @param subjectCategory List<SubjectCategoryBean>
     * @param grade String
     */
    private fun initFragmentTabs(
        subjectCategory: List<SubjectCategoryBean>,
        grade: String
    ) {
        // Example: categories named A and B give the titles [精选, A, B]; a category with a null
        // name gets no title.
        val fragmentTitles: MutableList<String> =
            ArrayList() //tab列表 固定有个精选
        fragmentTitles.add("精选") //固定有个精选
        for (i in subjectCategory.indices) {
            val subjectName = subjectCategory[i].subjectName
            if (subjectName != null) {
                fragmentTitles.add(subjectName)
            }
        }
        // A new adapter replaces the old one on each grade load, so switching grades rebuilds
        // every tab and the pager goes back to the fixed first tab.
        val adapter = LiveTopTabViewPagerAdapter(
            parentFragmentManager,
            fragmentTitles,
            grade,
            subjectCategory
        )
        viewPager.adapter = adapter
        slidingTabs.setupWithViewPager(viewPager)
        viewPager.currentItem = 0 // 显示第一个界面
    }


    /**
     *更多班级课程弹窗
     */
    private fun openClassPopup() {
        // A fresh bottom-anchored dialog is built on each tap, so its list always reflects the
        // current subjectCategoryList.
        val dialog = Dialog(mContext, R.style.StsyleForConfirmDialog)
        val popView: View =
            LayoutInflater.from(mContext).inflate(R.layout.layout_class_dialog, null)
        dialog.setContentView(popView)
        val dialogWindow = dialog.getWindow()
        dialogWindow!!.setGravity(Gravity.BOTTOM) //底部
        val display = dialogWindow.windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim)
        val point = Point()
        display.getSize(point)
        // Display.getSize reports the screen size in pixels, so the dialog spans the full display
        // width.
        lp.width = point.x //宽度按照设置显示
        dialogWindow.setAttributes(lp)
        val cancel = popView.findViewById<TextView>(R.id.cancel)
        val rvShowChildList = popView.findViewById<RecyclerView>(R.id.rvShowChildList)
        val flowLayoutManager = FlowLayoutManager()
        rvShowChildList.setLayoutManager(flowLayoutManager)
        // Positions in this list match tab indices because getSubjectList adds the same fixed
        // first entry and skips the same null names as initFragmentTabs; the clicked position is
        // therefore used directly as the pager index, e.g. position 0 selects the featured tab.
        val subjectList = getSubjectList()
        val adapter = SujectDialogAdapter()
        rvShowChildList.setAdapter(adapter)
        adapter.setList(subjectList)
        adapter.clickListener = (object : SujectDialogAdapter.ClickListener {
            override fun onClickDetails(item: String, position: Int) {
                viewPager.currentItem = position
                dialog.dismiss()
            }
        })
        cancel.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * 开启弹窗
     * @param v View?
     */
    private fun openPopupMenu(v: View?) {
        // Reached only after permissions are granted; of the two entries, only tv_class_live leads
        // on to a room request, the other just shows a toast.
        popView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_choose_live_popup, null)
        popupWindowHelper = PopupWindowHelper(popView)
        popView!!.findViewById<View>(R.id.tv_class_live).setOnClickListener(View.OnClickListener {
            popupWindowHelper?.dismiss()
            goLive()
        })
        popView!!.findViewById<View>(R.id.tv_zyb_live).setOnClickListener(View.OnClickListener {
            popupWindowHelper?.dismiss()
            toast("功能暂未开放")
        })
        // The popup is anchored to the go-live icon, with offsets passed to the helper.
        popupWindowHelper?.showAsPopUp(ivTeacherOpenLive, -50, -10)
    }

    // The teacher id comes from PreferenceProvider and is sent to the presenter as a string under
    // "teacherId".
    private fun goLive() {
        val teacherId = PreferenceProvider.getTeacherId()
        val map = HashMap<String, String>()
        map.put("teacherId", teacherId.toString() + "")
        mPresenter?.goLive(map)
    }

    /**
     * 获取科目名称
     * @return List<String>
     */
    private fun getSubjectList(): List<String> {
        // While no subject list has loaded, this returns an empty list without the featured entry,
        // so the class dialog then shows nothing.
        val list: MutableList<String> = ArrayList()
        if (subjectCategoryList == null) return list
        list.add("精选")
        for (i in subjectCategoryList!!.indices) {
            // Like the tab titles, a null subjectName is skipped here, so the dialog list and the
            // tab list line up.
            val subjectName = subjectCategoryList?.get(i)?.subjectName
            if (subjectName != null) {
                list.add(subjectName)
            }
        }
        return list
    }

    // The room's chapter id, publish URL and stream name are passed under these keys, which the
    // live activity has to read by the same names.
    fun goLiveSuccess(loadUserInfoBack: LiveRoomInfoBean) {
        bundle = Bundle()
        bundle?.putString("chapterId", loadUserInfoBack.chapterId)
        bundle?.putString("publishUrl", loadUserInfoBack.publishUrl)
        bundle?.putString("streamName", loadUserInfoBack.streamName)
        startActivity(this, bundle, TCourseLiveActivity::class.java)
    }

    // Shows the message from the failed room request as a toast.
    fun goLiveError(loadUserInfoBack: V2SimpleResponse?) {
        toast(loadUserInfoBack?.msg)
    }

    fun loadUserInfoError(loadUserInfoBack: V2SimpleResponse?) {
    }
}
