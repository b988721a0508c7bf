package com.ixrelin.multiartplatform.xmchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Progress bar of a playing voice message, 0..100. It can be dragged; while dragged a bubble
 * above the thumb shows the value. Listeners hear every change (fromUser tells drags from
 * setProgress), the value where the finger lifted, and the final value of each change.
 */
public class BubbleSeekBar extends View {

    public static final float MAX = 100f;

    private static final int TRACK_COLOR = Color.parseColor("#D8D8D8");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF2D1A");
    private static final int BUBBLE_TEXT_COLOR = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBubbleRect = new RectF();
    private final float mDensity;
    private final float mTrackHeight;
    private final float mThumbRadius;
    private final float mBubbleHeight;

    private float mProgress;
    private boolean mDragging;
    private OnProgressChangedListener mListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTrackHeight = 2 * mDensity;
        mThumbRadius = 5 * mDensity;
        mBubbleHeight = 18 * mDensity;
        mTextPaint.setColor(BUBBLE_TEXT_COLOR);
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    /** Sets the value (clamped to 0..100); ignored while the user drags the thumb. */
    public void setProgress(float progress) {
        if (mDragging) {
            return;
        }
        mProgress = clamp(progress);
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, (int) mProgress, mProgress, false);
            mListener.getProgressOnFinally(this, (int) mProgress, mProgress, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (mBubbleHeight + 2 * mThumbRadius + 4 * mDensity) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) (100 * mDensity) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float cy = getHeight() - getPaddingBottom() - mThumbRadius - 2 * mDensity;
        float x = left + (right - left) * mProgress / MAX;

        mPaint.setStrokeWidth(mTrackHeight);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(TRACK_COLOR);
        canvas.drawLine(left, cy, right, cy, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        canvas.drawLine(left, cy, x, cy, mPaint);
        canvas.drawCircle(x, cy, mDragging ? mThumbRadius * 1.4f : mThumbRadius, mPaint);

        if (mDragging) {
            String text = String.valueOf((int) mProgress);
            float halfWidth = Math.max(mTextPaint.measureText(text) / 2f + 6 * mDensity, mBubbleHeight / 2f);
            float bubbleBottom = cy - mThumbRadius * 1.4f - 2 * mDensity;
            mBubbleRect.set(x - halfWidth, bubbleBottom - mBubbleHeight, x + halfWidth, bubbleBottom);
            canvas.drawRoundRect(mBubbleRect, mBubbleHeight / 2f, mBubbleHeight / 2f, mPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(text, x, mBubbleRect.centerY() - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    invalidate();
                    if (mListener != null) {
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            mListener.getProgressOnActionUp(this, (int) mProgress, mProgress);
                        }
                        mListener.getProgressOnFinally(this, (int) mProgress, mProgress, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float touchX) {
        float left = trackLeft();
        float right = trackRight();
        float progress = right > left ? (touchX - left) * MAX / (right - left) : 0f;
        mProgress = clamp(progress);
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, (int) mProgress, mProgress, true);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius * 1.4f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius * 1.4f;
    }

    private static float clamp(float progress) {
        if (Float.isNaN(progress)) {
            return 0f;
        }
        return Math.max(0f, Math.min(MAX, progress));
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
