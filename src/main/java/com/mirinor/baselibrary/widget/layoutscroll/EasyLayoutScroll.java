package com.mirinor.baselibrary.widget.layoutscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one view at a time and scrolls the next one up from below every interval, like a news
 * ticker. Views are given with setEasyViews; clicks report the view's position in that list.
 */
public class EasyLayoutScroll extends ViewFlipper {

    /**
     * In milliseconds: each slide takes 500 and each view stays 3000.
     */
    private static final int DEFAULT_DURATION = 500;
    private static final int DEFAULT_INTERVAL = 3000;

    private EasyLayoutListener.OnItemClickListener onItemClickListener;

    public EasyLayoutScroll(Context context) {
        this(context, null);
    }

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This installs the slide animations. Without them, flips would switch views without
        // moving.
        setDuration(DEFAULT_DURATION);
        setFlipInterval(DEFAULT_INTERVAL);
    }

    /**
     * Replaces the shown views; a null list clears them.
     */
    public void setEasyViews(List<View> views) {
        // Flipping stops here and is not restarted, so callers must call startScroll again after
        // setting views.
        stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            // Null entries are skipped but still count, so positions match the list index, not the
            // child index.
            if (view == null) {
                continue;
            }
            // A view can have only one parent, and addView throws otherwise.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            final int position = i;
            // This replaces any click listener the view already had.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after setEasyViews still
                    // works.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * Length of the scroll animation in milliseconds.
     */
    public void setDuration(int duration) {
        // In slides from one own height below to rest. Out slides from rest to one height above,
        // so the next view pushes the old one up.
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(duration);
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(duration);
        // New animations take effect from the next flip.
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Time each view stays in milliseconds.
     */
    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    /**
     * Starts cycling; with fewer than two views there is nothing to cycle.
     */
    public void startScroll() {
        // With zero or one child, the single view stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }

    public void setOnItemClickListener(EasyLayoutListener.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
