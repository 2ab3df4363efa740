/*
 * Feeds a RecyclerView with trashed vault files and tracks which of them the user has selected.
 * appenData replaces the shown list, and onBindViewHolder fills each row with a thumbnail,
 * timestamp, name and days-left count, showing the row's check box only for selected files. Taps
 * and long presses go out through OnCLickFile. The caller then changes the selection with notiPos,
 * selectAll, clearAll or clearDataChosse, and all but clearDataChosse report the new selected and
 * total counts through onChange.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.utils.Toolbox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrashFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first appenData call. getItemCount treats null as zero rows, but notiPos,
     * selectAll and clearAll read this list directly, so appenData must have run before them.
     */
    private List<FileVault> fileVaults;
    /**
     * Selected files, matched with contains and remove, so matching follows FileVault's equals.
     */
    private List<FileVault> fileChosse;
    private Context context;
    private OnCLickFile onCLickFile;
    private int type = 0;
    private boolean isShow = false;

    public TrashFileAdapter(Context context, OnCLickFile onCLickFile) {
        this.fileChosse = new ArrayList<>();
        this.context = context;
        this.onCLickFile = onCLickFile;
    }

    public interface OnCLickFile {
        void onClick(FileVault file, int pos);

        void onLongClick(FileVault file);

        void onChange(int filechose, int total);
    }

    public List<FileVault> getFileChosse() {
        return this.fileChosse;
    }

    public void setType(int i) {
        this.type = i;
    }

    public int getType() {
        return type;
    }

    public void setShow(boolean b) {
        isShow = b;
        notifyDataSetChanged();
    }

    public boolean getShow() {
        return isShow;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType from getItemViewType is ignored, so every row uses the same list layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_vault_list, parent, false);
        return new TrashFileAdapter.ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        FileVault fileVault = fileVaults.get(position);

        // Videos and photos load their own file scaled to 200 dp square, and only videos show the
        // play badge; any other file shows its default image.
        if (fileVault.isVideo()) {
            listViewHolder.imvPlay.setVisibility(View.VISIBLE);
            Glide.with(context).load(fileVault.getPath())
                    .override((int) Toolbox.convertDpToPixel(200, context), (int) Toolbox.convertDpToPixel(200, context))
                    .into(listViewHolder.imvHeader);
        } else {
            if (fileVault.isPhoto()) {
                listViewHolder.imvPlay.setVisibility(View.GONE);
                Glide.with(context).load(fileVault.getPath())
                        .override((int) Toolbox.convertDpToPixel(200, context), (int) Toolbox.convertDpToPixel(200, context))
                        .into(listViewHolder.imvHeader);
            } else {
                listViewHolder.imvPlay.setVisibility(View.GONE);
                Glide.with(context).load(fileVault.getImageDefault()).into(listViewHolder.imvHeader);
            }
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        listViewHolder.tvDate.setText(simpleDateFormat.format(fileVault.getLastModifed()));
            listViewHolder.tvTitle.setText(fileVault.getFileName());

        // Days left before the trashed file is purged (60-day retention)
        long now = new Date().getTime();
        long lastModified = fileVault.getLastModifed();
        long calDate = now - lastModified;
        // Integer division keeps only whole days: a file modified 3.5 days ago gives calDate 3, so
        // the row shows 57 followed by the day string.
        calDate = calDate / 24 / 60 / 60 / 1000;

        listViewHolder.tvSize.setText("" + (60 - calDate) + context.getResources().getString(R.string.day));

        // The check box is visible only when this row's file is in fileChosse, and it is hidden
        // whenever nothing is selected.
        if (fileChosse.size() > 0) {
            for (int i = 0; i < fileChosse.size(); i++) {
                if (fileChosse.contains(fileVault)) {
                    listViewHolder.view.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.view.setVisibility(View.GONE);
                }
            }
        } else {
            listViewHolder.view.setVisibility(View.GONE);
        }

        // The position is read when the row is tapped, not captured at bind time, so it follows
        // later moves of the row.
        holder.itemView.setOnClickListener(view -> {
            onCLickFile.onClick(fileVault, listViewHolder.getLayoutPosition());
        });
    }

    /**
     * Replaces the current items instead of adding to them, and leaves the selection list
     * untouched.
     */
    public void appenData(List<FileVault> fileStayList) {
        if (fileVaults == null) {
            fileVaults = new ArrayList<>();
        }

        fileVaults.clear();
        fileVaults.addAll(fileStayList);
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        return type;
    }

    /**
     * Toggles one file in the selection and redraws only its row. With 2 of 5 selected, adding one
     * reports onChange(3, 5).
     */
    public void notiPos(FileVault fileVault, int pos) {
        if (fileChosse.contains(fileVault)) {
            fileChosse.remove(fileVault);
            notifyItemChanged(pos);
        } else {
            fileChosse.add(fileVault);
            notifyItemChanged(pos);
        }
        onCLickFile.onChange(fileChosse.size(), fileVaults.size());
    }

    public void selectAll() {
        fileChosse.clear();
        fileChosse.addAll(fileVaults);
        onCLickFile.onChange(fileChosse.size(), fileVaults.size());
        notifyDataSetChanged();
    }

    /**
     * Acts only when every item is selected; with 3 of 5 selected nothing changes and no onChange
     * is sent.
     */
    public void clearAll() {
        if (fileChosse.size() == fileVaults.size()) {
            fileChosse.clear();
            onCLickFile.onChange(fileChosse.size(), fileVaults.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the selection and redraws all rows without calling onChange.
     */
    public void clearDataChosse() {
        if (fileChosse != null) {
            fileChosse.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fileVaults != null ? fileVaults.size() : 0;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_header)
        ImageView imvHeader;
        @BindView(R.id.imv_play)
        ImageView imvPlay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.imv_checked)
        CheckBox view;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder, so the file is looked up by adapter position at press time.
            // Returning false reports the long press as not consumed.
            itemView.setOnLongClickListener(view1 -> {
                onCLickFile.onLongClick(fileVaults.get(getAdapterPosition()));
                return false;
            });
        }
    }
}
