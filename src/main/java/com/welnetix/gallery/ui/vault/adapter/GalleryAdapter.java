/*
 * Shows each folder as a gallery tile with its header image and full title, and sends a tap on a
 * tile to the OnCLickGallery callback with that folder. Images load through Glide with rounded
 * corners, and the corner size comes from a dimension resource.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Folder> folders;
    private OnCLickGallery onCLickFolder;

    public GalleryAdapter(Context context, List<Folder> folders, OnCLickGallery onCLickFolder) {
        this.context = context;
        this.folders = folders;
        this.onCLickFolder = onCLickFolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Folder folder = folders.get(position);
        // onCreateViewHolder creates every holder as a ViewHolder, so this cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(folder.fullTitle());
        // The dimension resource is converted to pixels and cast to int, dropping any fraction,
        // before it is used as the corner radius.
        Glide.with(context)
                .load(folder.getImageHeader())
                .transform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._4sdp)))
                .into(viewHolder.imvFile);
        // Each bind installs a fresh listener that captures this position's folder, so a recycled
        // holder reports the folder it now shows.
        viewHolder.itemView.setOnClickListener(v->onCLickFolder.onClick(folder));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return folders != null ? folders.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_file)
        ImageView imvFile;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnCLickGallery {
        void onClick(Folder folder);
        void onLongClick(Folder folder);
    }
}
