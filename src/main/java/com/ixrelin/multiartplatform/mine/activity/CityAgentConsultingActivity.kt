/*
 * Shows a join and consulting screen with a toolbar title and back action. It places a
 * NormalUserEnterProvinceCityFragment into frgmtLayout once. The check for an existing fragment
 * avoids adding a second copy when that container is already filled.
 */
package com.ixrelin.multiartplatform.mine.activity

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.fragment.NormalUserEnterProvinceCityFragment
import com.ixrelin.multiartplatform.mine.presenter.CityAgentConsultingPresenter
import kotlinx.android.synthetic.main.activity_city_agent_consulting.*

/**
 * description :城市代理 咨询 加盟
 */
class CityAgentConsultingActivity : BaseMvpActivity<CityAgentConsultingPresenter>() {
    override fun getPresenter(): CityAgentConsultingPresenter {
        return CityAgentConsultingPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_city_agent_consulting
    }

    override fun initData() {
        // The fragment is added, not replaced, so it is added only when frgmtLayout holds none
        // yet.
        if (supportFragmentManager.findFragmentById(R.id.frgmtLayout) == null)
            // commit() runs asynchronously, so the fragment is attached after initData returns,
            // not at this line.
            supportFragmentManager.beginTransaction()
                    .add(R.id.frgmtLayout, NormalUserEnterProvinceCityFragment())//添加省级代理
                    .commit()
    }

    override fun initView() {
        // Unlike the other screens, this title comes from a string resource.
        tvTitle.setText(resources.getString(R.string.strToJoinIn))
        toolbar_back.setOnClickListener { onBackPressed() }
    }
}
