package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Countdown to a live course's start: "DD天 HH时 MM分 SS秒", digits in dark boxes (the day part
 * only while at least one day is left).
 */
public class LiveCountDownTimerView extends CountDownTimerView {

    /** Called once when the countdown reaches zero. */
    public interface TimeOverListener extends CountDownTimerView.TimeOverListener {
    }

    private final TextView mTvDay;
    private final TextView mTvDayUnit;

    public LiveCountDownTimerView(Context context) {
        this(context, null);
    }

    public LiveCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF333333);
        mTvDay = addBox();
        mTvDayUnit = addLabel("天");
        mTvHour = addBox();
        addLabel("时");
        mTvMinute = addBox();
        addLabel("分");
        mTvSecond = addBox();
        addLabel("秒");
        show(0);
    }

    @Override
    protected void showDays(long day) {
        mTvDay.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
        mTvDayUnit.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
        mTvDay.setText(String.valueOf(day));
    }
}
