package com.ixrelin.multiartplatform.xmchat.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;

/**
 * Camera preview surface handed to MediaStreamingManager, which sets its renderer. Turns touches
 * into two gestures for the Listener: a single tap (e.g. focus) and pinch zoom, reported as the
 * accumulated zoom factor (1.0 = no zoom, at most MAX_ZOOM_FACTOR).
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    private static final float MAX_ZOOM_FACTOR = 8f;

    private Listener mListener;
    private float mScaleFactor = 1f;
    private boolean mHasRenderer;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mListener != null && mListener.onSingleTapUp(e);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScaleFactor = Math.max(1f, Math.min(mScaleFactor * detector.getScaleFactor(), MAX_ZOOM_FACTOR));
                return mListener != null && mListener.onZoomValueChanged(mScaleFactor);
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaled = mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return scaled || super.onTouchEvent(event) || mListener != null;
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mHasRenderer = true;
    }

    // GLSurfaceView's surface callbacks need the GL thread that setRenderer starts; until the
    // streaming manager has set one, the surface is left alone.

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mHasRenderer) {
            super.surfaceChanged(holder, format, w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mHasRenderer) {
            super.surfaceDestroyed(holder);
        }
    }
}
