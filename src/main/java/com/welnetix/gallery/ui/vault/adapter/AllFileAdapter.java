/*
 * Shows a folder's entries, files and subfolders, in a RecyclerView, with an optional parent
 * folder entry shown first. Each row displays the entry's name, creation time and a size or child
 * count. A row is marked as selected when its path is in a selection list shared with the caller.
 * The adapter never changes that list, so after editing it the caller calls updateItemView to
 * redraw the rows. Taps and long presses are passed to an ItemFileClick listener together with the
 * row's current adapter position.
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
import com.welnetix.gallery.model.FileModel;
import com.welnetix.gallery.utils.DateUtils;
import com.welnetix.gallery.utils.Toolbox;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

public class AllFileAdapter extends RecyclerView.Adapter<AllFileAdapter.ViewHolder> {

    /**
     * Held by reference, so addAll clears and refills the caller's own list object.
     */
    private List<FileModel> lstData;

    private Context mContext;

    private ItemFileClick mItemFileClick;

    /**
     * Paths of the selected entries, compared by equals against each entry's path at bind time.
     */
    private List<String> lstUrlSelect;


    public AllFileAdapter(List<FileModel> lstData, List<String> lstUrlSelect, ItemFileClick mItemFileClick) {
        this.lstData = lstData;
        this.mItemFileClick = mItemFileClick;
        this.lstUrlSelect = lstUrlSelect;
    }

    public List<FileModel> getLstData() {
        return lstData;
    }

    public void addAll(List<FileModel> list) {
        lstData.clear();
        if (list != null) {
            lstData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so selection marks refresh. With entries [parent, a, b] it notifies
     * positions 1 and 2 and leaves the parent row alone.
     */
    public void updateItemView() {
        if (lstData.isEmpty()) return;
        // Skip the parent folder entry at the top, if present
        for (int i = lstData.get(0).isParentFolder ? 1 : 0; i < lstData.size(); i++) {
            notifyItemChanged(i);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_file_folder, parent, false);
        // Stored here because binData needs a Context for the parent folder label, and
        // RecyclerView always creates a holder before binding it.
        mContext = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binData(lstData.get(position));
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Counts real entries only: [parent, a, b] gives 2, and an empty list gives 0.
     */
    public int getItemCountNotParent() {
        if (!lstData.isEmpty() && lstData.get(0).isParentFolder) {
            return lstData.size() - 1;
        }
        return lstData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_icon)
        ImageView imIcon;
        @BindView(R.id.im_checked)
        CircleImageView imChecked;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.im_next)
        ImageView imNext;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.ll_container)
        View llContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view on each call, because recycled holders keep whatever state the previous
         * entry left.
         */
        public void binData(FileModel model) {
            if (model == null) return;

            if (!TextUtils.isEmpty(model.fileName)) {
                tvTitle.setText(model.fileName);
            } else {
                tvTitle.setText("");
            }
            // A creation time of 0 is treated as unknown and shows an empty description.
            if (model.timeCreate != 0) {
                tvDescription.setText(DateUtils.getStampByDate(new Date(model.timeCreate), "yyyy-MM-dd HH:mm:ss"));
            } else {
                tvDescription.setText("");
            }
            // Cancels any Glide load still pending for this recycled view, so an earlier thumbnail
            // cannot arrive late over the new icon.
            Glide.with(imIcon).clear(imIcon);
            if (model.isFolder) {
                tvTotal.setText(String.valueOf(model.numberFileChild));
                imIcon.setImageResource(R.drawable.ic_all_folder);
                // The parent entry overrides the title and description set above and hides the
                // arrow and the count.
                if (model.isParentFolder) {
                    tvDescription.setText(mContext.getString(R.string.parent_folder));
                    tvTitle.setText("...");
                    imNext.setVisibility(View.GONE);
                    tvTotal.setVisibility(View.GONE);
                } else {
                    imNext.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                }
            } else {
                tvTotal.setVisibility(View.VISIBLE);
                imNext.setVisibility(View.GONE);
                tvTotal.setText(Toolbox.formatSize(model.fileSize));
                if (Toolbox.isFileImageVideo(model.path)) {
                    Glide.with(imIcon).load(model.path).into(imIcon);
                } else {
                    imIcon.setImageResource(Toolbox.getResourceWithDocumentType(model.path));
                }
            }
            imChecked.setVisibility(View.GONE);
            imIcon.setVisibility(View.VISIBLE);
            // Shows the check mark in place of the icon when the path matches a selected one; the
            // parent entry is never shown as checked.
            for (String path : lstUrlSelect) {
                if (model.path.equals(path) && !model.isParentFolder) {
                    imChecked.setVisibility(View.VISIBLE);
                    imIcon.setVisibility(View.GONE);

                    break;
                }
            }

            // getAdapterPosition is read when the click happens, not when the row is bound, so the
            // reported position follows later inserts and removals.
            llContainer.setOnClickListener(view -> {
                if (mItemFileClick != null) {
                    mItemFileClick.onItemFileClickListener(model, getAdapterPosition());
                }
            });
            llContainer.setOnLongClickListener(view -> {
                if (mItemFileClick != null) {
                    mItemFileClick.onItemFileLongclickListener(model, getAdapterPosition());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }

    public interface ItemFileClick {
        void onItemFileClickListener(FileModel fileModel, int position);

        void onItemFileLongclickListener(FileModel fileModel, int position);
    }
}
