/*
 * Serves fragments by index from a list that setFragments replaces as a whole. With this behavior,
 * only the page on screen reaches the resumed state.
 */
package com.ixrelin.multiartplatform.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter over a fixed list of fragments (the enlarged photos).
 */
class SimpleFragmentAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: MutableList<Fragment> = ArrayList()

    fun setFragments(list: MutableList<Fragment>) {
        // The list is kept by reference, so later edits to it reach the pager only after another
        // notifyDataSetChanged.
        fragments = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
