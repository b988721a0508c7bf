package com.ixrelin.multiartplatform.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.entity.CircleFriendsInfoBean;
import com.ixrelin.multiartplatform.utils.ButterKnifeUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * Options of one circle post: "置顶"/"取消置顶" (set / cancel top) and "删除" (delete). A tap
 * dismisses the popup and reports the post given by setCircleFriendsInfoBean to the listener.
 */
public class PopupFriendCircle extends BasePopupWindow {

    /** Option tapped for the post. */
    public interface OnClickOptionButtonListener {
        void onClickSetTop(CircleFriendsInfoBean circleFriendsInfoBean);

        void onClickDelete(CircleFriendsInfoBean circleFriendsInfoBean);
    }

    @BindView(R.id.rlSetTop)
    RelativeLayout rlSetTop;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;
    @BindView(R.id.tvSetTop)
    TextView tvSetTop;

    private CircleFriendsInfoBean mCircleFriendsInfoBean;
    private OnClickOptionButtonListener mOnClickOptionButtonListener;

    public PopupFriendCircle(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.widget_popup_friend_circle));
    }

    @Override
    public void onViewCreated(View contentView) {
        ButterKnifeUtil.bind(this, contentView);
        // Binding happens here, so a post set before the views existed still gets its label now.
        showTopState();
    }

    /** The post the options act on; the first option reads "取消置顶" when it is already on top. */
    public void setCircleFriendsInfoBean(CircleFriendsInfoBean circleFriendsInfoBean) {
        mCircleFriendsInfoBean = circleFriendsInfoBean;
        showTopState();
    }

    public void setOnClickOptionButtonListener(OnClickOptionButtonListener listener) {
        mOnClickOptionButtonListener = listener;
    }

    private void showTopState() {
        // The views are null until onViewCreated binds them. The label is then set from whatever
        // post was given.
        if (tvSetTop == null) {
            return;
        }
        // Only is_top "1" counts as on top. A null post or any other value shows "置顶".
        boolean onTop = mCircleFriendsInfoBean != null && "1".equals(mCircleFriendsInfoBean.is_top());
        tvSetTop.setText(onTop ? "取消置顶" : "置顶");
    }

    @OnClick({R.id.rlSetTop, R.id.rlDelete})
    void onStarClick(View view) {
        // Dismissed first, so the popup closes even when no listener or post is set. Then nothing
        // is reported.
        dismiss();
        if (mOnClickOptionButtonListener == null || mCircleFriendsInfoBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rlSetTop) {
            mOnClickOptionButtonListener.onClickSetTop(mCircleFriendsInfoBean);
        } else if (id == R.id.rlDelete) {
            mOnClickOptionButtonListener.onClickDelete(mCircleFriendsInfoBean);
        }
    }
}
