/*
 * Shows a consultant's users in a two-page pager, bound users and potential users, each with a
 * count in its tab label. initData reads the consultant id and both counts from mBundle, creates
 * the two list fragments and links the tab layouts to the pager. It then writes the tab labels.
 * Each count string is turned into an Int and passed through numThousand. When that text contains
 * "+", the shortened text is shown; otherwise the raw count with the 人 unit is shown. Null or
 * empty counts show 0人.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamPotentialUserListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyConsultantTeamUserListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamUserListPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils.numThousand
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_my_consultant_team_user_list.*

/**
 * 用户明细
 */
class MyConsultantTeamUserListActivity : BaseMvpActivity<MyConsultantTeamUserListPresenter>() {

    override fun getPresenter(): MyConsultantTeamUserListPresenter? {
        return MyConsultantTeamUserListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_consultant_team_user_list
    }

    override fun initData() {
        strId = mBundle.getString("id")
        strBindUserCount = mBundle.getString("bindUser")
        strPotentialUserCount = mBundle.getString("potentialUser")
        //初始化分页适配器
        smartPagerAdapter = MainAdapter(this)
        vpMoneyContent.setAdapter(smartPagerAdapter)

        // Position 0 is the bound-user list and position 1 the potential-user list, matching the
        // tab order.
        fragmentList?.add(MyConsultantTeamUserListFragment.newInstance(strId,"1")!!)//已绑用户
        fragmentList?.add(MyConsultantTeamPotentialUserListFragment.newInstance(strId,"2")!!)//潜在用户


        smartPagerAdapter?.fragments = fragmentList!!
        //初始化顶部Tab
        val dlTabLayout1 = dlTab
        if (!tabLayoutList.contains(dlTabLayout1)) {
            tabLayoutList.add(dlTabLayout1)
        }
        for (tabLayout in tabLayoutList) {
            ViewPager2Delegate.install(vpMoneyContent, tabLayout)
        }
        // If numThousand gives no "+" for "25", the label reads 已绑用户（25人）. A "+" result replaces
        // the number and drops the 人 unit.
        if (!StringUtils.isEmpty(strBindUserCount)){
            // toInt throws NumberFormatException for text that is not a plain integer, such as
            // "12a" or "1.5", so the bundle is expected to carry whole numbers.
            if (numThousand(strBindUserCount!!.toInt()).contains("+")){
                tvAlreadyBindUser.text = "已绑用户（" + numThousand(strBindUserCount!!.toInt()) + "）"
            }else{
                tvAlreadyBindUser.text = "已绑用户（" + strBindUserCount + "人）"
            }
        }else{
            tvAlreadyBindUser.text = "已绑用户（0人）"
        }
        // Same labelling rules as for the bound-user count, applied to the potential-user tab.
        if (!StringUtils.isEmpty(strPotentialUserCount)){
            if (numThousand(strPotentialUserCount!!.toInt()).contains("+")){
                tvPotentialUser.text = "潜在用户（" + numThousand(strPotentialUserCount!!.toInt()) + "）"
            }else{
                tvPotentialUser.text = "潜在用户（" + strPotentialUserCount + "人）"
            }
        }else{
            tvPotentialUser.text = "潜在用户（0人）"
        }
    }

    override fun initView() {
        tvTitle.text = "用户明细"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    //分页适配器
    var smartPagerAdapter: MainAdapter? = null
    //分页集合
    private val fragmentList: MutableList<Fragment>? by lazy { mutableListOf() }
    //顶部Tab
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf<DslTabLayout>()
    //顾问id
    private var strId : String? = ""
    // Bound-user count as received, kept as text until the label is built.
    private var strBindUserCount : String? = ""
    // Potential-user count as received. Null or empty falls back to 0人.
    private var strPotentialUserCount : String? = ""
}
