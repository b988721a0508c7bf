package com.ixrelin.multiartplatform.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.ImageUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a PictureSelector selection: one cell per picked file, each with a delete mark,
 * plus an "add" cell at the end while fewer than selectMax files are picked. The adapter works on
 * the list it was built with, so callers refill that same list (getData) and notify.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add cell, whatever it opens.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list;
    /**
     * Changing selectMax changes whether the add cell shows; notify after setting it.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    /**
     * A list that isn't an ArrayList is copied, so later changes don't reach the caller's list;
     * null gives an empty grid.
     */
    public GridImageAdapter(Context context, List<LocalMedia> result) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // An ArrayList passed in is used as it is, so the screen and the grid share it.
        this.list = result instanceof ArrayList ? (ArrayList<LocalMedia>) result
                : new ArrayList<LocalMedia>(result != null ? result : new ArrayList<LocalMedia>());
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes the file at position; the caller notifies the change.
     */
    public void remove(int position) {
        // Positions outside the files, the add cell's included, are ignored.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 files give 4 cells (3 plus add), 9 files give 9 cells and no add
        // cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // The add cell is always last, at index list.size(); it exists only while under selectMax.
        return position == list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Cells are recycled, so each branch resets every view it uses.
            holder.mImg.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.mIvDel.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, as the bound one goes stale when cells above
                // are removed; the size check drops a tap on a cell already gone.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    onDeleteTapped(index);
                }
            }
        });
        LocalMedia media = list.get(position);
        String mimeType = media.getMimeType();
        // Videos show their duration over the thumbnail; pictures hide it.
        if (PictureMimeType.isHasVideo(mimeType)) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        ImageUtils.getPic(media.getAvailablePath(), holder.mImg, mContext, R.mipmap.icon_image_square_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAbsoluteAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
    }

    /**
     * The delete mark of the file at index was tapped: the file leaves the grid.
     */
    protected void onDeleteTapped(int index) {
        // Checked before removing: with max 9 and 9 files there is no add cell, and removing one
        // brings it back at index 8.
        boolean wasFull = list.size() >= selectMax;
        list.remove(index);
        notifyItemRemoved(index);
        if (wasFull) {
            // the add cell comes back at the end
            notifyItemInserted(list.size());
        }
        // Rebinds from index on, so shifted cells take their new positions.
        notifyItemRangeChanged(index, getItemCount() - index);
    }

    protected OnItemClickListener getOnItemClickListener() {
        return mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        TextView tvAdd;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvAdd = view.findViewById(R.id.tvAdd);
        }
    }

    public interface OnItemClickListener {
        /**
         * A picked file was tapped (usually to preview it).
         */
        void onItemClick(View v, int position);

        /**
         * The add cell was tapped: open the picker.
         */
        void openPicture();
    }
}
