/*
 * Shows vault images or videos as tiles that the user marks for selection by tapping. A type value
 * fixed at construction decides, through getItemViewType, which layout and holder every tile uses,
 * so one adapter never mixes images and videos. Selection is held in fileChosse. A tap toggles one
 * file and redraws only that tile, while selectAll and clearAll rewrite the whole set and redraw
 * everything. Each change reports the selected and total counts through OnAction.onChange, and a
 * selected tile shows an overlay view and a check icon.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.utils.Toolbox;

import java.util.ArrayList;
import java.util.List;

public class ItemGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FileVault> fileVaults;
    private OnAction onAction;
    /**
     * Chosen files, matched with FileVault.equals. getFileChosse exposes this same list.
     */
    private List<FileVault> fileChosse = new ArrayList<>();
    /**
     * Expected to be IMAGE or VIDEO. getItemViewType treats any other value as IMAGE.
     */
    private int type;
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    public ItemGalleryAdapter(Context context, List<FileVault> fileVaults, OnAction onAction, int type) {
        this.context = context;
        this.fileVaults = fileVaults;
        this.onAction = onAction;
        this.type = type;
    }

    public List<FileVault> getFileChosse() {
        return fileChosse;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIDEO:
                View viewVideo = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
                return new VideoViewHolder(viewVideo);
            case IMAGE:
                View viewImage = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
                return new ImageViewHolder(viewImage);
            // Not reached through getItemViewType, which only returns IMAGE or VIDEO.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileVault fileVault = fileVaults.get(position);
        // The branch is chosen by the holder's class, not by the position. Any holder that is not
        // an ImageViewHolder is cast to VideoViewHolder below.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Images are loaded at 200dp square, converted to pixels for this context, so each
            // tile decodes a bitmap of limited size whatever the source size.
            Glide.with(context).load(fileVault.getPath()).override((int)Toolbox.convertDpToPixel(200,context),(int)Toolbox.convertDpToPixel(200,context)).into(imageViewHolder.imvFile);
            // The overlay and the check icon are set in every branch because holders are recycled
            // and would otherwise keep the last tile's state.
            if (fileChosse.size() > 0) {
                for (int i = 0; i < fileChosse.size(); i++) {
                    if (fileChosse.contains(fileVault)) {
                        imageViewHolder.view.setVisibility(View.VISIBLE);
                        imageViewHolder.imvChecked.setVisibility(View.VISIBLE);
                    } else {
                        imageViewHolder.view.setVisibility(View.GONE);
                        imageViewHolder.imvChecked.setVisibility(View.GONE);
                    }
                }
            } else {
                imageViewHolder.view.setVisibility(View.GONE);
                imageViewHolder.imvChecked.setVisibility(View.GONE);
            }
            // The click captures fileVault and position from this bind.
            // notifyItemChanged(position) rebinds just this tile, which shows or hides its check.
            holder.itemView.setOnClickListener(view -> {
                if (fileChosse.contains(fileVault)) {
                    fileChosse.remove(fileVault);
                    notifyItemChanged(position);
                } else {
                    fileChosse.add(fileVault);
                    notifyItemChanged(position);
                }
                // For example, deselecting one of 5 chosen files among 20 reports (4, 20).
                onAction.onChange(fileChosse.size(), fileVaults.size());
            });
        } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Video thumbnails use an override of 200 raw pixels, not the dp conversion used for
            // images.
            Glide.with(context).load(fileVault.getPath()).override(200, 200).into(videoViewHolder.imvFile);
            // getDuration is a millisecond count held as a string, which convertDuration turns
            // into a clock label.
            videoViewHolder.tvDuration.setText(convertDuration(fileVault.getDuration()));
            if (fileChosse.size() > 0) {
                for (int i = 0; i < fileChosse.size(); i++) {
                    if (fileChosse.contains(fileVault)) {
                        videoViewHolder.view.setVisibility(View.VISIBLE);
                        videoViewHolder.imvChecked.setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.view.setVisibility(View.GONE);
                        videoViewHolder.imvChecked.setVisibility(View.GONE);
                    }
                }
            } else {
                videoViewHolder.view.setVisibility(View.GONE);
                videoViewHolder.imvChecked.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> {
                if (fileChosse.contains(fileVault)) {
                    fileChosse.remove(fileVault);
                    notifyItemChanged(position);
                } else {
                    fileChosse.add(fileVault);
                    notifyItemChanged(position);
                }
                onAction.onChange(fileChosse.size(), fileVaults.size());
            });
        }
    }

    private String convertDuration(String duration) {
        // Milliseconds are truncated to whole seconds. A null or non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        int duraion = Integer.valueOf(duration) / 1000;
        int hours = duraion / 3600;
        // Worked example: 3725000 ms is 3725 s, which gives hours 1, minutes 125 / 60 = 2 and
        // seconds 5, shown as "01:02:05".
        int minutes = duraion % 3600 / 60;
        int seconds = duraion % 60;
        // Clips under an hour drop the hours field; for example, 65000 ms shows as "01:05".
        if (hours >= 1) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Clears the selection, then copies every loaded file into it, reports equal counts and
     * redraws all tiles.
     */
    public void selectAll() {
        fileChosse.clear();
        fileChosse.addAll(fileVaults);
        onAction.onChange(fileChosse.size(), fileVaults.size());
        notifyDataSetChanged();
    }

    /**
     * Acts only when the selection size equals the list size. A partial selection is left as it is
     * and no callback fires.
     */
    public void clearAll() {
        if (fileChosse.size() == fileVaults.size()) {
            fileChosse.clear();
            onAction.onChange(fileChosse.size(), fileVaults.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Every position gets the same view type. It is chosen by the adapter-wide type, not by the
     * file at that position.
     */
    @Override
    public int getItemViewType(int position) {
        switch (type) {
            case VIDEO:
                return VIDEO;
            case IMAGE:
                return IMAGE;
        }
        return IMAGE;
    }

    @Override
    public int getItemCount() {
        return fileVaults != null ? fileVaults.size() : 0;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_file)
        ImageView imvFile;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.imv_checked)
        ImageView imvChecked;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_file)
        ImageView imvFile;
        @BindView(R.id.imv_checked)
        ImageView imvChecked;
        @BindView(R.id.imv_play)
        ImageView imvPlay;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_duration)
        TextView tvDuration;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAction {
        void onClick(Folder folder, View view);
        void onLongClick(Folder folder);
        void onChange(int selected, int total);
    }
}
