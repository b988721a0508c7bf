/*
 * Serves a ViewPager2 from a list of ready-made Fragment instances. getItemCount and
 * createFragment read the fragments list directly, and assigning a new list calls
 * notifyDataSetChanged so the pager rebuilds.
 */
package com.ixrelin.multiartplatform.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class MainAdapter(fragmentActivity: FragmentActivity):
    FragmentStateAdapter(fragmentActivity) {

    var fragments: List<Fragment> = ArrayList<Fragment>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }


}
