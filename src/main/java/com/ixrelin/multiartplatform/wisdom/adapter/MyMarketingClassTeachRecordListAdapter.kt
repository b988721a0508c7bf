/*
 * Declares a row adapter for OnlineCourseInfoBean items whose convert binds nothing, so each row
 * shows item_my_marketing_class_teach_record_list as inflated.
 */
package com.ixrelin.multiartplatform.wisdom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean

class MyMarketingClassTeachRecordListAdapter() : BaseQuickAdapter<OnlineCourseInfoBean, BaseViewHolder>(R.layout.item_my_marketing_class_teach_record_list) {

    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewHolder, item: OnlineCourseInfoBean) {

    }

    interface ClickListener {
        /**
         * The callback carries an OnlineCourseInfoBean, the same type this adapter lists.
         */
        fun onClickDetails(onlineCourseInfoBean: OnlineCourseInfoBean)
    }

}
