/*
 * Binds each StudentListBean in a live room to a row with the student's name, a voice icon, a
 * video icon and an accept button. The name colour and icons depend on whether the student is
 * calling, applying, or neither. Taps on the three controls are reported by position through
 * clickListener.
 */
package com.ixrelin.multiartplatform.live.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.entity.StudentListBean

class StudentListAdapter  :
    BaseQuickAdapter<StudentListBean, BaseViewHolder>(R.layout.item_student_list, null) {


    override fun convert(helper: BaseViewHolder, item: StudentListBean) {

        helper.setText( R.id.tv_student_name,item.nickName)

        // While calling, the accept button is hidden and the name uses calling_color. The
        // *_calling icons mark active audio or video; otherwise the *_on icons are shown.
        if (item.isCalling){
            helper.setVisible(R.id.iv_accept, false)
            helper.setTextColor(R.id.tv_student_name,context.resources.getColor(R.color.calling_color))
            if (item.isAudioCall){
                helper.setImageResource(R.id.iv_voice, R.mipmap.icon_audio_calling)
            }else{
                helper.setImageResource(R.id.iv_voice, R.mipmap.icon_audio_on)
            }
            if (item.isVideoCall){
                helper.setImageResource(R.id.iv_video, R.mipmap.icon_video_calling)
            }else{
                helper.setImageResource(R.id.iv_video, R.mipmap.icon_video_on)
            }
        }else{
            // When not calling, a pending application shows the accept button and the call_apply
            // name colour. Otherwise the button is hidden and call_color is used.
            if (item.isApply){
                helper.setVisible(R.id.iv_accept, true)
                helper.setTextColor(R.id.tv_student_name,context.resources.getColor(R.color.call_apply))
            }else{
                helper.setVisible(R.id.iv_accept, false)
                helper.setTextColor(R.id.tv_student_name,context.resources.getColor(R.color.call_color))
            }
            // Outside a call, requested audio or video is marked with the *_apply icons, and the
            // *_on icons are shown otherwise.
            if (item.isAudioCall){
                helper.setImageResource(R.id.iv_voice, R.mipmap.icon_audio_apply)
            }else{
                helper.setImageResource(R.id.iv_voice, R.mipmap.icon_audio_on)
            }
            if (item.isVideoCall){
                helper.setImageResource(R.id.iv_video, R.mipmap.icon_video_apply)
            }else{
                helper.setImageResource(R.id.iv_video, R.mipmap.icon_video_on)
            }
        }


        // Listeners are reattached on each bind. adapterPosition is read when the tap happens
        // rather than at bind time, so it reflects the row's current place and can be
        // RecyclerView.NO_POSITION (-1) if the row was just removed.
        helper.getView<ImageView>(R.id.iv_video)
            .setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.setOnClickVideoListener(helper.adapterPosition)
                }
            }
        helper.getView<ImageView>(R.id.iv_voice)
            .setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.setOnClickVoiceListener(helper.adapterPosition)
                }
            }
        helper.getView<RelativeLayout>(R.id.iv_accept)
            .setOnClickListener {
                if (clickListener != null) {
                    clickListener!!.setOnClickAcceptListener(helper.adapterPosition)
                }
            }
    }


    var clickListener: ClickListener? = null

    /**
     * Host callback; each method receives the tapped row's adapter position, not the bean.
     */
    interface ClickListener {

        fun setOnClickVideoListener(position: Int)
        fun setOnClickVoiceListener(position: Int)
        fun setOnClickAcceptListener(position: Int)
    }

}
