/*
 * Shows vault files as a list, a uniform grid or a staggered grid, using one layout mode for every
 * row. The caller supplies data through appenData and switches the mode through
 * updateLayoutManager. Selection is kept in fileChosse. In multi-choose mode notiPos toggles an
 * item, and otherwise it keeps exactly one. The OnCLickFile callback receives taps, long presses
 * and, in multi-select operations, the selected and total counts.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.utils.DateUtils;
import com.welnetix.gallery.utils.Toolbox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ItemViewHolder> {

    private List<FileVault> fileVaults = new ArrayList<>();
    /**
     * Selected items, checked with contains, so matching depends on how FileVault implements
     * equals.
     */
    private List<FileVault> fileChosse = new ArrayList<>();

    /**
     * Current layout mode, GRID, LIST or GRID_STAGGERED. getItemViewType returns it for every
     * position.
     */
    private int type = 0;
    /**
     * Position passed to the last notiPos call. Single-choice mode uses it to redraw the row that
     * lost its selection.
     */
    private int currentIndex = 0;
    /**
     * Whether the selection checkboxes and overlays are visible.
     */
    private boolean isShow = false;
    private Context context;
    private OnCLickFile onCLickFile;

    public static final int GRID = 0;
    public static final int LIST = 1;
    public static final int GRID_STAGGERED = 2;
    private boolean isMultichoose;


    public FileAdapter(Context context, boolean isMultichoose, OnCLickFile onCLickFile) {
        this.context = context;
        this.onCLickFile = onCLickFile;
        this.isMultichoose = isMultichoose;
    }

    public List<FileVault> getFileChosse() {
        return fileChosse;
    }

    /**
     * Single-choice example: with currentIndex 3, a tap on 5 replaces the selection, then redraws
     * rows 5 and 3 and stores 5. Multi-choice mode toggles membership, reports the counts, and
     * redraws only the tapped row.
     */
    public void notiPos(FileVault fileVault, int position) {
        if (isMultichoose) {
            if (fileChosse.contains(fileVault)) {
                fileChosse.remove(fileVault);
            } else {
                fileChosse.add(fileVault);
            }
            onCLickFile.onChange(fileChosse.size(), fileVaults.size());
            notifyItemChanged(position);
        } else {
            fileChosse.clear();
            fileChosse.add(fileVault);
            notifyItemChanged(position);
            notifyItemChanged(currentIndex);
        }
        currentIndex = position;
    }

    public void selectAll() {
        fileChosse.clear();
        fileChosse.addAll(fileVaults);
        onCLickFile.onChange(fileChosse.size(), fileVaults.size());
        notifyDataSetChanged();
    }

    /**
     * Only clears when every item is selected, for example 10 of 10. With 3 of 10 selected it does
     * nothing.
     */
    public void clearAll() {
        if (fileChosse.size() == fileVaults.size()) {
            fileChosse.clear();
            onCLickFile.onChange(fileChosse.size(), fileVaults.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike clearAll, this runs regardless of the count and does not call onChange.
     */
    public void clearDataChosse() {
        if (fileChosse != null) {
            fileChosse.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The list layout is inflated first and replaced for both grid modes, so any unknown type
        // falls back to the list layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_vault_list, parent, false);
        if (type == GRID || type == GRID_STAGGERED) {
            view = LayoutInflater.from(context).inflate(R.layout.item_file_vault, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FileVault fileVault = fileVaults.get(position);
        holder.binData(fileVault);
    }


    /**
     * Because getItemViewType returns this mode, RecyclerView builds new holders with the matching
     * layout after the full refresh.
     */
    public void updateLayoutManager(int layout) {
        type = layout;
        notifyDataSetChanged();
    }

    /**
     * Replaces the current items rather than appending to them; the selection list is left as it
     * is.
     */
    public void appenData(List<FileVault> fileVaults) {
        if (this.fileVaults == null) {
            this.fileVaults = new ArrayList<>();
        }
        this.fileVaults.clear();
        this.fileVaults.addAll(fileVaults);
        notifyDataSetChanged();
    }

    public void setShow(boolean aBoolean) {
        isShow = aBoolean;
        notifyDataSetChanged();
    }

    public boolean getShow() {
        return isShow;
    }


    @Override
    public int getItemViewType(int position) {
        return type;
    }


    @Override
    public int getItemCount() {
        return fileVaults.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_play)
        ImageView imvPlay;
        @Nullable
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.imv_header)
        ImageView imHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @Nullable
        @BindView(R.id.tv_date)
        TextView tvDate;
        @Nullable
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.imv_checked)
        CheckBox view;
        @Nullable
        @BindView(R.id.view_alpha)
        View viewAlpha;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Returning false leaves the long press unconsumed, so the item's click listener can
            // also fire when the finger lifts.
            itemView.setOnLongClickListener(v -> {
                onCLickFile.onLongClick();
                return false;
            });

        }

        public void binData(FileVault fileVault) {
            // Both selection views follow isShow on every bind; the overlay exists only in some
            // layouts.
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (viewAlpha != null) {
                viewAlpha.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            if (type == GRID_STAGGERED || type == GRID) {
                if (type == GRID_STAGGERED) {
                    // Staggered heights alternate by position. On a 1080 px wide screen, even
                    // positions get 540 px and odd positions get 570 px.
                    imHeader.getLayoutParams().height = (Toolbox.getWidthScreen(context) / 2) + (getAdapterPosition() % 2 == 0 ? 0 : 30);
                    imHeader.requestLayout();
                }
                if (fileVault.isVideo()) {
                    imvPlay.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    if (tvDuration != null) {
                        tvDuration.setVisibility(View.VISIBLE);
                        tvDuration.setText(Toolbox.convertDuration(fileVault.getDuration()));
                    }
                    Glide.with(context)
                            .load(fileVault.getPath())
                            .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._2sdp)))
                            .override(((int) Toolbox.convertDpToPixel(200, context)), ((int) Toolbox.convertDpToPixel(200, context)))
                            .into(imHeader);
                } else if (fileVault.isPhoto()) {
                    imvPlay.setVisibility(View.GONE);
                    if (tvDuration != null) {
                        tvDuration.setVisibility(View.GONE);
                    }
                    tvTitle.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(fileVault.getPath())
                            .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._2sdp)))
                            .override(((int) Toolbox.convertDpToPixel(200, context)), ((int) Toolbox.convertDpToPixel(200, context)))
                            .into(imHeader);
                } else {
                    Glide.with(context).load(fileVault.getImageDefault())
                            .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._2sdp)))
                            .into(imHeader);
                    imvPlay.setVisibility(View.GONE);
                    if (tvDuration != null) {
                        tvDuration.setVisibility(View.GONE);
                    }
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(fileVault.getFileName());
                }
                // The checkbox shows whether the item is in the selection; taps change the
                // selection only through notiPos.
                view.setChecked(fileChosse.contains(fileVault));

                // The click listener is set on each bind so it captures the item now shown in this
                // recycled holder.
                itemView.setOnClickListener(view -> onCLickFile.onClick(fileVault, getAdapterPosition()));


            } else if (type == LIST) {
                if (fileVault.isVideo()) {

                    imvPlay.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(fileVault.getPath())
                            .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._2sdp)))
                            .override(((int) Toolbox.convertDpToPixel(200, context)), ((int) Toolbox.convertDpToPixel(200, context)))
                            .into(imHeader);
                } else if (fileVault.isPhoto()) {
                    imvPlay.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(fileVault.getPath())
                            .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._2sdp)))
                            .override(((int) Toolbox.convertDpToPixel(200, context)), ((int) Toolbox.convertDpToPixel(200, context)))
                            .into(imHeader);
                } else {
                    imvPlay.setVisibility(View.GONE);
                    Glide.with(context).load(fileVault.getImageDefault())
                            .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._2sdp)))
                            .into(imHeader);
                }
                // The date, title and size are written only in list mode; the grid branch shows a
                // title only for items that are neither video nor photo.
                if (tvDate != null) {
                    tvDate.setText(DateUtils.getStampByDate(new Date(fileVault.getLastModifed()), "yyyy/MM/dd"));
                }
                tvTitle.setText(fileVault.getFileName());
                if (tvSize != null) {
                    tvSize.setText(Toolbox.formatSize(fileVault.getSize()));
                }


                view.setChecked(fileChosse.contains(fileVault));
                itemView.setOnClickListener(view -> onCLickFile.onClick(fileVault, getAdapterPosition()));

            }

        }
    }

    /**
     * onChange receives the number of selected items and the total item count.
     */
    public interface OnCLickFile {
        void onClick(FileVault vault, int pos);

        void onLongClick();

        void onChange(int current, int total);
    }


}
