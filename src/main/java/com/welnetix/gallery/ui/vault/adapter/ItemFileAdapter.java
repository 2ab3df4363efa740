/*
 * Shows vault files as a list of rows with date, name, size and an icon, and lets the user pick
 * files by tapping rows. The selection lives in fileChosse and is shared by the row click handler,
 * selectAll and clearAll. Each change redraws all rows and reports the selected and total counts
 * through OnAction.onChange. A selected row shows the check drawable instead of its file-type
 * icon, so after the redraw the icons match fileChosse.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.welnetix.gallery.utils.DateUtils;
import com.welnetix.gallery.utils.Toolbox;

import java.util.ArrayList;
import java.util.List;

public class ItemFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FileVault> fileVaults;
    private OnAction onAction;
    /**
     * Files currently selected, matched with FileVault.equals through contains and remove.
     * getFileChosse returns this same list, so a caller that edits it edits the adapter's
     * selection.
     */
    private List<FileVault> fileChosse = new ArrayList<>();

    public ItemFileAdapter(Context context, List<FileVault> fileVaults, OnAction onAction) {
        this.context = context;
        this.fileVaults = fileVaults;
        this.onAction = onAction;
    }

    public List<FileVault> getFileChosse() {
        return fileChosse;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_vault_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileVault fileVault = fileVaults.get(position);
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // The last-modified time is formatted month first, with a 24-hour clock and seconds.
            listViewHolder.tvDate.setText(DateUtils.longToDateString(fileVault.getLastModifed(), "MM/dd/yyyy HH:mm:ss"));
            // A null or empty name is shown as blank text. The explicit else matters because a
            // recycled holder would otherwise keep the previous row's title.
            if (!TextUtils.isEmpty(fileVault.getFileName())) {
                listViewHolder.tvTitle.setText(fileVault.getFileName());
            } else {
                listViewHolder.tvTitle.setText("");
            }
            listViewHolder.tvSize.setText(Toolbox.formatSize(fileVault.getSize()));
            // With an empty selection the file-type icon is loaded directly. Otherwise the row
            // gets the check drawable when this file is in fileChosse, and the file-type icon when
            // it is not.
            if (fileChosse.size() > 0) {
                for (int i = 0; i < fileChosse.size(); i++) {
                    if (fileChosse.contains(fileVault)) {
                        Glide.with(context).load(R.drawable.shape_check_file).into(listViewHolder.imvHeader);
                    } else {
                        Glide.with(context).load(Toolbox.getResourceWithDocumentType(fileVault.getPath())).into(listViewHolder.imvHeader);
                    }
                }
            } else {
                Glide.with(context).load(Toolbox.getResourceWithDocumentType(fileVault.getPath())).into(listViewHolder.imvHeader);
            }
            // The listener captures this row's fileVault, so a tap toggles that file in
            // fileChosse. notifyDataSetChanged then redraws every row so the icons follow the new
            // selection.
            listViewHolder.itemView.setOnClickListener(view -> {
                if (fileChosse.contains(fileVault)) {
                    fileChosse.remove(fileVault);
                    notifyDataSetChanged();
                } else {
                    fileChosse.add(fileVault);
                    notifyDataSetChanged();
                }
                // Counts are reported after the toggle; for example, tapping an unselected file
                // while 2 of 10 are chosen reports (3, 10).
                onAction.onChange(fileChosse.size(), fileVaults.size());
            });

        }
    }

    /**
     * Clears before copying every loaded file in, so files chosen by earlier taps are not added
     * twice; the callback then receives equal counts.
     */
    public void selectAll() {
        fileChosse.clear();
        fileChosse.addAll(fileVaults);
        onAction.onChange(fileChosse.size(), fileVaults.size());
        notifyDataSetChanged();
    }

    /**
     * Clears only when the selection size equals the list size. With a partial selection nothing
     * changes and no callback fires.
     */
    public void clearAll() {
        if (fileChosse.size() == fileVaults.size()) {
            fileChosse.clear();
            onAction.onChange(fileChosse.size(), fileVaults.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list reference with the given one instead of adding to it, and leaves
     * fileChosse as it is.
     */
    public void appenDatas(List<FileVault> fileVaults) {
        this.fileVaults = fileVaults;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor or appenDatas can set, shows no rows.
        return fileVaults != null ? fileVaults.size() : 0;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_header)
        ImageView imvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_size)
        TextView tvSize;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks to the host screen. This adapter calls only onChange, passing the selected count
     * and the list size.
     */
    public interface OnAction {
        void onClick(Folder folder, View view);
        void onLongClick(Folder folder);
        void onChange(int selected, int total);
    }
}
