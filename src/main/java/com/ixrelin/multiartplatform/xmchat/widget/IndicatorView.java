package com.ixrelin.multiartplatform.xmchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under the emoji panel: indicatorCount dots in a centred row, the current one darker.
 */
public class IndicatorView extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#D8D8D8");
    private static final int SELECTED_COLOR = Color.parseColor("#8A8A8A");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mIndicatorCount;
    private int mCurrentIndicator;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setIndicatorCount(int count) {
        mIndicatorCount = Math.max(0, count);
        if (mCurrentIndicator >= mIndicatorCount) {
            mCurrentIndicator = Math.max(0, mIndicatorCount - 1);
        }
        requestLayout();
        invalidate();
    }

    /** Out-of-range positions are ignored. */
    public void setCurrentIndicator(int position) {
        if (position < 0 || position >= mIndicatorCount) {
            return;
        }
        mCurrentIndicator = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (mIndicatorCount * 2 * mRadius + Math.max(0, mIndicatorCount - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorCount <= 1) {
            return; // a single page needs no dots
        }
        float rowWidth = mIndicatorCount * 2 * mRadius + (mIndicatorCount - 1) * mSpacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mIndicatorCount; i++) {
            mPaint.setColor(i == mCurrentIndicator ? SELECTED_COLOR : NORMAL_COLOR);
            float cx = left + mRadius + i * (2 * mRadius + mSpacing);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
