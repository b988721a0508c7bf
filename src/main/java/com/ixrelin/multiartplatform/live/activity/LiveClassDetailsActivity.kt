/*
 * Shows one live course by loading its details and chapter list through the presenter, which
 * reports back through the public success and error methods that fill the page. initData reads
 * courseId and totalSize from mBundle and sends both requests. getClassDetailsSuccess stores
 * courseInfoBean, which the buy, call, live-room and question actions all read later, so those
 * actions depend on it arriving first. A scroll view and a three-tab bar stay in step through
 * section bounds measured in onWindowFocusChanged. Chapters appear twice: the first six in one
 * list, and four or all of them in the collapsible MoreAdapter list.
 */
package com.ixrelin.multiartplatform.live.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.ChapterIntroduceListAdapter
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.LivePlayBackBean
import com.ixrelin.multiartplatform.live.entity.OutLayerChapterInfoBean
import com.ixrelin.multiartplatform.live.presenter.LiveClassDetailsPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreciseCompute
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import kotlinx.android.synthetic.main.activity_live_class_details.*

class LiveClassDetailsActivity : BaseMvpActivity<LiveClassDetailsPresenter>() {
    // Shows at most the first six chapters; getChapterListSuccess hands it the trimmed list.
    private val chapterIntroduceListAdapter by lazy {
        ChapterIntroduceListAdapter()
    }

    // Course id from the launching bundle, sent with both requests and passed on to the outline
    // screen.
    private var strCourseId: String? = null

    //总条数
    private var strTotalSize: String? = null

    // Full chapter list from the last non-empty response. It starts as an empty list in initView,
    // and MoreAdapter indexes it directly, so it must be non-null once that adapter is attached.
    private var mChapterDetailsEntityList: List<ChapterInfoBean>? = null

    //模块高度
    private var height1 = 0
    // height1 to height3 are the cumulative bottoms of the course, outline and details sections
    // inside slv_content, set in onWindowFocusChanged. Until then all are 0, so no scroll position
    // selects any tab.
    private var height2 = 0
    private var height3 = 0


    // Null until getClassDetailsSuccess; the click handlers and the live-info callbacks read from
    // it.
    private var courseInfoBean: CourseInfoBean? = null
    // Reassigned to a new Bundle just before each navigation, so it only holds the extras of the
    // latest launch.
    var bundle: Bundle? = null
    // Decides whether MoreAdapter shows every chapter or at most four; loadMore toggles it.
    var isShowMore = false

    override fun getPresenter(): LiveClassDetailsPresenter = LiveClassDetailsPresenter()

    override fun initData() {
        //获取课程id
        strCourseId = mBundle.getString("courseId", "")
        //获取章节总数
        strTotalSize = mBundle.getString("totalSize", "")
        //获取详情
        getClassDetails()
        //获取章节列表
        getCourseChapterListData()
    }

    private fun getCourseChapterListData() {
        val map = hashMapOf<String, String>()
        map["courseId"] = strCourseId + ""
        map["current"] = "1"
        // Page 1 with a page size equal to the total count asks for every chapter in one request;
        // the six-row and four-row lists then slice the result.
        map["size"] = strTotalSize + ""
        mPresenter.getCourseChapterListData(map)
    }

    private fun getClassDetails() {
        val hashMap = hashMapOf<String, String>()
        hashMap["courseId"] = strCourseId + ""
        mPresenter.getClassDetails(hashMap)
    }

    override fun initView() {
        rlv_class_book_list.adapter = chapterIntroduceListAdapter
        mChapterDetailsEntityList = ArrayList<ChapterInfoBean>()
        chapterIntroduceListAdapter.setList(mChapterDetailsEntityList)

        back.setImageResource(R.mipmap.icon_left_back)

        tablayout!!.addTab(tablayout.newTab().setText("课程"))
        tablayout!!.addTab(tablayout.newTab().setText("大纲"))
        tablayout!!.addTab(tablayout.newTab().setText("详情"))
        // Maps the scroll offset to the section it falls in. With sections 500, 300 and 800 px
        // tall the bounds are 500, 800 and 1600, so scrollY 650 selects tab 1. Offsets at or past
        // height3 leave the selection unchanged.
        slv_content.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            IsSlide = true
            if (scrollY < height1) {
                tablayout!!.getTabAt(0)!!.select();
            } else if (scrollY >= height1 && scrollY < height2) {
                tablayout!!.getTabAt(1)!!.select();
            } else if (scrollY in height2 until height3) {
                tablayout!!.getTabAt(2)!!.select();
            }
            IsSlide = false
        }
        tablayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: XTabLayout.Tab?) { onTabReselected(p0) }
            override fun onTabUnselected(p0: XTabLayout.Tab?) {}
            // Selecting or reselecting a tab scrolls the content to the top of its section.
            // onTabSelected hands over to the reselect handler.
            override fun onTabReselected(p0: XTabLayout.Tab?) {
                // Skips the scroll when the selection came from the scroll listener above.
                if (IsSlide) return
                val position: Int = p0!!.position
                when (position) {
                    0 -> {
                        slv_content!!.smoothScrollTo(0, 0)
                    }

                    1 -> {
                        // Each section's top equals the previous section's cumulative bottom, so
                        // tab 1 scrolls to height1 and tab 2 to height2.
                        slv_content!!.smoothScrollTo(0, height1)
                    }

                    2 -> {
                        slv_content!!.smoothScrollTo(0, height2)
                    }
                }
            }
        })
        //显示输入框字数
        et_question.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts characters after trimming whitespace and control characters (chars <=
                // space) at both ends, so "  ab " shows 2/100. The counter only displays a length
                // and does not cap input.
                val questionText = s.toString().trim { it <= ' ' }
                val str_question_count = questionText.length.toString() + "/100"
                tv_text_count!!.text = str_question_count
            }
        })
        back.setOnClickListener(this)
        rlyt_call.setOnClickListener(this)
        tv_show_other_book.setOnClickListener(this)
        tv_buy.setOnClickListener(this)
        tv_enter_live_room.setOnClickListener(this)
        tv_submit_question.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.back -> {
                onBackPressed()
            }
            //主讲人
            R.id.rlyt_call -> {
                // The call is offered only when details have loaded and teamPhone is non-empty;
                // otherwise the tap is ignored.
                if (courseInfoBean != null && !StringUtils.isEmpty(courseInfoBean?.teamPhone)) {
                    callPhone(courseInfoBean?.teamPhone)
                }
            }
            //显示更多
            R.id.tv_show_other_book -> {
                // Passes the course id and the whole CourseInfoBean as a Parcelable to the outline
                // list; courseInfoBean may still be null at this point.
                val bundle = Bundle()
                this.bundle = bundle
                bundle.putString("courseId", strCourseId)
                bundle.putParcelable("ResultBean", courseInfoBean)
                startActivity(this, this.bundle, LiveCourseOutLineListActivity::class.java)
            }
            //购买
            R.id.tv_buy -> {
                toSignUpCourse()
            }
            //进入直播间
            R.id.tv_enter_live_room -> {
                getLookLiveInfo()
            }
            //提交问题
            R.id.tv_submit_question -> {
                // Trimming here strips leading and trailing whitespace as the counter does, so a
                // blank question is rejected with a toast before any request is sent.
                val strQuestion = et_question.text.toString().trim()
                if (StringUtils.isEmpty(strQuestion)) {
                    toast("请输入难点信息")
                    return
                }
                submitQuestion(strQuestion)
            }
        }
    }

    private fun getLookLiveInfo() {
        // teacherId is the only parameter of the live-room request. Without loaded details or a
        // teacherId, no request is sent and the strNetError string is shown.
        if (courseInfoBean != null && !TextUtils.isEmpty(courseInfoBean?.teacherId)) {
            val hashMap = HashMap<String, String>()
            hashMap["teacherId"] = courseInfoBean?.teacherId!!
            // The answer comes back through getLookLiveInfoSuccess or getLookLiveInfoError, and
            // the latter may open a purchase popup.
            mPresenter.getLookLiveInfo(hashMap)
            return
        }
        toast(R.string.strNetError)
    }

    // A numeric leftChapters of 0 or less is treated as already purchased. Integer.valueOf throws
    // NumberFormatException on text that is not a number. This applies to leftChapters; a
    // leftCourseCounts that is empty or not a number counts as 0.
    private fun toSignUpCourse() {
        if (courseInfoBean == null) return
        // An empty leftChapters returns silently, with no message.
        if (StringUtils.isEmpty(courseInfoBean?.leftChapters)) return
        //剩余课时
        val chapters = Integer.valueOf(courseInfoBean?.leftChapters!!)
        if (chapters <= 0) {
            toast("您已经购买过该课程，请不要重复购买!")
            return
        }
        //剩余课次
        val leftCourseCounts = courseInfoBean?.leftCourseCounts?.toString()?.toIntOrNull() ?: 0
        //剩余课时
        val leftChapters = courseInfoBean?.leftChapters!!
        //单价
        val price = courseInfoBean?.price

        //课程名字
        val name = courseInfoBean?.name

        //上课日期
        val startTime = courseInfoBean?.startTime
        val endTime = courseInfoBean?.endTime
        // A null start or end time appears in this text as null.
        val strClassTime = "$startTime-$endTime"

        //讲课老师
        val teacherName = courseInfoBean?.teacherName

        // Chooses the popup. With leftChapters "12", a leftCourseCounts of 3 opens the sign-up
        // dialog from openPopup, while 0 or an unparsable value opens the purchase sheet from
        // openBuyPopup. Both receive the same five values.
        if (leftCourseCounts > 0) {
            openPopup(leftChapters, price, name, strClassTime, teacherName)
        } else {
            openBuyPopup(leftChapters, price, name, strClassTime, teacherName)
        }

    }

    //购买课程弹窗
    private fun openBuyPopup(
        leftChapters: String,
        price: String?,
        name: String?,
        time: String,
        teacherName: String?
    ) {
        // Builds a bottom-aligned sheet 320 dp tall that previews buying all remaining chapters;
        // confirm forwards the order to LiveClassBuyActivity.
        val buyClassDialog = CustomDialog.build(
            this,
            R.layout.layout_buy_class_dialog
        ) { dialog, v ->
            val tv_cancel = v.findViewById<TextView>(R.id.cancel)
            val tv_title = v.findViewById<TextView>(R.id.tv_class_name)
            val tv_confirm = v.findViewById<TextView>(R.id.confirm)

            val tvClassDate = v.findViewById<TextView>(R.id.tv_class_date)
            val tvClassTeacher = v.findViewById<TextView>(R.id.tv_class_teacher)
            val tvNum = v.findViewById<TextView>(R.id.tv_num)
            val tvCountPrice = v.findViewById<TextView>(R.id.tv_count_price)
            val ivJian = v.findViewById<ImageView>(R.id.iv_jian)
            val ivJia = v.findViewById<ImageView>(R.id.iv_jia)
            val tvBuyClassUseContent = v.findViewById<TextView>(R.id.tv_buy_class_use_content)

            //标题
            tv_title.text = name
            tvClassDate.text = time
            tvClassTeacher.text = teacherName

            // The quantity shown equals leftChapters, and confirm reads it back from tvNum as
            // courseCount.
            tvNum.text = "" + leftChapters
            val countPrice = PreciseCompute.mul(leftChapters.toDouble(), price!!.toDouble()).toInt()
            tvCountPrice.text = "￥" + countPrice
            ivJia.setOnClickListener(View.OnClickListener {

            })
            ivJian.setOnClickListener(View.OnClickListener {

            })
            tvBuyClassUseContent.setOnClickListener(View.OnClickListener {
                dialog.doDismiss()
                // Dismisses the sheet before opening the introduction screen, which gets no
                // extras.
                startActivity(this, null, BuyCourseIntroduceActivity::class.java)
            })
            tv_cancel.setOnClickListener { dialog.doDismiss() }
            tv_confirm.setOnClickListener {
                dialog.doDismiss()
                val bundle = Bundle()
                this.bundle = bundle
                // The buy screen gets the course under key resultBean (lowercase, unlike
                // ResultBean for the outline screen), the truncated total as ordermoney, and
                // ordertype 1.
                bundle.putParcelable("resultBean", courseInfoBean)
                bundle.putString("ordermoney", "" + countPrice)
                bundle.putString("courseCount", tvNum.text.toString().trim())
                bundle.putString("ordertype", "1")
                startActivity(this, this.bundle, LiveClassBuyActivity::class.java)
            }
        }
        buyClassDialog.setCustomLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this@LiveClassDetailsActivity, 320f)
            )
        )
            .setAlign(BaseDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    private fun openPopup(
        leftChapters: String,
        price: String?,
        name: String?,
        time: String,
        teacherName: String?
    ) {
        // Centered 340 by 280 dp dialog that only displays the remaining chapter count, course
        // name, date and teacher; both of its buttons just dismiss it.
        CustomDialog.build(this, R.layout.layout_sign_class_dialog) { dialog, v ->
            val tv_cancel = v.findViewById<TextView>(R.id.cancel)
            val tv_title = v.findViewById<TextView>(R.id.tv_class_name)
            val tv_confirm = v.findViewById<TextView>(R.id.confirm)

            val tvClassDate = v.findViewById<TextView>(R.id.tv_class_date)
            val tvClassTeacher = v.findViewById<TextView>(R.id.tv_class_teacher)
            val tvClassHour = v.findViewById<TextView>(R.id.tv_class_hour)
            val tvNoUseClass = v.findViewById<TextView>(R.id.tv_no_use_class)
            val tvClassUseContent = v.findViewById<TextView>(R.id.tv_class_use_content)

            //标题
            tv_title.text = name
            tvClassDate.text = time
            tvClassTeacher.text = teacherName
            tvClassHour.text = "共" + leftChapters + "节课时"
            tvNoUseClass.text = "共" + leftChapters + "讲"
            tv_cancel.setOnClickListener { dialog.doDismiss() }
            tv_confirm.setOnClickListener { dialog.doDismiss() }
        }.setCustomLayoutParams(
            RelativeLayout.LayoutParams(
                DensityUtil.dip2px(this@LiveClassDetailsActivity, 340f),
                DensityUtil.dip2px(this@LiveClassDetailsActivity, 280f)
            )
        )
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    //打电话
    private fun callPhone(phone: String?) {
        MessageDialog.show(
            this,
            null,
            "拨打" + phone + "?",
            "确定",
            "取消",
            ""
        ).setButtonOrientation(LinearLayout.HORIZONTAL)
            .setOnOkButtonClickListener { dialog, _ ->
                //点击确定执行的代码
                dialog.doDismiss()
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed. The only caller passes a
                // non-empty number.
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(dialIntent)
                true
            }
    }


    //提交问题

    private fun submitQuestion(strQuestion: String) {
        // Sends the stored user name and photo together with the course's teacherId, id and name.
        // Because of the + "" concatenation, any null field is sent as the text null.
        val nickName = PreferenceProvider.getUserName()
        val userPhoto = PreferenceProvider.getUserPhoto()
        val submitQuestionHashMap = HashMap<String, String>()
        submitQuestionHashMap["teacherId"] = courseInfoBean?.teacherId + ""
        submitQuestionHashMap["nickname"] = nickName + ""
        submitQuestionHashMap["userPhoto"] = userPhoto + ""
        submitQuestionHashMap["courseId"] = courseInfoBean?.id + ""
        submitQuestionHashMap["courseName"] = courseInfoBean?.name + ""
        submitQuestionHashMap["content"] = strQuestion
        // On success, submitQuestionSuccess clears the input and resets the counter.
        mPresenter.submitQuestion(submitQuestionHashMap)
    }


    fun getClassDetailsSuccess(courseInfoBean: CourseInfoBean) {
        // Stored before refreshUI so that later clicks and getLookLiveInfoError can read it.
        this.courseInfoBean = courseInfoBean
        refreshUI(courseInfoBean)
    }

    /**
     * 刷新UI
     */
    private fun refreshUI(result: CourseInfoBean) {
        val teacherId = PreferenceProvider.getTeacherId()
        var isBuy = 0
        // A null isBuy or a NumberFormatException leaves isBuy = 0.
        try {
            isBuy = result.isBuy?.let { Integer.valueOf(it) } ?: 0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        //是否学生 是否购买
        llyt_baoming.visibility = View.VISIBLE
        // The question panel shows only when the stored teacher id is "0" and the course is
        // bought. For example, teacherId "0" with isBuy "1" shows it, while any other teacherId or
        // isBuy 0 hides it.
        if ("0" != teacherId) {
            llyt_send_question.visibility = View.GONE
        } else {
            //老师提问
            if (isBuy == 0) {
                llyt_send_question.visibility = View.GONE
            } else {
                llyt_send_question.visibility = View.VISIBLE
            }
        }

        tv_class_name.text = result.name.toString() + ""
        tv_class_data.text = result.startTime.toString() + "-" + result.endTime.toString()
        // Joins name, grade and subject with spaces; null parts appear as the text null.
        tv_teacher_content.text = result.teacherName + " " +
                result.teacherGrade + " " + result.teacherSubject
        // Each teacher tip line is filled when its value is non-empty and hidden otherwise.
        if (!TextUtils.isEmpty(result.teacherSchool)) {
            tv_teacher_tip.text = result.teacherSchool.toString() + ""
        } else {
            tv_teacher_tip.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(result.teacherAge)) {
            tv_teacher_tip2.text = result.teacherAge.toString() + ""
        } else {
            tv_teacher_tip2.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(result.teacherEducation)) {
            tv_teacher_tip3.text = result.teacherEducation.toString() + ""
        } else {
            tv_teacher_tip3.visibility = View.GONE
        }

        //是否在直播
        if (!TextUtils.isEmpty(result.isZhibo)) {
            //0否 1是
            if ("1" == result.isZhibo) {
                //在直播
                tv_enter_live_room.visibility = View.VISIBLE
            } else {
                tv_enter_live_room.visibility = View.GONE
            }
        } else {
            tv_enter_live_room.visibility = View.GONE
        }

    }

    fun getChapterListSuccess(outLayerChapterInfoBean: OutLayerChapterInfoBean) {
        // Replaces the list only for a non-empty response. Empty or null records keep the previous
        // list, which on the first load is the empty one from initView.
        if (outLayerChapterInfoBean.records != null && !outLayerChapterInfoBean.records.isEmpty()) {
            rlv_class_book_list.visibility = View.VISIBLE
            mChapterDetailsEntityList = outLayerChapterInfoBean.records
        }
        // Copies at most the first six entries. For example, 10 records give 6 rows here, while
        // MoreAdapter shows 4 rows collapsed and 10 expanded.
        val chapterInfos: MutableList<ChapterInfoBean> = ArrayList()
        //过滤 只取6条
        if (mChapterDetailsEntityList != null && mChapterDetailsEntityList!!.size > 0) {
            for (i in 0 until mChapterDetailsEntityList!!.size) {
                if (i < 6) {
                    chapterInfos.add(mChapterDetailsEntityList!![i])
                }
            }
        }
        if (mChapterDetailsEntityList != null && mChapterDetailsEntityList!!.size > 0) {
            // MoreAdapter is attached only once there is at least one chapter, because its
            // getCount dereferences the list.
            initClassDetails()
        }
        chapterIntroduceListAdapter.setList(chapterInfos)
    }

    // Created by initClassDetails; each successful non-empty chapter load replaces it and binds
    // loadMore again.
    private var moreAdapter: MoreAdapter? = null

    private fun initClassDetails() {
        moreAdapter = MoreAdapter()
        list_view.adapter = moreAdapter
        // The icon is picked from the state before the flip: collapsed sets class_details3 and
        // expands, expanded sets class_details2 and collapses. notifyDataSetChanged then makes the
        // list call getCount again.
        loadMore.setOnClickListener {
            if (isShowMore) {
                loadMore.setImageResource(R.mipmap.class_details2)
            } else {
                loadMore.setImageResource(R.mipmap.class_details3)
            }
            isShowMore = !isShowMore
            moreAdapter?.notifyDataSetChanged()
        }
    }

    // Backs list_view from mChapterDetailsEntityList, with min(size, 4) rows collapsed and all
    // rows expanded. Row backgrounds alternate white and pink by position.
    inner class MoreAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return if (isShowMore) {
                mChapterDetailsEntityList!!.size
            } else {
                if (mChapterDetailsEntityList!!.size < 4) {
                    mChapterDetailsEntityList!!.size
                } else {
                    4
                }
            }
        }

        override fun getItem(position: Int): ChapterInfoBean {
            return mChapterDetailsEntityList!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Reuses convertView when one is given and inflates item_chapter_introduce only
            // otherwise; the child views are looked up again on every call.
            if (view == null) {
                view = View.inflate(
                    this@LiveClassDetailsActivity,
                    R.layout.item_chapter_introduce,
                    null
                )
            }
            val tvClassNum: TextView = view!!.findViewById(R.id.tv_class_num)
            val tvClassName: TextView = view.findViewById(R.id.tv_class_name)
            val llytTitle: LinearLayout = view.findViewById(R.id.llyt_title)
            val llytContent: LinearLayout = view.findViewById(R.id.llyt_content)
            val viewLine: View = view.findViewById(R.id.view_line)
            //bindData
            tvClassNum.text = mChapterDetailsEntityList?.get(position)?.title
            tvClassName.text = mChapterDetailsEntityList?.get(position)?.content

            // Only the first row shows the header block.
            if (position == 0) {
                llytTitle.visibility = View.VISIBLE
            } else {
                llytTitle.visibility = View.GONE
            }
            // Even positions get white shapes and odd positions pink. The row at index 3 when
            // collapsed, or at size-1 when expanded, gets the rounded-bottom shape and no divider.
            if (position % 2 == 0) {
                /******************************奇数*************************/
                if (isShowMore) {
                    if (position == mChapterDetailsEntityList!!.size - 1) {
                        viewLine.visibility = View.GONE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bottom_5radius_white))
                    } else {
                        viewLine.visibility = View.VISIBLE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bg_white))
                    }
                } else {
                    if (position == 3) {
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bottom_5radius_white))
                        viewLine.visibility = View.GONE

                    } else {
                        viewLine.visibility = View.VISIBLE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bg_white))
                    }
                }
            } else {
                /******************************偶数**********************/
                if (isShowMore) {
                    if (position == mChapterDetailsEntityList!!.size - 1) {
                        viewLine.visibility = View.GONE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bottom_5radius_pink))
                    } else {
                        viewLine.visibility = View.VISIBLE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bg_pink))
                    }
                } else {

                    if (position == 3) {
                        viewLine.visibility = View.GONE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bottom_5radius_pink))
                    } else {
                        viewLine.visibility = View.VISIBLE
                        llytContent.setBackgroundDrawable(
                            resources.getDrawable(R.drawable.shape_bg_pink))
                    }
                }
                // For odd positions the divider is set again from whether the row is the last
                // chapter of the whole list, replacing the choice made above.
                if (position == mChapterDetailsEntityList!!.size - 1) {
                    viewLine.visibility = View.GONE
                } else {
                    viewLine.visibility = View.VISIBLE
                }
            }
            return view
        }
    }


    // Called when the chapter load fails; the page keeps whatever lists it already shows.
    fun getChapterListError(simpleResponse: V2SimpleResponse?) {

    }

    // Clearing the text also triggers the text watcher, and the counter is additionally set to
    // 0/100 directly.
    fun submitQuestionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        toast("提交成功")
        et_question!!.text.clear()
        tv_text_count!!.text = "0/100"
    }

    // Opens ScourseLiveActivity with the stream name and url from the response.
    fun getLookLiveInfoSuccess(livePlayBackBean: LivePlayBackBean) {
        //跳到直播
        val bundle = Bundle()
        this.bundle = bundle
        //streamName   url
        bundle.putString("streamName", livePlayBackBean.streamName)
        bundle.putString("url", livePlayBackBean.url)
        startActivity(this, this.bundle, ScourseLiveActivity::class.java)
    }

    fun getLookLiveInfoError(simpleResponse: V2SimpleResponse?) {
        // msgCode is compared as text: 203 opens the purchase sheet and 202 the sign-up dialog,
        // both built from courseInfoBean as in toSignUpCourse. Any other code, including null,
        // shows the server message.
        if (("203" == simpleResponse?.msgCode.toString())) {
            //剩余课时
            val leftChapters = courseInfoBean?.leftChapters
            //单价
            val price = courseInfoBean?.price
            //课程名字
            val name = courseInfoBean?.name
            //上课日期
            val startTime = courseInfoBean?.startTime
            val endTime = courseInfoBean?.endTime
            val strClassTime = "$startTime-$endTime"
            //讲课老师
            val teacherName = courseInfoBean?.teacherName
            // leftChapters!! throws if the course details or leftChapters are missing.
            openBuyPopup(leftChapters!!, price, name, strClassTime, teacherName)
        } else if ("202" == simpleResponse?.msgCode.toString()) {
            //剩余课时
            val leftChapters = courseInfoBean?.leftChapters
            //单价
            val price = courseInfoBean?.price
            //课程名字
            val name = courseInfoBean?.name
            //上课日期
            val startTime = courseInfoBean?.startTime
            val endTime = courseInfoBean?.endTime
            val strClassTime = "$startTime-$endTime"
            //讲课老师
            val teacherName = courseInfoBean?.teacherName
            openPopup(leftChapters!!, price, name, strClassTime, teacherName)
        } else {
            toast(simpleResponse?.msg)
        }

    }


    // True only while the scroll listener is selecting a tab itself.
    private var IsSlide = false // 是否是slidingLayout自己滑动
    override fun getResId(): Int = R.layout.activity_live_class_details


    // The layout has been measured by the time window focus changes, so the section bounds are
    // taken here, in pixels like scrollY. They are recomputed on every focus change, gained or
    // lost.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        height1 = llyt_class_view.measuredHeight
        // Each bound adds the next section's height to the previous bound, so sections of 500, 300
        // and 800 px give 500, 800 and 1600.
        height2 = llyt_class_view.measuredHeight + llyt_class_lesion.measuredHeight
        height3 =
            llyt_class_view.measuredHeight + llyt_class_lesion.measuredHeight + llyt_web_class_details.measuredHeight
    }

}
