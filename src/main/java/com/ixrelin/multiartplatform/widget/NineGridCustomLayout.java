package com.ixrelin.multiartplatform.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.ImageUtils;
import com.ixrelin.multiartplatform.utils.VideoFrameTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picture grid of a circle post: up to nine square cells, three per row (two per row for 2 or 4
 * pictures, one larger cell for a single picture). With setIsShowAll(false) a longer list shows
 * the first nine and "+N" on the ninth. With setIsVideo(true) a first URL that is a video file
 * shows its first frame and a play mark. A tap reports the cell index, its URL and the whole
 * list (an ArrayList).
 */
public class NineGridCustomLayout extends ViewGroup {

    /** Tap on a cell. */
    public interface OnClickListener {
        void onClickImage(int position, String url, List<String> urlList);
    }

    private static final int MAX_SHOWN = 9;

    private final ArrayList<String> mUrlList = new ArrayList<>();
    private boolean mIsShowAll;
    private boolean mIsVideo;
    private OnClickListener mListener;
    private final int mGap;

    public NineGridCustomLayout(Context context) {
        this(context, null);
    }

    public NineGridCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = dp(4);
    }

    /** true: all URLs get a cell; false: at most nine. Takes effect on the next setUrlList. */
    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /** true: the first URL may be a video. Takes effect on the next setUrlList. */
    public void setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /** Rebuilds the cells for urlList (null = empty). */
    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        removeAllViews();
        int total = mUrlList.size();
        int shown = mIsShowAll ? total : Math.min(total, MAX_SHOWN);
        for (int i = 0; i < shown; i++) {
            addView(createCell(i, shown, total));
        }
        requestLayout();
    }

    private View createCell(final int index, int shown, int total) {
        Context context = getContext();
        final String url = mUrlList.get(index);
        FrameLayout cell = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        boolean video = index == 0 && mIsVideo && isVideoUrl(url);
        if (video) {
            VideoFrameTool.getInstance().loadFirstWithGlide(context, url, image, 0);
            ImageView play = new ImageView(context);
            play.setImageResource(R.mipmap.icon_play);
            cell.addView(play, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.CENTER));
        } else {
            ImageUtils.getPic(url, image, context, R.mipmap.icon_image_square_default);
        }

        if (!mIsShowAll && index == shown - 1 && total > shown) {
            TextView more = new TextView(context);
            more.setText("+" + (total - shown));
            more.setTextColor(Color.WHITE);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            more.setGravity(Gravity.CENTER);
            more.setBackgroundColor(0x66000000);
            cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        cell.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickImage(index, url, mUrlList);
            }
        });
        return cell;
    }

    private static boolean isVideoUrl(String url) {
        if (url == null) {
            return false;
        }
        String p = url.trim().toLowerCase(Locale.ROOT);
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        return p.endsWith(".mp4") || p.endsWith(".mov") || p.endsWith(".3gp") || p.endsWith(".avi")
                || p.endsWith(".m4v") || p.endsWith(".mkv") || p.endsWith(".webm") || p.endsWith(".flv")
                || p.endsWith(".m3u8");
    }

    private int columns() {
        int n = getChildCount();
        if (n == 1) {
            return 1;
        }
        return (n == 2 || n == 4) ? 2 : 3;
    }

    /** Side of one square cell for the given inner width. */
    private int cellSize(int innerWidth) {
        if (getChildCount() == 1) {
            return innerWidth * 2 / 3;
        }
        return Math.max(0, (innerWidth - 2 * mGap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int n = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (n > 0) {
            int cell = cellSize(inner);
            int cols = columns();
            int rows = (n + cols - 1) / cols;
            height += rows * cell + (rows - 1) * mGap;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < n; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0) {
            return;
        }
        int inner = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int cell = cellSize(inner);
        int cols = columns();
        for (int i = 0; i < n; i++) {
            int row = i / cols;
            int col = i % cols;
            int left = getPaddingLeft() + col * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }
}
