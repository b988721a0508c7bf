package com.ixrelin.multiartplatform.xmchat.emoji;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * One page of the emoji panel. Each cell is a TextView built in code showing the emoji, or the
 * delete key for the marker with id 0. Cells share the page height evenly when the grid already
 * has a height, so a full page of pageSize emojis fills it.
 */
public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    private static final String DELETE_KEY = "\u232B";
    private static final int DEFAULT_CELL_DP = 48;

    private final int mPageSize;

    /**
     * @param data      the emojis of this page (a view of the panel's list)
     * @param pageIndex the page's number in the panel; the cells don't depend on it
     * @param pageSize  cells on a full page
     */
    public EmojiAdapter(List<EmojiBean> data, int pageIndex, int pageSize) {
        // Layout id 0: nothing is inflated, because onCreateDefViewHolder builds every cell in
        // code.
        super(0, data);
        mPageSize = pageSize;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // The height is fixed when the holder is made, so a grid laid out later keeps these
        // heights.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight(parent)));
        return createBaseViewHolder(cell);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        TextView cell = (TextView) helper.itemView;
        // id 0 is the delete marker; every other id is an emoji.
        if (item.getId() == 0) {
            cell.setText(DELETE_KEY);
            cell.setContentDescription("delete");
        } else {
            // unicodeString holds hex code points, e.g. "1f600", which are turned back into the
            // emoji text.
            String emoji = EmojiDataUtils.unicodeToString(item.getUnicodeString());
            cell.setText(emoji);
            cell.setContentDescription(emoji);
        }
    }

    /** Page height divided by the rows a full page needs; 48dp while the grid is not laid out. */
    private int cellHeight(ViewGroup parent) {
        int spanCount = 1;
        // Without a GridLayoutManager, each cell is a row of its own.
        if (parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        }
        // Rounded up so a partly filled last row still gets a share. Example: pageSize 20 in 7
        // columns gives 3 rows.
        int rows = (int) Math.ceil(mPageSize * 1.0 / spanCount);
        // Padding is left out so the rows fill only the content area.
        int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        if (rows > 0 && height > 0) {
            return height / rows;
        }
        // 48dp at density 2.0 is 96px; the +0.5 rounds to the nearest pixel.
        return (int) (DEFAULT_CELL_DP * parent.getResources().getDisplayMetrics().density + 0.5f);
    }
}
