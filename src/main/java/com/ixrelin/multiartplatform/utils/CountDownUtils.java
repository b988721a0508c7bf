package com.ixrelin.multiartplatform.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Seconds countdown, e.g. for the "get verification code" button: the TextView shows the seconds
 * left through a format such as "(%s S)", and the finish listener runs when it reaches zero.
 * Starting a new countdown cancels the running one.
 */
public class CountDownUtils {

    public interface TimeFinishListener {
        void timeFinish();
    }

    private CountDownTimer mTimer;
    private TimeFinishListener mTimeFinishListener;

    public void setTimeFinishListener(TimeFinishListener listener) {
        mTimeFinishListener = listener;
    }

    /**
     * Counts seconds down from totalSeconds, writing String.format(format, left) into textView on
     * each tick.
     */
    public void getTimer(long totalSeconds, final String format, final TextView textView) {
        start(totalSeconds, format, textView);
    }

    /**
     * Counts seconds down with no visible text; only the finish listener reports the end.
     */
    public void getTimer(long totalSeconds) {
        start(totalSeconds, null, null);
    }

    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void start(long totalSeconds, final String format, final TextView textView) {
        // Cancelling first means two timers never write to the same view or call the listener
        // twice.
        cancelTimer();
        // Negative seconds are clamped to 0, e.g. -5 gives a timer that finishes at once.
        long millis = Math.max(0, totalSeconds) * 1000L;
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null && format != null) {
                    // rounded up so a 60 s countdown starts by showing 60
                    long left = (millisUntilFinished + 999) / 1000;
                    // Locale.ROOT keeps the digits ASCII whatever the device language. The value
                    // is passed as a String, so format must use %s, not %d.
                    textView.setText(String.format(Locale.ROOT, format, String.valueOf(left)));
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a countdown started inside timeFinish()
                // stays referenced and can still be cancelled.
                mTimer = null;
                if (mTimeFinishListener != null) {
                    mTimeFinishListener.timeFinish();
                }
            }
        };
        mTimer.start();
    }
}
