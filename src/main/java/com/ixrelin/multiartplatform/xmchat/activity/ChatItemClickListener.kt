package com.ixrelin.multiartplatform.xmchat.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on a chat row (outside its picture, voice or video) puts the soft keyboard away.
 */
class ChatItemClickListener : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The service is looked up from the tapped view, so a missing one is skipped without a
        // crash.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flag 0 hides the keyboard however it was opened.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
