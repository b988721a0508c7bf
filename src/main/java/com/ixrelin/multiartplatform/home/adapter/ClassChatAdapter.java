/*
 * Renders a chat message list in a RecyclerView, picking one of eight row layouts from each
 * message's msg_type (1 text, 2 image, 3 audio, 4 video) and whether self equals "1", meaning the
 * current user sent it. On each bind, convert fills the row through setContent and then attaches
 * handlers through setOnClick. Both read the public fields isTeacher and isPrivateChat, so
 * changing them affects a row only when it is bound again. Taps and audio seek bar movement go out
 * through two public listener fields that may be null. Partial rebinds with payloads update only
 * an audio row's unread dot and playback progress.
 */
package com.ixrelin.multiartplatform.home.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.DensityUtil;
import com.ixrelin.multiartplatform.utils.ImageUtils;
import com.ixrelin.multiartplatform.utils.StringUtils;
import com.ixrelin.multiartplatform.utils.ScreenUtils;
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean;
import com.ixrelin.multiartplatform.xmchat.utils.GlideUtils;
import com.ixrelin.multiartplatform.xmchat.widget.BubbleSeekBar;
import com.mirinor.baselibrary.utils.LogUtils;

import java.util.List;

public class ClassChatAdapter extends BaseDelegateMultiAdapter<ChatMessageBean, BaseViewHolder> {


    /**
     * Type ids are paired below with their layouts; getItemType must return only these ids, and
     * unknown messages use the text ids.
     */
    private static final int TYPE_SEND_TEXT = 1;
    /**
     * Every layout here has to provide the views that setContent and setOnClick look up for all
     * types, such as the avatar, name, time, recall and root views, plus the views its own message
     * type uses.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;


    private static final int TYPE_SEND_IMAGE = 3;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;

    private static final int TYPE_SEND_AUDIO = 5;
    private static final int SEND_AUDIO = R.layout.item_audio_send;

    private static final int TYPE_RECEIVE_AUDIO = 6;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;


    private static final int TYPE_SEND_VIDEO = 7;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int TYPE_RECEIVE_VIDEO = 8;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;

    public String mClientId = "";
    /**
     * Only "1" shows the recall button on sent rows; any other value, including the default empty
     * string, hides it.
     */
    public String isTeacher = "";
    /**
     * Reply bars on text rows appear only when this equals "1".
     */
    public String isPrivateChat = "1";//区分群聊私聊 //0群聊 1私聊 默认为私聊


    public ClassChatAdapter(Context context, List<ChatMessageBean> data) {
        super(data);
        // The delegate is registered before the type and layout pairs are added, because
        // addItemType is called on the delegate that getMultiTypeDelegate returns.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ChatMessageBean>() {
            @Override
            public int getItemType(List<? extends ChatMessageBean> data, int position) {


                ChatMessageBean data_one = data.get(position);


                // A self value other than exactly "1", including null, is treated as received, so
                // each type pair falls to its receive id.
                boolean isSend = "1".equals(data_one.getSelf());


                //文本消息
                if ("1".equals(data_one.getMsg_type())) {
                    return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                    //图片消息
                } else if ("2".equals(data_one.getMsg_type())) {
                    return isSend ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                    //音频消息
                } else if ("3".equals(data_one.getMsg_type())) {
                    return isSend ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                    //视频消息
                } else if ("4".equals(data_one.getMsg_type())) {
                    return isSend ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
                } else {
                    // Unknown or null msg_type falls back to the text layout with empty content.
                    return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                }


            }
        });

        // Each of the eight ids getItemType can return is paired with its layout here, so every
        // message has a layout to inflate.
        getMultiTypeDelegate()
                .addItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .addItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .addItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .addItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .addItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .addItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
                .addItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .addItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatMessageBean item) {


        // setContent fills the views from the message; setOnClick then attaches handlers whose
        // positions are read when the tap happens.
        setContent(helper, item);
        setOnClick(helper, item);

    }


    //基本参数处理
    private void setContent(BaseViewHolder helper, final ChatMessageBean item) {


        //头像
        ImageUtils.getPic(item.getAvatar(), ((ImageView) helper.getView(R.id.chat_item_header)), getContext(), R.mipmap.icon_default_head);
        //名字
        helper.setText(R.id.chat_item_client_name, item.getNickname() + "");
        //时间
        helper.setText(R.id.item_tv_time, item.getCreate_time() + "");


        // Same sender test as getItemType, so the branches here match the send or receive layout
        // the row was inflated from.
        boolean isSend = "1".equals(item.getSelf());

        // Marks the message where the user last stopped reading; the bar is set both ways so a
        // recycled row doesn't keep it.
        if (item.isLastLookPosition()) {
            helper.setVisible(R.id.llLastRecord, true);
        } else {
            helper.setVisible(R.id.llLastRecord, false);
        }


        //撤回消息的处理
        if ("1".equals(item.getIs_recall())) {
            // A recalled message of any type hides the whole content block and shows only a
            // notice; the type branches below still fill the hidden views.
            helper.getView(R.id.rl_chat_recall_msg).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_chat_content).setVisibility(View.GONE);

            if (isSend) {
                helper.setText(R.id.item_tv_recall_msg, "您撤回了一条消息");
            } else {
                // Received notices put the sender's nickname in double quotes before the fixed
                // text; a null nickname prints as "null".
                helper.setText(R.id.item_tv_recall_msg,
                        "\"" + item.getNickname() + "\"撤回了一条消息");
            }

        } else {
            helper.getView(R.id.rl_chat_recall_msg).setVisibility(View.GONE);
            helper.getView(R.id.ll_chat_content).setVisibility(View.VISIBLE);
        }


        if ("1".equals(item.getMsg_type())) {


            //回复消息的处理
            try {
                // A positive to_record_id marks this text as a reply, shown only in private chat.
                // Integer.valueOf throws NumberFormatException for a null or non-numeric id, and
                // the catch hides the reply bar just as for zero or a negative id.
                if (Integer.valueOf(item.getTo_record_id()) > 0 && "1".equals(isPrivateChat)) {
                    helper.getView(R.id.ll_reply_msg).setVisibility(View.VISIBLE);

                    if (isSend) {
                        helper.setTextColor(R.id.chat_toReply_content_text, getContext().getResources().getColor(R.color.whiteText));
                    } else {
                        helper.setTextColor(R.id.chat_toReply_content_text, getContext().getResources().getColor(R.color.mainTextColor));
                    }

                    // to_type 1, 2 and 3 all give the same label, the prefix plus the replied
                    // user's nickname.
                    if ("1".equals(item.getTo_type())) {

                        helper.setText(R.id.chat_toReply_content_text, "回复: " + item.getTo_nickname());
                    } else if ("2".equals(item.getTo_type())) {

                        helper.setText(R.id.chat_toReply_content_text, "回复: " + item.getTo_nickname());

                    } else if ("3".equals(item.getTo_type())) {

                        helper.setText(R.id.chat_toReply_content_text, "回复: " + item.getTo_nickname());

                    }
                } else {
                    helper.getView(R.id.ll_reply_msg).setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                helper.getView(R.id.ll_reply_msg).setVisibility(View.GONE);
            }


            // 文本
            helper.setText(R.id.chat_item_content_text, StringUtils.emojiDecode(item.getMsg()));

        } else if ("2".equals(item.getMsg_type())) {

            // Image rows pass msg to GlideUtils as the picture to load into the bubble.
            GlideUtils.loadChatImage(getContext(), item.getMsg(), helper.getView(R.id.bivPic));

        } else if ("3".equals(item.getMsg_type())) {
            //语音

            helper.setText(R.id.tvDuration, item.getTime() + "\"");


            // The params object read from the seek bar is resized below and then applied to
            // rlAudio.
            View sbAudio = helper.getView(R.id.sb_audio);
            ViewGroup.LayoutParams layoutParams = sbAudio.getLayoutParams();

            // Largest bubble is the screen width minus 130dp; minWidthPx is used only when the
            // duration can't be parsed.
            int maxWidthPx = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 130);

            // minWidthPx (70dp) is the width when the duration can't be parsed; minWidthPx1 (10dp)
            // is the floor for the per-second width before the 60dp padding is added.
            int minWidthPx = DensityUtil.dip2px(getContext(), 70);
            int minWidthPx1 = DensityUtil.dip2px(getContext(), 10);


            // 宽度随语音时长增长，时长无法解析时用最小宽度
            try {
                // A duration below 1 leaves the width as the layout gave it. Integer.valueOf
                // throws for a null or non-numeric time, and the catch below sets 70dp.
                if (Integer.valueOf(item.getTime()) < 1) {
                } else {
                    int lengthUnit = DensityUtil.dip2px(getContext(), 5);
                    // Width is 5dp per second. For example, 10 s gives 50dp plus 60dp padding,
                    // which is 110dp, unless it exceeds maxWidthPx.
                    int intWidth = lengthUnit * Integer.valueOf(item.getTime());

                    // With 5dp per second, 1 s gives 5dp, below the 10dp floor, so the width is
                    // 10dp + 60dp = 70dp; 2 s gives exactly 10dp and takes the last branch, also
                    // 70dp. The maxWidthPx cap is applied without the 60dp padding.
                    if (intWidth > maxWidthPx) {
                        layoutParams.width = maxWidthPx;
                    } else if (intWidth < minWidthPx1) {
                        layoutParams.width = minWidthPx1 + DensityUtil.dip2px(getContext(), 60);
                    } else {
                        layoutParams.width = intWidth + DensityUtil.dip2px(getContext(), 60);
                    }
                }
            } catch (Exception e) {
                layoutParams.width = minWidthPx;
            }

            helper.getView(R.id.rlAudio).setLayoutParams(layoutParams);
            // Only received audio rows show the unread dot; any is_read other than "1", including
            // null, counts as unread.
            if (isSend) {

                helper.setTextColor(R.id.tvDuration, getContext().getResources().getColor(R.color.whiteText));

            } else {

                //未读小红点显示
                if ("1".equals(item.getIs_read())) {
                    helper.setVisible(R.id.view_no_read, false);
                } else {
                    helper.setVisible(R.id.view_no_read, true);
                }

                helper.setTextColor(R.id.tvDuration, getContext().getResources().getColor(R.color.mainTextColor));
            }


            // 播放和暂停图标
            if (item.isPlay()) {
                // The playing row shows its seek bar and a pause icon; other rows hide the bar and
                // show a play icon.
                helper.setVisible(R.id.sb_audio, true);
                if (isSend) {
                    ((ImageView) helper.getView(R.id.ivAudio)).setImageResource(R.mipmap.icon_chat_item_right_pause);
                } else {
                    ((ImageView) helper.getView(R.id.ivAudio)).setImageResource(R.mipmap.icon_chat_item_left_pause);
                }

                ((BubbleSeekBar) helper.getView(R.id.sb_audio)).setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                    // A new listener is attached on each bind while playing. Each callback checks
                    // onSeekBarChangeListener at call time, so the owner may set it after binding.
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float progress, boolean fromUser) {


                        if (onSeekBarChangeListener != null) {
                            onSeekBarChangeListener.onProgressChanged(bubbleSeekBar, i, progress, fromUser);
                        }


                    }

                    @Override
                    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float progress) {


                        if (onSeekBarChangeListener != null) {
                            onSeekBarChangeListener.getProgressOnActionUp(bubbleSeekBar, i, progress);
                        }

                    }

                    @Override
                    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float progress, boolean fromUser) {
                        if (onSeekBarChangeListener != null) {
                            onSeekBarChangeListener.getProgressOnFinally(bubbleSeekBar, i, progress, fromUser);
                        }
                    }
                });
            } else {
                helper.setVisible(R.id.sb_audio, false);
                if (isSend) {
                    ((ImageView) helper.getView(R.id.ivAudio)).setImageResource(R.mipmap.icon_chat_item_right_play);
                } else {
                    ((ImageView) helper.getView(R.id.ivAudio)).setImageResource(R.mipmap.icon_chat_item_left_play);
                }
            }

        } else {
            // Video rows load msg as the cover image. Any other msg_type uses a text layout (see
            // getItemType), so its reply bar is hidden and its text cleared, and a recycled row
            // shows no earlier message.
            if ("4".equals(item.getMsg_type())) {
                //视频封面
                GlideUtils.loadChatImage(getContext(), item.getMsg(), helper.getView(R.id.iv_video_fengmian));

            } else {
                helper.getView(R.id.ll_reply_msg).setVisibility(View.GONE);
                helper.setText(R.id.chat_item_content_text, "");
            }
        }
    }


    //点击事件
    private void setOnClick(final BaseViewHolder helper, final ChatMessageBean item) {

        boolean isSend = "1".equals(item.getSelf());


        // Only sent rows of a teacher get the recall button. The position is read with
        // getAdapterPosition when tapped, so it follows moves since binding and can be
        // RecyclerView.NO_POSITION while the row is being removed.
        if (isSend) {
            if ("1".equals(isTeacher)) {
                helper.setVisible(R.id.rlReCall, true);

                helper.getView(R.id.rlReCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onClickPlayVoiceListener != null) {
                            onClickPlayVoiceListener.onClickReCall(helper.getView(R.id.rlReCall), helper.getAdapterPosition());
                        }

                    }
                });
            } else {
                helper.setVisible(R.id.rlReCall, false);
            }


        }


        //触摸事件
        helper.getView(R.id.ll_item_chat_root).setOnTouchListener(new View.OnTouchListener() {
            // The owner is told of every touch on the row root; returning false leaves the event
            // unconsumed, so the root's own touch and click handling still runs.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onClickPlayVoiceListener != null) {
                    onClickPlayVoiceListener.onClickTouchEvent();
                }
                return false;
            }
        });

        // Targets depend on msg_type: audio plays from rlAudio, image and video open from their
        // views, and received text, image and audio rows let the avatar start a reply; video rows
        // get no avatar listener here.
        if ("3".equals(item.getMsg_type())) {
            helper.getView(R.id.rlAudio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickPlayVoiceListener != null) {
                        onClickPlayVoiceListener.onClickPlayVoice(helper.getView(R.id.rlAudio), helper.getAdapterPosition());
                    }

                }
            });

            //点击头像回复
            if (!isSend){
                helper.getView(R.id.chat_item_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickPlayVoiceListener != null) {
                            onClickPlayVoiceListener.onClickReply(helper.getView(R.id.chat_item_header), helper.getAdapterPosition());
                        }
                    }
                });
            }

        } else if ("2".equals(item.getMsg_type())) {
            helper.getView(R.id.bivPic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickPlayVoiceListener != null) {
                        onClickPlayVoiceListener.onClickImage(helper.getView(R.id.bivPic), helper.getAdapterPosition());
                    }

                }
            });
            //点击头像回复
            if (!isSend){
                helper.getView(R.id.chat_item_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickPlayVoiceListener != null) {
                            onClickPlayVoiceListener.onClickReply(helper.getView(R.id.chat_item_header), helper.getAdapterPosition());
                        }
                    }
                });
            }
        } else if ("1".equals(item.getMsg_type())) {
            //点击头像回复
            if (!isSend){
                helper.getView(R.id.chat_item_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickPlayVoiceListener != null) {
                            onClickPlayVoiceListener.onClickReply(helper.getView(R.id.chat_item_header), helper.getAdapterPosition());
                        }
                    }
                });
            }
        } else if ("4".equals(item.getMsg_type())) {
            helper.getView(R.id.iv_video_fengmian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickPlayVoiceListener != null) {
                        onClickPlayVoiceListener.onClickVideo(helper.getView(R.id.iv_video_fengmian), helper.getAdapterPosition());
                    }

                }
            });
        }


    }


    /**
     * Runs the base bind first; only when payloads are present does it touch an audio row,
     * refreshing its unread dot and, while it plays, the seek bar progress. position is used
     * directly as an index into getData().
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // A null or empty payload list is left to super alone.
        if (payloads != null && payloads.size() > 0) {

            boolean isSend = "1".equals(getData().get(position).getSelf());

            if ("3".equals(getData().get(position).getMsg_type())) {
                if (!isSend) {
                    //未读小红点显示
                    if ("1".equals(getData().get(position).getIs_read())) {
                        holder.setVisible(R.id.view_no_read, false);
                    } else {
                        holder.setVisible(R.id.view_no_read, true);
                    }
                }

                if (getData().get(position).isPlay()) {

                    // Only the first payload is read, and its toString must parse as a float;
                    // otherwise Float.valueOf throws NumberFormatException, here in the log line
                    // before the progress is set.
                    LogUtils.e("局部刷新", "payloads " + Float.valueOf(payloads.get(0).toString()));

                    ((BubbleSeekBar) holder.getView(R.id.sb_audio)).setProgress(Float.valueOf(payloads.get(0).toString()));
                }
            }
        }
    }


    /**
     * Set by the owner; it may stay null, because every call site checks it first.
     */
    public OnClickPlayVoiceListener onClickPlayVoiceListener;

    /**
     * Each callback gets the tapped view and the adapter position read at tap time:
     * onClickPlayVoice from the audio bubble, onClickImage from the picture, onClickVideo from the
     * cover, onClickReCall from the recall button and onClickReply from a received row's avatar.
     */
    public interface OnClickPlayVoiceListener {

        void onClickPlayVoice(View view, int position);

        void onClickImage(View view, int position);

        void onClickVideo(View view, int position);

        void onClickReCall(View view, int position);


        void onClickReply(View view, int position);


        //触摸事件
        void onClickTouchEvent();


    }


    //进度条监听

    public OnSeekBarChangeListener onSeekBarChangeListener;


    /**
     * Receives the playing row's BubbleSeekBar callbacks with the same arguments the seek bar
     * passed.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float progress, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float progress);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float progress, boolean fromUser);

    }

}
