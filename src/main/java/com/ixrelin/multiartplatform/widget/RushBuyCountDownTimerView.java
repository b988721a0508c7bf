package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Flash-sale countdown: "N天 HH : MM : SS" in small red boxes (the day part only while at least
 * one day is left).
 */
public class RushBuyCountDownTimerView extends CountDownTimerView {

    /** Called once when the countdown reaches zero. */
    public interface TimeOverListener extends CountDownTimerView.TimeOverListener {
    }

    private final TextView mTvDay;

    public RushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    /**
     * The day text uses the same red that is passed to the superclass constructor.
     */
    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFFF2D1A);
        mTvDay = new TextView(context);
        mTvDay.setTextColor(0xFFFF2D1A);
        mTvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvDay.setPadding(0, 0, dp(4), 0);
        addView(mTvDay);
        mTvHour = addBox();
        addLabel(":");
        mTvMinute = addBox();
        addLabel(":");
        mTvSecond = addBox();
        show(0);
    }

    @Override
    protected void showDays(long day) {
        // GONE rather than INVISIBLE, so the day part takes no space when less than a day is left.
        // Its text is still updated while hidden.
        mTvDay.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
        mTvDay.setText(day + "天");
    }
}
