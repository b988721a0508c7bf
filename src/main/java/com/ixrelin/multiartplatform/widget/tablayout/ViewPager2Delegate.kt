package com.ixrelin.multiartplatform.widget.tablayout

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Binds a DslTabLayout to a ViewPager2 both ways: a page change selects the tab (fromUser =
 * false), the bar follows a dragged page, and selecting a tab shows its page (smoothly when it is
 * a neighbour). Installing again on the same tab layout replaces the earlier binding.
 */
class ViewPager2Delegate private constructor(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout
) {

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            dslTabLayout.onPageScrolled(position, positionOffset)
        }

        override fun onPageSelected(position: Int) {
            // Skips when the tab is already selected, so a selection that came from the tab layout
            // is not reported a second time as a reselect.
            if (dslTabLayout.currentItemIndex != position) {
                dslTabLayout.setCurrentItem(position, notify = true, fromUser = false)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // the bar goes back to following the selected tab
                dslTabLayout.onPageScrolled(-1, 0f)
            }
        }
    }

    /** The tab layout selected [toIndex]: show that page. */
    internal fun onSetCurrentItem(fromIndex: Int, toIndex: Int) {
        if (viewPager.currentItem != toIndex) {
            // Only a neighbouring page scrolls smoothly. For example, 0 to 1 animates, while 0 to
            // 3 jumps.
            viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
        }
    }

    private fun attach() {
        // The earlier binding is removed first, so its pager callback stops driving this tab
        // layout.
        dslTabLayout.viewPagerDelegate?.detach()
        dslTabLayout.viewPagerDelegate = this
        viewPager.registerOnPageChangeCallback(pageCallback)
        val current = viewPager.currentItem
        if (dslTabLayout.currentItemIndex != current) {
            // notify = false: the first sync reports nothing and does not call back into the
            // pager.
            dslTabLayout.setCurrentItem(current, notify = false)
        }
    }

    private fun detach() {
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        // The field is cleared only if it still points to this binding, so a newer binding is not
        // dropped.
        if (dslTabLayout.viewPagerDelegate === this) {
            dslTabLayout.viewPagerDelegate = null
        }
    }

    companion object {
        /** Binds [dslTabLayout] (null: nothing happens) to [viewPager]. */
        @JvmStatic
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?): ViewPager2Delegate? {
            if (dslTabLayout == null) return null
            return ViewPager2Delegate(viewPager, dslTabLayout).also { it.attach() }
        }
    }
}
