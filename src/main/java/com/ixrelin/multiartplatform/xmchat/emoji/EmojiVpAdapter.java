package com.ixrelin.multiartplatform.xmchat.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the emoji panel: one ready-made view (an emoji grid) per page.
 */
public class EmojiVpAdapter extends PagerAdapter {

    private final List<View> mPagerViews;

    public EmojiVpAdapter(List<View> pagerViews) {
        mPagerViews = pagerViews;
    }

    @Override
    public int getCount() {
        // A null list is an empty pager.
        return mPagerViews == null ? 0 : mPagerViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The pages are the views themselves, so the key from instantiateItem is compared by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = mPagerViews.get(position);
        // A view can have only one parent; addView throws if the page is still attached elsewhere.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in mPagerViews and is added again when its page comes back.
        container.removeView((View) object);
    }
}
