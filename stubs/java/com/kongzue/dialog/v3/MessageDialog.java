// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3, not served here): MessageDialog, a message
// box with a title, a message and up to three buttons (ok, cancel, other), shown at once by show().
// A tapped button calls its listener; the dialog then closes unless the listener returned true.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

/**
 * Builds a message box in code: a white rounded panel holding the title and message, then a button
 * bar that layoutButtons refills whenever the orientation changes. Each button goes through click,
 * which closes the dialog unless the listener returns true. Unlike DialogV3, which inflates a
 * separate layout for each style, every style here shares this one built box. Only STYLE_IOS
 * changes it, with centred text, larger corners and buttons side by side.
 */
public class MessageDialog extends BaseDialog {

    private static final int OK_COLOR = 0xFF007AFF;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence okText;
    private final CharSequence cancelText;
    private final CharSequence otherText;

    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private int buttonOrientation = LinearLayout.VERTICAL;
    private LinearLayout buttonBar;

    private MessageDialog(AppCompatActivity context, CharSequence title, CharSequence message,
                          CharSequence okText, CharSequence cancelText, CharSequence otherText) {
        super(context);
        this.title = title;
        this.message = message;
        this.okText = TextUtils.isEmpty(okText) ? "确定" : okText;
        this.cancelText = cancelText;
        this.otherText = otherText;
        // The iOS look lays its buttons side by side.
        if (DialogSettings.style == DialogSettings.STYLE.STYLE_IOS) {
            buttonOrientation = LinearLayout.HORIZONTAL;
        }
    }

    /**
     * Builds and shows a message box. An empty title hides the title; an empty cancel or other
     * text hides that button.
     */
    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton, CharSequence otherButton) {
        MessageDialog d = new MessageDialog(context, title, message, okButton, cancelButton, otherButton);
        d.showBox(d.createBox(context), ALIGN.DEFAULT, d.boxParams(context), true, false);
        return d;
    }

    /** LinearLayout.HORIZONTAL puts the buttons side by side, VERTICAL stacks them. */
    public MessageDialog setButtonOrientation(int orientation) {
        buttonOrientation = orientation;
        if (buttonBar != null) {
            layoutButtons();
        }
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    private RelativeLayout.LayoutParams boxParams(Context c) {
        int width = Math.min(c.getResources().getDisplayMetrics().widthPixels * 4 / 5, dp(c, 320));
        return new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createBox(Context c) {
        boolean ios = DialogSettings.style == DialogSettings.STYLE.STYLE_IOS;
        int textGravity = ios ? Gravity.CENTER_HORIZONTAL : Gravity.START;

        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(c, ios ? 12 : 4));
        box.setBackground(bg);

        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(c, 20), dp(c, 20), dp(c, 20), dp(c, 20));
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(c);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(textGravity);
            tvTitle.setPadding(0, 0, 0, dp(c, 8));
            texts.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = new TextView(c);
            tvMessage.setText(message);
            tvMessage.setTextColor(TEXT_COLOR);
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvMessage.setGravity(textGravity);
            texts.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        box.addView(texts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonBar = new LinearLayout(c);
        box.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutButtons();
        return box;
    }

    /** (Re)fills the button bar in the current orientation: cancel, other, ok side by side, or ok, other, cancel stacked. */
    private void layoutButtons() {
        Context c = buttonBar.getContext();
        buttonBar.removeAllViews();
        buttonBar.setOrientation(LinearLayout.VERTICAL);
        boolean horizontal = buttonOrientation == LinearLayout.HORIZONTAL;

        TextView ok = button(c, okText, true, onOk());
        TextView cancel = TextUtils.isEmpty(cancelText) ? null : button(c, cancelText, false, onCancel());
        TextView other = TextUtils.isEmpty(otherText) ? null : button(c, otherText, false, onOther());
        TextView[] order = horizontal ? new TextView[]{cancel, other, ok} : new TextView[]{ok, other, cancel};

        if (horizontal) {
            // A full-width line above the row, thin lines between the buttons.
            buttonBar.addView(line(c), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout inner = new LinearLayout(c);
            inner.setOrientation(LinearLayout.HORIZONTAL);
            boolean first = true;
            for (TextView b : order) {
                if (b == null) continue;
                if (!first) {
                    inner.addView(line(c), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                inner.addView(b, new LinearLayout.LayoutParams(0, dp(c, 48), 1f));
                first = false;
            }
            buttonBar.addView(inner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            for (TextView b : order) {
                if (b == null) continue;
                buttonBar.addView(line(c), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                buttonBar.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 48)));
            }
        }
    }

    private View.OnClickListener onOk() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onOkButtonClickListener, v);
            }
        };
    }

    private View.OnClickListener onCancel() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onCancelButtonClickListener, v);
            }
        };
    }

    private View.OnClickListener onOther() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub the other button has no listener of its own and always closes the
                // dialog, whereas DialogV3 offers setOnOtherButtonClickListener for it.
                click(null, v);
            }
        };
    }

    /** Calls the listener; the dialog closes unless it returned true. */
    private void click(OnDialogButtonClickListener listener, View v) {
        boolean keepOpen = listener != null && listener.onClick(this, v);
        if (!keepOpen) {
            doDismiss();
        }
    }

    private static TextView button(Context c, CharSequence text, boolean ok, View.OnClickListener l) {
        TextView b = new TextView(c);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(ok ? OK_COLOR : TEXT_COLOR);
        if (ok) {
            b.setTypeface(Typeface.DEFAULT_BOLD);
        }
        b.setClickable(true);
        b.setOnClickListener(l);
        return b;
    }

    private static View line(Context c) {
        View v = new View(c);
        v.setBackgroundColor(LINE_COLOR);
        return v;
    }

    private static int dp(Context c, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                c.getResources().getDisplayMetrics()));
    }
}
