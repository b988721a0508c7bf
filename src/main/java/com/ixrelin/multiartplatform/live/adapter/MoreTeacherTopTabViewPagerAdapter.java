/*
 * Feeds a tab pager with one TeacherInfoListFragment page per subject for a single grade. Each
 * title in mDatas is paired with the subject at the same index in mResultBeanList. Pages the
 * FragmentManager reuses get their arguments refreshed in instantiateItem, and every page is
 * treated as stale when the data changes.
 */
package com.ixrelin.multiartplatform.live.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrelin.multiartplatform.live.entity.SubjectCategoryBean;
import com.ixrelin.multiartplatform.live.fragment.TeacherInfoListFragment;

import java.util.List;

public class MoreTeacherTopTabViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> mDatas;
    private String mStrGradeId;
    private List<SubjectCategoryBean> mResultBeanList;

    public MoreTeacherTopTabViewPagerAdapter(@NonNull FragmentManager fm, List<String> mDatas, String mStrGradeId, List<SubjectCategoryBean> resultBeanList) {
        super(fm);
        this.mDatas = mDatas;
        this.mResultBeanList = resultBeanList;
        this.mStrGradeId = mStrGradeId;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no leading overview page here, so position indexes the subject list directly.
        return TeacherInfoListFragment.Companion.newInstance(mStrGradeId, mResultBeanList.get(position).getSubject());

    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TeacherInfoListFragment fragment = (TeacherInfoListFragment) super.instantiateItem(container, position);
        fragment.updateArguments(mStrGradeId, mResultBeanList.get(position).getSubject());
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE forces notifyDataSetChanged to run instantiateItem again for each page,
        // which updates its grade and subject.
        return POSITION_NONE;//刷新FRAGMENT
    }
}
