/*
 * Shows one refund reminder dialog at a time and reports which of its two buttons was tapped. The
 * shared alertDialog field is both the open dialog and the guard: while it is non-null, further
 * show calls do nothing. For that reason every path that closes the dialog also resets the field
 * to null: either button, or ON_DESTROY of a context that is a LifecycleOwner.
 */
package com.ixrelin.multiartplatform.merchants.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.ixrelin.multiartplatform.R

object RefundRemindDialog {

    interface OnButtonClickListener{
        fun onClickCancel()
        fun onClickAgree()
    }

    /**
     * Non-null exactly while a dialog from this object is open; because this is an object, it
     * outlives any one screen.
     */
    var alertDialog: AlertDialog? = null

    fun showRefundRemindDialog(context: Context, onClickListener: OnButtonClickListener) {
        // A second call while a dialog is open is ignored, and its listener is never called.
        if (alertDialog == null) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_refund_remind, null)
            // Not cancelable, so back or outside taps cannot close it without clearing
            // alertDialog.
            alertDialog = AlertDialog.Builder(context).setView(view).setCancelable(false).create()
            // The transparent window background lets the inflated layout draw its own shape.
            alertDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvWord = view.findViewById<TextView>(R.id.tv_word)
            val tvOk = view.findViewById<TextView>(R.id.tv_ok)

            tvCancel.setOnClickListener {
                alertDialog!!.dismiss()
                // The field is cleared before the callback, so the callback can open a new dialog
                // at once.
                alertDialog = null
                onClickListener.onClickCancel()
            }

            tvOk.setOnClickListener {
                alertDialog!!.dismiss()
                alertDialog = null
                onClickListener.onClickAgree()
            }
            // Captured so the destroy observer can tell whether the stored dialog is still this
            // one.
            val dialog = alertDialog!!
            (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        // Dismisses only if this dialog is still the stored one, so a newer dialog
                        // shown after a button tap is left alone.
                        if (alertDialog === dialog) {
                            dialog.dismiss()
                            alertDialog = null
                        }
                    }
                }
            })
            // Shown only after listeners and observer are attached.
            alertDialog!!.show()
        }
    }
}
