/*
 * Supplies a two-page fragment pager whose titles come from the caller's list. Both page fragments
 * are created on the first lookup, and the same instances are returned after that.
 */
package com.ixrelin.multiartplatform.live.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrelin.multiartplatform.live.fragment.SearchTeamFragment;
import com.ixrelin.multiartplatform.live.fragment.TeacherTeachFragment;

import java.util.List;

public class LiveSearchEventFragmentAdapter extends FragmentPagerAdapter {

    private List<String> TITLES;

    private Fragment[] fragments;

    public LiveSearchEventFragmentAdapter(FragmentManager fm, Context context, List<String> mList) {
        super(fm);
        TITLES = mList;
        // There is one cache slot per title, and getItem fills slots 0 and 1, so the title list is
        // expected to hold two entries.
        fragments = new Fragment[mList.size()];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[0] == null) {
            fragments[0] = TeacherTeachFragment.Companion.newInstance();
        }
        if (fragments[1] == null) {
            fragments[1] = SearchTeamFragment.Companion.newInstance();
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return TITLES.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES.get(position);
    }
}
