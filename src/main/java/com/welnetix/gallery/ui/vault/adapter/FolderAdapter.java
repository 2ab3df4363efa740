/*
 * Shows folders either as grid cards or as list rows, and every row uses the layout chosen by
 * isGrid. getItemViewType turns that flag into a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder and sends taps, info taps and
 * long presses to the OnCLickFolder callback. updateLayoutManager is the call that switches the
 * layout of rows already shown.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.utils.ColorUtils;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Folder> folders;
    private boolean isGrid = false; // init list

    private static final int GRID = 0;
    private static final int LIST = 1;
    private OnCLickFolder onCLickFolder;

    public FolderAdapter(Context context, List<Folder> folders, OnCLickFolder onCLickFolder) {
        this.context = context;
        this.folders = folders;
        this.onCLickFolder = onCLickFolder;
    }

    public boolean isGrid() {
        return isGrid;
    }

    /**
     * Changes the flag without notifying, so rows already on screen keep their old layout until
     * the next full rebind. updateLayoutManager does both steps.
     */
    public void setGrid(boolean grid) {
        this.isGrid = grid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case GRID:
                View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
                return new GridViewHolder(view);
            case LIST:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false);
                return new ListViewHolder(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Folder folder = folders.get(position);
        // One color is fetched per bind and applied to the background strip, the title text and
        // both icon tints, so these parts of a row match each other.
        int colorRandom = ColorUtils.randomColor(context);
        // Holders are told apart by their class, not by the isGrid flag, so a holder built before
        // a layout switch is still bound with its own fields.
        if (holder instanceof FolderAdapter.GridViewHolder) {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            // Only the grid card uses the folder's own stored background color, and it puts that
            // color on its image area.
            viewHolder.lnImage.setBackgroundColor(folder.getBgrColor());
            viewHolder.tvTitle.setText(folder.getTitle());
            viewHolder.tvTotal.setText(folder.getSize() + "");
            viewHolder.bgr.setBackgroundColor(colorRandom);
            viewHolder.tvTitle.setTextColor(colorRandom);
            viewHolder.imvInfo.setColorFilter(colorRandom);
            viewHolder.imvFile.setColorFilter(colorRandom);
            viewHolder.imvInfo.setOnClickListener(v -> onCLickFolder.onClickInfo(folder));

            // The icon view is passed along with the folder, so the click handler gets this row's
            // icon view as well as its data.
            viewHolder.itemView.setOnClickListener(v -> onCLickFolder.onClick(folder, viewHolder.imvFile));
        } else {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            viewHolder.tvTitle.setText(folder.getTitle());
            viewHolder.tvTotal.setText(folder.getSize() + "");
            viewHolder.bgr.setBackgroundColor(colorRandom);
            viewHolder.tvTitle.setTextColor(colorRandom);
            viewHolder.imvInfo.setColorFilter(colorRandom);
            viewHolder.imvFile.setColorFilter(colorRandom);
            viewHolder.imvInfo.setOnClickListener(v -> onCLickFolder.onClickInfo(folder));

            viewHolder.itemView.setOnClickListener(v -> onCLickFolder.onClick(folder, viewHolder.imvFile));
        }
        // Returning true consumes the long press, so a normal click does not also fire after it.
        holder.itemView.setOnLongClickListener(view -> {
            onCLickFolder.onLongClick(folder);
            return true;
        });
    }

    @Override
    public int getItemViewType(int position) {

        if (isGrid) {
            return GRID;
        } else {
            return LIST;
        }
    }


    @Override
    public int getItemCount() {
        return folders != null ? folders.size() : 0;
    }

    /**
     * Sets the flag and rebinds everything, so rows are rebound with the new view type and get
     * holders of the matching kind.
     */
    public void updateLayoutManager(boolean grid) {
        this.isGrid = grid;
        notifyDataSetChanged();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_file)
        ImageView imvFile;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ln_image)
        RelativeLayout lnImage;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.bgr)
        View bgr;
        @BindView(R.id.imv_info)
        ImageView imvInfo;

        public GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound from imv_header in the list layout. The shared name lets onBindViewHolder tint it
         * with the same calls it uses for the grid icon.
         */
        @BindView(R.id.imv_header)
        ImageView imvFile;
        @BindView(R.id.imv_info)
        ImageView imvInfo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.bgr)
        View bgr;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCLickFolder {
        void onClick(Folder folder, View view);

        void onClickInfo(Folder folder);

        void onLongClick(Folder folder);
    }
}
