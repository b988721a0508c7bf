/*
 * Gives a ViewPager2 its pages from the list of Fragment instances. The setter notifies only when
 * the whole list is assigned, so adding to or removing from the current list does not refresh the
 * pager.
 */
package com.ixrelin.multiartplatform.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class MainSearchAdapter constructor(fragmentActivity: FragmentActivity):FragmentStateAdapter(fragmentActivity){
    var list:MutableList<Fragment> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

}
