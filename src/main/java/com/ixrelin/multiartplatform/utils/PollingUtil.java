package com.ixrelin.multiartplatform.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a Runnable repeatedly on the given Handler until endPolling is called for it (e.g. a
 * websocket heartbeat). Starting the same Runnable again replaces its previous schedule.
 */
public class PollingUtil {

    private final Handler mHandler;
    /**
     * Maps each caller's Runnable to the wrapper actually posted, since removeCallbacks only
     * matches that wrapper.
     */
    private final Map<Runnable, Runnable> mTasks = new HashMap<>();

    public PollingUtil(Handler handler) {
        mHandler = handler;
    }

    /**
     * First run after one interval.
     */
    public void startPolling(Runnable runnable, long interval) {
        startPolling(runnable, interval, false);
    }

    /**
     * @param runImmediately true to run once right away, then every interval ms
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runImmediately) {
        // Any earlier schedule is cancelled first, so one Runnable never runs on two loops.
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // mTasks has no lock, so start and end must be called on the Handler's thread,
                // where run() reads it.
                runnable.run();
                // rescheduled only while still registered, so endPolling from inside run() stops it
                if (mTasks.get(runnable) == this) {
                    mHandler.postDelayed(this, interval);
                }
            }
        };
        mTasks.put(runnable, task);
        if (runImmediately) {
            mHandler.post(task);
        } else {
            mHandler.postDelayed(task, interval);
        }
    }

    public void endPolling(Runnable runnable) {
        Runnable task = mTasks.remove(runnable);
        if (task != null) {
            // Only pending posts are removed. A run already in progress finishes but is not
            // rescheduled.
            mHandler.removeCallbacks(task);
        }
    }
}
