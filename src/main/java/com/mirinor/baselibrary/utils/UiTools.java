package com.mirinor.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.mirinor.baselibrary.application.GlobalApplication;

/**
 * Small UI helpers that use the application context.
 */
public class UiTools {

    /**
     * Bound to the main looper, so this works from whichever thread loads the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiTools() {
    }

    /**
     * Shows a short toast; callable from any thread. Null or empty text is not shown.
     */
    public static void showToast(final String msg) {
        final Context context = GlobalApplication.getContext();
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        // A toast needs a looper thread, so calls from other threads are posted to the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static String getString(@StringRes int resId) {
        Context context = GlobalApplication.getContext();
        // Gives "" when there is no application context.
        return context == null ? "" : context.getString(resId);
    }

    /**
     * True when the text has at least one non-blank character.
     */
    public static boolean noEmpty(String text) {
        // For example, "  " gives false.
        return text != null && text.trim().length() > 0;
    }
}
