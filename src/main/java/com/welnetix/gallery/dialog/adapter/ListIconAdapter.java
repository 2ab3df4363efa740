/*
 * Shows a fixed array of IconApp entries in a RecyclerView, one rounded image per item, and
 * reports taps to an optional listener. Each view holder is inflated from item_icon_app and bound
 * with Butter Knife. On each bind it loads the entry's preview through Glide and installs a click
 * listener that passes that entry back.
 */
package com.welnetix.gallery.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.IconApp;
import com.makeramen.roundedimageview.RoundedImageView;

public class ListIconAdapter extends RecyclerView.Adapter<ListIconAdapter.ViewHolder> {

    private IconApp[] lstIconApp;
    private ItemClickListener itemClickListener;

    public ListIconAdapter(IconApp[] lstIconApp, ItemClickListener itemClickListener) {
        this.lstIconApp = lstIconApp;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binData(lstIconApp[position]);
    }

    @Override
    public int getItemCount() {
        return lstIconApp.length;
    }

    /**
     * Non-static inner class so binData can reach the adapter's itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_icon)
        RoundedImageView imIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void binData(IconApp iconApp) {
            if (iconApp == null) return;
            Glide.with(imIcon).load(iconApp.getIconPreview()).into(imIcon);
            // The listener is set again on every bind, so a recycled view reports its current
            // entry, not the one it showed before.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(iconApp);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(IconApp iconApp);
    }
}
