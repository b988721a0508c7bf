/*
 * Builds and shows a single non-cancelable consent dialog whose body text embeds two tappable
 * protocol links, and reports the user's choice through OnButtonClickListener. The object keeps
 * the open dialog in alertDialog, so a repeated call does nothing while a dialog is pending.
 * showUserProtocolDialog first drops a dialog whose host activity is finishing or destroyed
 * (checked by isHostGone), then inflates the layout, wires both buttons and assembles the spanned
 * text. The two buttons dismiss the dialog, while the two links leave it open.
 */
package com.ixrelin.multiartplatform.mine.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixrelin.multiartplatform.R

object UserProtocolDialog {
    /**
     * Shared by every caller because it lives in a singleton object; it is null whenever no dialog
     * is pending.
     */
    var alertDialog: AlertDialog? = null

    fun showUserProtocolDialog(context: Context, onClickListener: OnButtonClickListener) {
        // A non-null dialog means one is already open, so repeated calls do nothing until a button
        // clears it or its host activity is gone.
        if (alertDialog != null && isHostGone(alertDialog!!)) {
            alertDialog = null
        }
        if (alertDialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_authorize, null)
            // Back presses and outside taps cannot close it, so only the two buttons dismiss it
            // and reset the field.
            alertDialog = AlertDialog.Builder(context).setView(view).setCancelable(false).create()
            // Makes the window background transparent so only the inflated layout's own background
            // shows.
            alertDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tv_word = view.findViewById<TextView>(R.id.tv_word)
            val tv_ok = view.findViewById<TextView>(R.id.tv_ok)
            tv_cancel.setOnClickListener(View.OnClickListener {
                // The field is cleared before the listener runs, so the listener may call
                // showUserProtocolDialog again and get a fresh dialog.
                alertDialog!!.dismiss()
                alertDialog = null
                onClickListener.onClickNoAuth()
            })
            tv_ok.setOnClickListener(View.OnClickListener {
                alertDialog!!.dismiss()
                alertDialog = null
                onClickListener.onClickAgree()
            })
            // The body is assembled as desc1, the protocol link, the "and" text, the secret
            // protocol link, then desc2.
            val wordDesc = context.getString(R.string.strUserProtocolXiaoMiDesc1)
            val wordProtocol = context.getString(R.string.strPlatUseProtocolBook)
            val wordSecretProtocol = context.getString(R.string.strPlatSecretProtocolBook)
            var stringBuilder = SpannableStringBuilder()
            stringBuilder.append(wordDesc)
            var tabProtocol = SpannableString(wordProtocol)
            // The span covers the whole link text, and underlining is turned off for it.
            tabProtocol.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickListener.onClickUserProtocol()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                0,
                wordProtocol.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colour is set by a separate span because ClickableSpan alone applies the default
            // link colour.
            tabProtocol.setSpan(
                ForegroundColorSpan(-0x10000),
                0,
                wordProtocol.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.append(tabProtocol)
            stringBuilder.append(context.getString(R.string.strAnd))
            tabProtocol = SpannableString(wordSecretProtocol)
            // Tapping this link reports onClickUserSecretProtocol, and the dialog stays open.
            tabProtocol.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickListener.onClickUserSecretProtocol()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                0,
                wordSecretProtocol.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tabProtocol.setSpan(
                ForegroundColorSpan(-0x10000),
                0,
                wordSecretProtocol.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.append(tabProtocol)
            stringBuilder.append(context.getString(R.string.strUserProtocolDesc2))
            tv_word.text = stringBuilder
            // Without LinkMovementMethod, the TextView never delivers taps to the ClickableSpans,
            // and both links would be inert.
            tv_word.movementMethod = LinkMovementMethod.getInstance()
            alertDialog!!.show()
        }
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. If the chain ends without one,
     * for example with an application context, it returns false and the dialog is kept.
     */
    private fun isHostGone(dialog: AlertDialog): Boolean {
        var ctx: Context? = dialog.context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        return ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)
    }

    /**
     * onClickAgree and onClickNoAuth arrive after the dialog is dismissed. The two protocol
     * callbacks arrive while it is still showing.
     */
    interface OnButtonClickListener {
        fun onClickAgree()

        fun onClickNoAuth()

        fun onClickUserProtocol()

        fun onClickUserSecretProtocol()
    }
}
