package com.ixrelin.multiartplatform.xmchat.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a RecyclerView's scrolling and reports the visible range after every scroll, plus each
 * item that came into view or left it since the previous report.
 */
public class OnItemEnterOrExitVisibleHelper {

    private OnScrollStatusListener mListener;
    private int mFirstVisible = RecyclerView.NO_POSITION;
    private int mLastVisible = RecyclerView.NO_POSITION;

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        mListener = listener;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                dealScrollEvent(rv);
            }
        });
    }

    private void dealScrollEvent(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return; // the chat lists are linear
        }
        int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return;
        }
        if (mListener != null) {
            mListener.onDealScrollEventPosition(first, last);
            if (mFirstVisible != RecyclerView.NO_POSITION) {
                for (int i = mFirstVisible; i <= mLastVisible; i++) {
                    if (i < first || i > last) {
                        mListener.onSelectExitPosition(i);
                    }
                }
            }
            for (int i = first; i <= last; i++) {
                if (mFirstVisible == RecyclerView.NO_POSITION || i < mFirstVisible || i > mLastVisible) {
                    mListener.onSelectEnterPosition(i);
                }
            }
        }
        mFirstVisible = first;
        mLastVisible = last;
    }

    public interface OnScrollStatusListener {
        /** Called after every scroll with the first and last visible adapter positions. */
        void onDealScrollEventPosition(int firstVisiblePosition, int lastVisiblePosition);

        /** An item came into view. */
        void onSelectEnterPosition(int postion);

        /** An item left the view. */
        void onSelectExitPosition(int postion);
    }
}
