/*
 * Shows a teacher's introduction as a three-row list built from teacher info that arrives over
 * RxBus rather than from a request. initData attaches the adapter and subscribes. Each
 * TeacherInfoBean posted afterwards replaces the rows and swaps the empty placeholder for the
 * list. onDestroyView disposes the subscription so no later event reaches the released views.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.text.TextUtils
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.adapter.TeacherDetailsIntroduceAdapter
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherIntroduceBean
import com.ixrelin.multiartplatform.live.presenter.TeacherIntroducePresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.base.BaseMvpFragment
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_teacher_introduce.*

class TeacherIntroduceFragment : BaseMvpFragment<TeacherIntroducePresenter>() {

    override fun getResId(): Int {
        return R.layout.frag_teacher_introduce
    }

    override fun getPresenter(): TeacherIntroducePresenter {
        return TeacherIntroducePresenter()
    }

    override fun initImmersionBar() {

    }

    override fun initView(view: View) {

    }

    // Created on first use, which is the adapter assignment in initData.
    private val teacherDetailsIntroduceAdapter: TeacherDetailsIntroduceAdapter by lazy {
        TeacherDetailsIntroduceAdapter()
    }

    // Kept so onDestroyView can end the RxBus subscription made in initData.
    private var disposable: Disposable? = null

    override fun initData() {
        rvList.adapter = teacherDetailsIntroduceAdapter
        //接收RxBus发送的教师信息
        disposable = RxBus.getDefault().toObservable<TeacherInfoBean>(TeacherInfoBean::class.java).subscribe {
            val mList = ArrayList<TeacherIntroduceBean>()
            // Non-empty experience lines are joined by newlines, with none appended after
            // experience4; for example "A", empty, "C", "D" gives "A\nC\nD".
            val sb = StringBuffer()
            if (!TextUtils.isEmpty(it.experience1)) {
                sb.append(it.experience1)
                sb.append("\n")
            }
            if (!TextUtils.isEmpty(it.experience2)) {
                sb.append(it.experience2)
                sb.append("\n")
            }
            if (!TextUtils.isEmpty(it.experience3)) {
                sb.append(it.experience3)
                sb.append("\n")
            }
            if (!TextUtils.isEmpty(it.experience4)) {
                sb.append(it.experience4)
            }
            // Rows keep a fixed order: experience, achievement, style; the last two pass their
            // fields through without the emptiness check used above.
            mList.add(TeacherIntroduceBean("教学经验", sb.toString()))
            mList.add(TeacherIntroduceBean("教学成果", it.achievement))
            mList.add(TeacherIntroduceBean("教学特点", it.style))
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
            teacherDetailsIntroduceAdapter.setList(mList)
        }
    }

    override fun onDestroyView() {
        // Disposed before super tears the view down, so an event posted during teardown cannot
        // touch rvList or llEmpty.
        disposable?.dispose()
        super.onDestroyView()
    }
}
