/*
 * Draws a small rounded "current/total" badge for a banner. When a list of ChatBannerInfoBean
 * items is set, pictures and videos are counted separately. onMeasure and onDraw both read the
 * inherited config's indicator size and current position, and with one item or fewer the badge is
 * neither sized nor drawn. Whether a list has been set through setChatBannerInfoList, and the
 * current item's type, decide which of three labels is drawn. The count helpers scan the whole
 * list on every draw.
 */
package com.ixrelin.multiartplatform.xmchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixrelin.multiartplatform.live.entity.ChatBannerInfoBean;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * ViewPager 图片视图 或者 视频视图
 * 1. 小于等于1,数量 不显示
 * 2. 如果下标为图片, 显示 几/张
 * 3. 如果下标为视频 , 显示 几/几 , 视频的个数
 */
public class VideoPicNumIndicator extends BaseIndicator {

    /**
     * The list is kept by reference and read on the next draw. Its positions must match the
     * banner's, since onDraw indexes it with the banner's current position.
     */
    public void setChatBannerInfoList(List<ChatBannerInfoBean> chatBannerInfoList) {
        this.mChatBannerInfoList = chatBannerInfoList;
    }

    private List<ChatBannerInfoBean> mChatBannerInfoList;

    public VideoPicNumIndicator(Context context) {
        this(context, null);
    }

    public VideoPicNumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paint and size are fixed here in dp: 10dp centered text on a 30dp by 15dp badge with a 20dp
     * corner radius.
     */
    public VideoPicNumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);

        width = BannerUtils.dp2px(30);
        height = BannerUtils.dp2px(15);

        radius = BannerUtils.dp2px(20);
    }

    private int width;
    private int height;

    private int radius;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one item or fewer, the inherited measurement is kept and no badge size is applied.
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        if (mChatBannerInfoList != null) {
            // viewType 1 marks a picture and 2 a video, and any other value draws nothing.
            ChatBannerInfoBean bannerBean = mChatBannerInfoList.get(config.getCurrentPosition());
            if (bannerBean.getViewType() == 1) { //图片
                int videoNum = isContainsVideo() ? getVideoCount() : 0;
                int picNum = getPicCount();
                RectF bgRect = new RectF(0, 0, width, height);
                mPaint.setColor(Color.parseColor("#70000000"));
                canvas.drawRoundRect(bgRect, radius, radius, mPaint);
                // The picture number subtracts every video in the list, so it matches the
                // picture's place only when all videos come before the pictures. For [video,
                // video, pic, pic, pic] at position 3 this gives 3 + 1 - 2 = 2 and shows "2/3".
                String format = (config.getCurrentPosition() + 1 - videoNum) + "/" + picNum;
                mPaint.setColor(Color.WHITE);
                // The baseline at 70% of the height, 10.5dp of 15dp, puts the 10dp text roughly in
                // the middle of the badge.
                canvas.drawText(format, width / 2, (float) (height * 0.7), mPaint);

            } else if (bannerBean.getViewType() == 2) {  //视频

                int videoCount = getVideoCount();

                RectF bgRect = new RectF(0, 0, width, height);
                mPaint.setColor(Color.parseColor("#70000000"));
                canvas.drawRoundRect(bgRect, radius, radius, mPaint);
                // The position is used unchanged, so with videos first, position 1 of two videos
                // shows "2/2".
                String format = (config.getCurrentPosition() + 1) + "/" + videoCount;
                mPaint.setColor(Color.WHITE);
                canvas.drawText(format, width / 2, (float) (height * 0.7), mPaint);
            }

        } else {
            RectF bgRect = new RectF(0, 0, width, height);
            mPaint.setColor(Color.parseColor("#70000000"));
            canvas.drawRoundRect(bgRect, radius, radius, mPaint);
            // Without a list the label counts all banner items, e.g. "3/5" at position 2 of 5.
            String format = (config.getCurrentPosition() + 1) + "/" + count;
            mPaint.setColor(Color.WHITE);
            canvas.drawText(format, width / 2, (float) (height * 0.7), mPaint);
        }

    }

    /**
     * Walks the whole list on each call and gives 0 when no list is set.
     */
    private int getPicCount() {
        if (mChatBannerInfoList == null) return 0;
        int res = 0;
        for (int i = 0; i < mChatBannerInfoList.size(); i++) {
            if (mChatBannerInfoList.get(i).getViewType() == 1) {
                res++;
            }
        }
        return res;
    }

    private int getVideoCount() {
        if (mChatBannerInfoList == null) return 0;
        int res = 0;
        for (int i = 0; i < mChatBannerInfoList.size(); i++) {
            if (mChatBannerInfoList.get(i).getViewType() == 2) {
                res++;
            }
        }
        return res;
    }

    private boolean isContainsPic() {
        if (mChatBannerInfoList == null) return false;
        for (int i = 0; i < mChatBannerInfoList.size(); i++) {
            if (mChatBannerInfoList.get(i).getViewType() == 1) {
                return true;
            }
        }
        return false;
    }

    private boolean isContainsVideo() {
        if (mChatBannerInfoList == null) return false;
        for (int i = 0; i < mChatBannerInfoList.size(); i++) {
            if (mChatBannerInfoList.get(i).getViewType() == 2) {
                return true;
            }
        }
        return false;
    }
}
