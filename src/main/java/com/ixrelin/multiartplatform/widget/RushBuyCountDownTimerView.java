package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Flash-sale countdown: "N天 HH : MM : SS" in small red boxes (the day part only while at least
 * one day is left). addTime(seconds) sets the remaining time, start() starts the one-second
 * ticks; at zero the ticks stop and the TimeOverListener is told once. The end moment is kept
 * as a clock value, so a view that was detached (e.g. a recycled list row) shows the right time
 * when it comes back.
 */
public class RushBuyCountDownTimerView extends LinearLayout {

    /** Called once when the countdown reaches zero. */
    public interface TimeOverListener {
        void onTimeOver();
    }

    private final TextView mTvDay;
    private final TextView mTvHour;
    private final TextView mTvMinute;
    private final TextView mTvSecond;

    private long mRemainSeconds;
    private long mEndAt;
    private boolean mRunning;
    private TimeOverListener mTimeOverListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long left = secondsLeft();
            show(left);
            if (left <= 0) {
                mRunning = false;
                if (mTimeOverListener != null) {
                    mTimeOverListener.onTimeOver();
                }
                return;
            }
            // next tick at the next whole second before the end
            long delay = (mEndAt - SystemClock.elapsedRealtime()) % 1000;
            postDelayed(this, delay <= 0 ? 1000 : delay);
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvDay = new TextView(context);
        mTvDay.setTextColor(0xFFFF2D1A);
        mTvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvDay.setPadding(0, 0, dp(4), 0);
        addView(mTvDay);
        mTvHour = addBox();
        addColon();
        mTvMinute = addBox();
        addColon();
        mTvSecond = addBox();
        show(0);
    }

    private TextView addBox() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dp(20));
        tv.setPadding(dp(2), dp(1), dp(2), dp(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF2D1A);
        bg.setCornerRadius(dp(2));
        tv.setBackground(bg);
        addView(tv);
        return tv;
    }

    private void addColon() {
        TextView tv = new TextView(getContext());
        tv.setText(":");
        tv.setTextColor(0xFFFF2D1A);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(dp(3), 0, dp(3), 0);
        addView(tv);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    /** Sets the remaining time in seconds (negative counts as 0); a running countdown restarts from it. */
    public void addTime(int seconds) {
        mRemainSeconds = Math.max(0, seconds);
        mEndAt = SystemClock.elapsedRealtime() + mRemainSeconds * 1000L;
        show(mRemainSeconds);
    }

    /** Starts (or restarts) counting down from the time last set. */
    public void start() {
        removeCallbacks(mTick);
        mEndAt = SystemClock.elapsedRealtime() + mRemainSeconds * 1000L;
        mRunning = true;
        show(mRemainSeconds);
        // first tick is posted, so a listener set right after start() still hears an immediate end
        postDelayed(mTick, mRemainSeconds <= 0 ? 0 : 1000);
    }

    public void setTimeOverListener(TimeOverListener listener) {
        mTimeOverListener = listener;
    }

    private long secondsLeft() {
        long ms = mEndAt - SystemClock.elapsedRealtime();
        return ms <= 0 ? 0 : (ms + 999) / 1000;
    }

    private void show(long seconds) {
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        mTvDay.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
        mTvDay.setText(day + "天");
        mTvHour.setText(twoDigits(hour));
        mTvMinute.setText(twoDigits(minute));
        mTvSecond.setText(twoDigits(second));
    }

    private static String twoDigits(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
