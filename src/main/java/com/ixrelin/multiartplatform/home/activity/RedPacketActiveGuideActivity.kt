/*
 * Shows a static guide screen with a toolbar and one button that copies the WeChat text shown on
 * the page to the system clipboard. initView registers the activity itself as the button's
 * listener, and onClick dispatches on the view id.
 */
package com.ixrelin.multiartplatform.home.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.RedPacketActiveGuidePresenter

class RedPacketActiveGuideActivity : BaseMvpActivity<RedPacketActiveGuidePresenter>() {

    override fun getPresenter(): RedPacketActiveGuidePresenter {
        return RedPacketActiveGuidePresenter();
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "用户打卡指南"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        // The activity acts as the listener, and onClick below handles this id.
        findViewById<TextView>(R.id.tvCopyChat).setOnClickListener(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_red_packet_active_guide;
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCopyChat -> {//复制微信
                // Copies whatever text tvWeChat currently shows, then confirms with a toast.
                setClipboard(findViewById<TextView>(R.id.tvWeChat).text.toString())
                toast("复制成功")
            }
        }

    }

    /**
     * @description    复制内容至 手机剪切板
     * @param   code   复制的文字
     */
    public fun setClipboard(code: String) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A plain-text clip with the label "Label" replaces the current primary clip.
        val cData = ClipData.newPlainText("Label", code)
        cmb.setPrimaryClip(cData)
    }
}
