/*
 * Shows toast messages from either a string or a string resource id. Every call builds a fresh
 * Toast through getToast, sets its duration and text, then shows it, so no toast instance is
 * shared between calls. The centered variant also tries to center the framework's message TextView
 * before showing.
 */
package com.ixrelin.multiartplatform.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

object ToastUtils {

    private fun getToast(context: Context): Toast {
        // Every caller sets the real duration and text afterwards.
        return Toast.makeText(context, "", Toast.LENGTH_SHORT)
    }

    /**
     * Convenience overload that forwards with Toast.LENGTH_SHORT.
     */
    fun showToast(context: Context, content: String) {
        showToast(context, content, Toast.LENGTH_SHORT)
    }

    fun showToast(context: Context, resId: Int) {
        showToast(context, resId, Toast.LENGTH_SHORT)
    }

    /**
     * The duration is passed to Toast unchanged, so callers supply Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    fun showToast(context: Context, resId: Int, duration: Int) {
        val toast = getToast(context)
        toast.duration = duration
        toast.setText(resId)
        toast.show()
    }

    fun showToast(context: Context, content: String, duration: Int) {
        val toast = getToast(context)
        toast.duration = duration
        toast.setText(content)
        toast.show()
    }

    @SuppressLint("DiscouragedApi")
    fun showToastCenter(context: Context, content: String, duration: Int) {
        val toast = getToast(context)
        // Looks up the framework "message" view id by name at runtime. getIdentifier returns 0
        // when no such id exists.
        val messageId = Resources.getSystem().
            getIdentifier("message", "id", "android")
        // Text toasts may have no view on newer Android versions
        val tvMessage = toast.view?.findViewById<TextView>(messageId)
        // When there is no view or no matching TextView, centering is skipped and the toast still
        // shows with default layout.
        tvMessage?.gravity = Gravity.CENTER
        toast.duration = duration
        toast.setText(content)
        toast.show()
    }
}
