package com.ixrelin.multiartplatform.widget.pickerview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.widget.pickerview.view.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a ScrollPickerView (a wheel-like list). Rows come from an ItemViewProvider; each
 * row's view carries its data item as tag (blank padding rows above and below, tag null, let the
 * first and last item reach the selection band). Built with ScrollPickerAdapterBuilder.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.PickerHolder> {

    /** The selected row was tapped; v.getTag() is its data item. */
    public interface OnClickListener {
        void onSelectedItemClicked(View v);
    }

    /** Scrolling stopped on a row; currentItemView.getTag() is its data item. */
    public interface OnScrollListener {
        void onScrolled(View currentItemView);
    }

    /** Makes, fills and highlights the row views. */
    public interface ItemViewProvider<T> {
        View createView(ViewGroup parent);

        /** data is null for the blank padding rows. */
        void bindView(View view, T data);

        void updateView(View view, boolean isSelected);
    }

    private final List<T> mDataList = new ArrayList<>();
    /**
     * Defaults: three rows visible, with the middle one as the selection band.
     */
    private int mSelectedItemOffset = 1;
    private int mVisibleItemNumber = 3;
    private int mLineColor = Color.parseColor("#E6E6E6");
    private ItemViewProvider<T> mViewProvider;
    private OnClickListener mOnClickListener;
    private OnScrollListener mOnScrollListener;
    private RecyclerView mRecyclerView;

    /**
     * Instances come only from ScrollPickerAdapterBuilder.
     */
    private ScrollPickerAdapter() {
    }

    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    public int getVisibleItemNumber() {
        return mVisibleItemNumber;
    }

    public int getLineColor() {
        return mLineColor;
    }

    /**
     * One blank row per row above the band, so the first item can scroll into it.
     */
    private int topPadding() {
        return mSelectedItemOffset;
    }

    /**
     * For example, 5 visible rows with offset 2 give 2 blank rows above and 2 below. build() keeps
     * offset below the visible row count, so this is never negative.
     */
    private int bottomPadding() {
        return mVisibleItemNumber - mSelectedItemOffset - 1;
    }

    @Override
    public int getItemCount() {
        // With an empty data list the adapter still holds the blank padding rows.
        return mDataList.size() + topPadding() + bottomPadding();
    }

    /** Data item of adapter position, null for padding rows. */
    private T itemAt(int position) {
        // For example, with offset 2, position 2 maps to item 0, and positions 0 and 1 give null.
        int index = position - topPadding();
        return index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
    }

    @NonNull
    @Override
    public PickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mViewProvider.createView(parent);
        return new PickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerHolder holder, int position) {
        T data = itemAt(position);
        View view = holder.itemView;
        mViewProvider.bindView(view, data);
        // Recycled views may still carry a highlight. ScrollPickerView sets the right state again
        // on its next layout or scroll.
        mViewProvider.updateView(view, false);
        // The tag is what the dispatchers check: null marks a padding row and is never reported.
        view.setTag(data);
        // Recycled padding rows may still hold a data row's listener. setOnClickListener(null)
        // leaves the view clickable, hence setClickable(false).
        if (data == null) {
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            view.setOnClickListener(v -> {
                // Inside a ScrollPickerView a tap is either reported or scrolls the row into the
                // band. In any other RecyclerView every tapped data row is reported.
                if (mRecyclerView instanceof ScrollPickerView) {
                    ((ScrollPickerView) mRecyclerView).onItemClicked(v);
                } else {
                    dispatchSelectedItemClicked(v);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is held only while attached, and cleared on detach.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /** Called by ScrollPickerView when the selected row is tapped. */
    public void dispatchSelectedItemClicked(View view) {
        if (view.getTag() != null && mOnClickListener != null) {
            mOnClickListener.onSelectedItemClicked(view);
        }
    }

    /** Called by ScrollPickerView when scrolling settles on a row. */
    public void dispatchScrolled(View view) {
        if (view.getTag() != null && mOnScrollListener != null) {
            mOnScrollListener.onScrolled(view);
        }
    }

    /** Highlights or un-highlights a row. */
    public void updateView(View view, boolean isSelected) {
        if (mViewProvider != null) {
            mViewProvider.updateView(view, isSelected);
        }
    }

    static class PickerHolder extends RecyclerView.ViewHolder {
        PickerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Builds a ScrollPickerAdapter. */
    public static class ScrollPickerAdapterBuilder<T> {
        private final ScrollPickerAdapter<T> mAdapter;

        public ScrollPickerAdapterBuilder(Context context) {
            mAdapter = new ScrollPickerAdapter<>();
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> dataList) {
            // Items are copied into the adapter's own list, so later changes to the caller's list
            // do not show. null gives an empty list.
            mAdapter.mDataList.clear();
            if (dataList != null) {
                mAdapter.mDataList.addAll(dataList);
            }
            return this;
        }

        /** Which visible row (0 = top) is the selection band. */
        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            // Negative offsets become 0, and build() also caps the offset at the last visible row.
            mAdapter.mSelectedItemOffset = Math.max(0, offset);
            return this;
        }

        /** How many rows the picker shows. */
        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            mAdapter.mVisibleItemNumber = Math.max(1, number);
            return this;
        }

        /** Colour of the two lines around the selection band, e.g. "#E6E6E6". */
        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            try {
                // An unknown or null colour string leaves the previous colour in place.
                mAdapter.mLineColor = Color.parseColor(color);
            } catch (IllegalArgumentException | NullPointerException ignored) {
                // keep the default colour
            }
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(ItemViewProvider<T> provider) {
            mAdapter.mViewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(OnClickListener listener) {
            mAdapter.mOnClickListener = listener;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            mAdapter.mOnScrollListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            // This keeps bottomPadding non-negative, e.g. 3 visible rows with offset 5 becomes
            // offset 2 and 0 blank rows below. Setters called after build() still change the
            // returned adapter.
            if (mAdapter.mSelectedItemOffset >= mAdapter.mVisibleItemNumber) {
                mAdapter.mSelectedItemOffset = mAdapter.mVisibleItemNumber - 1;
            }
            if (mAdapter.mViewProvider == null) {
                // onCreateViewHolder calls the provider without a null check, so it is required
                // here.
                throw new IllegalStateException("ScrollPickerAdapter needs an ItemViewProvider");
            }
            return mAdapter;
        }
    }
}
