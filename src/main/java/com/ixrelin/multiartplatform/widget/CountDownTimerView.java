package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What the countdown views share: hours, minutes and seconds in boxes of one colour, with a day
 * part that each view shows its own way. addTime(seconds) sets the remaining time, start() starts
 * the one-second ticks; at zero the ticks stop and the TimeOverListener is told once. The end
 * moment is kept as a clock value, so a view that was detached (e.g. a recycled list row) shows
 * the right time when it comes back.
 */
public abstract class CountDownTimerView extends LinearLayout {

    /** Called once when the countdown reaches zero. */
    public interface TimeOverListener {
        void onTimeOver();
    }

    private final int mColor;
    protected TextView mTvHour;
    protected TextView mTvMinute;
    protected TextView mTvSecond;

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

    protected CountDownTimerView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        mColor = color;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    protected TextView addBox() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dp(20));
        tv.setPadding(dp(2), dp(1), dp(2), dp(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mColor);
        bg.setCornerRadius(dp(2));
        tv.setBackground(bg);
        addView(tv);
        return tv;
    }

    /** A text between the boxes, in the boxes' colour. */
    protected TextView addLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(mColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(dp(3), 0, dp(3), 0);
        addView(tv);
        return tv;
    }

    protected int dp(float v) {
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

    protected void show(long seconds) {
        showDays(seconds / 86400);
        mTvHour.setText(twoDigits(seconds % 86400 / 3600));
        mTvMinute.setText(twoDigits(seconds % 3600 / 60));
        mTvSecond.setText(twoDigits(seconds % 60));
    }

    /** Shows the whole days left (0: the day part is hidden). */
    protected abstract void showDays(long day);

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
