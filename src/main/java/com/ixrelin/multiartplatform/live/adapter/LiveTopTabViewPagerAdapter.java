/*
 * Feeds a tab pager whose first tab shows a grade overview and whose later tabs each show one
 * subject for that grade. Subjects come from mResultBeanList shifted by one, so the title list is
 * expected to hold one more entry than the subject list.
 */
package com.ixrelin.multiartplatform.live.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrelin.multiartplatform.live.entity.SubjectCategoryBean;
import com.ixrelin.multiartplatform.live.fragment.ClassFirstFragment;
import com.ixrelin.multiartplatform.live.fragment.ClassSingleListFragment;

import java.util.List;

public class LiveTopTabViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> mDatas;
    private String mStrGradeId;
    private List<SubjectCategoryBean> mResultBeanList;

    public LiveTopTabViewPagerAdapter(@NonNull FragmentManager fm, List<String> mDatas, String mStrGradeId, List<SubjectCategoryBean> resultBeanList) {
        super(fm);
        this.mDatas = mDatas;
        this.mResultBeanList = resultBeanList;
        this.mStrGradeId = mStrGradeId;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ClassFirstFragment.Companion.newInstance(mStrGradeId, "-1");
        } else {
            // Tabs after the first map to subject index position - 1, so position 2 reads the
            // subject at index 1.
            return ClassSingleListFragment.Companion.newInstance(mStrGradeId, mResultBeanList.get(position - 1).getSubject());
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already holds, so the current
        // grade and subject are pushed into it here instead of relying on getItem.
        if (position == 0) {
            ClassFirstFragment fragment = (ClassFirstFragment) super.instantiateItem(container, position);
            fragment.updateArguments(mStrGradeId, "-1");
            return fragment;
        } else {
            ClassSingleListFragment fragment = (ClassSingleListFragment) super.instantiateItem(container, position);
            fragment.updateArguments(mStrGradeId, mResultBeanList.get(position - 1).getSubject());
            return fragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged re-instantiate every page, which goes through
        // instantiateItem and refreshes its arguments.
        return POSITION_NONE;//刷新FRAGMENT
    }
}
