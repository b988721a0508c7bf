/*
 * Shows the confirmation screen after a successful payment and sends the user onward. initData
 * reads a "type" from the incoming bundle. Only for type "1" does it hide the partner tip and fill
 * three label/value rows from a GoodsInfoBean passed as "content". initView sets the title and
 * registers this activity as the click listener for three views, and onClick dispatches those
 * clicks. Each button finishes this screen, so it drops off the back stack.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingSureOrderResultPresenter
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderActivity
import com.ixrelin.multiartplatform.utils.DateUtils

import java.util.Date

class MarketingSureOrderResultActivity : BaseMvpActivity<MarketingSureOrderResultPresenter>() {

    /**
     * Created only when the home button is clicked, to carry the extras for MainActivity.
     */
    var bundle: Bundle? = null
    var strType: String? = ""

    override fun getResId(): Int {
        return R.layout.activity_marketing_sure_order_result
    }

    override fun getPresenter(): MarketingSureOrderResultPresenter {
        return MarketingSureOrderResultPresenter()
    }

    override fun initData() {
        // Any other type value, including a missing one, leaves the three rows as the layout
        // defines them.
        strType = mBundle.getString("type")
        if ("1" == strType) {
            findViewById<LinearLayout>(R.id.llytGjPartnerTip).visibility = View.GONE
            val resultBean: GoodsInfoBean? = mBundle.getParcelable<GoodsInfoBean>("content")
            findViewById<TextView>(R.id.tvDescOneKey).text = "课程名称："
            findViewById<TextView>(R.id.tvDescOneValue).text = resultBean?.name
            findViewById<TextView>(R.id.tvDescTwoKey).text = "下单金额："
            findViewById<TextView>(R.id.tvDescTwoValue).text = resultBean?.real_price
            findViewById<TextView>(R.id.tvDescThreeKey).text = "下单时间："
            // The time shown is the moment this screen is filled in, formatted to the minute with
            // the given pattern. It is not taken from the order bean.
            findViewById<TextView>(R.id.tvDescThreeValue).text =
                DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm")
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strPaySuccess)
        findViewById<TextView>(R.id.tvGohome).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLookOrder).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                finish()
            }
            R.id.tvLookOrder -> {
                startActivity(this, null, MyClockInOrderActivity::class.java)
                finish()
            }
            R.id.tvGohome -> {
                bundle = Bundle()
                bundle?.putInt("index", 0)
                // MainActivity is launched with index 0 and indexTwo 1; what those values select
                // is decided in MainActivity.
                bundle?.putInt("indexTwo", 1)
                startActivity(this, bundle, MainActivity::class.java)
                finish()
            }
        }
    }

}
