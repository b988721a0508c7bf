/*
 * Casts the tag of the clicked selected picker item to CalendarData; a tag of any other type
 * throws ClassCastException.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter
import com.ixrelin.multiartplatform.widget.pickerview.entity.CalendarData

class AddChapterTimeClickListener2 : ScrollPickerAdapter.OnClickListener {
    override fun onSelectedItemClicked(v: View) {
        val calendarData = v.tag as CalendarData
    }
}
