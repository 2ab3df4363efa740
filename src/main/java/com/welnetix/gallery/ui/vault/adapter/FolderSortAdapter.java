/*
 * Shows folders as reorderable list rows and reports the new order once a drag ends. onRowMoved,
 * the ItemMoveCallback contract method, reorders the folders list in place and sets fromUser. The
 * touch listener on the RecyclerView then passes that same list to OnMove when the finger is
 * lifted. Binding only reads the list, so rows appear in whatever order the moves have left it.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.utils.ItemMoveCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class FolderSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    RecyclerView rcv;
    private Context context;
    private List<Folder> folders;
    private OnMove onMove;
    /**
     * Set by each row move and cleared once the move is reported, so a plain tap or scroll that
     * ends without a move sends no callback.
     */
    private  Boolean fromUser = false;
    public FolderSortAdapter(Context context, List<Folder> folders, RecyclerView rcv, OnMove onMove) {
        this.context = context;
        this.folders = folders;
        this.onMove = onMove;
        this.rcv =rcv;
        // The listener returns false, so it only watches for ACTION_UP and leaves the touch to the
        // RecyclerView's own scrolling and drag handling.
        this.rcv.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP){
                if(fromUser) {
                    onMove.onMoveSuccess(folders);
                    fromUser = false;
                }
            }
            return false;
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_list_sort, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Folder folder = folders.get(position);
        ListViewHolder viewHolder = (ListViewHolder) holder;
        viewHolder.tvTitle.setText(folder.getTitle());
        viewHolder.tvTotal.setText(folder.getSize() + "");
        if (folder.getImageHeader() != null)
            Glide.with(context)
                    .load(folder.getImageHeader())
                    .into(viewHolder.imvFile);
        else
            Glide.with(context)
                    .load(folder.getImageDefault())
                    .into(viewHolder.imvFile);

        // Transition names exist only from API 21 on. Using the title lets a shared-element
        // transition find this image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.imvFile.setTransitionName(folder.getTitle());
        }
    }


    @Override
    public int getItemCount() {
        return folders != null ? folders.size() : 0;
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves the item one step at a time with adjacent swaps, so every item between the two
        // positions shifts by one. For example, moving index 1 to 3 in [A,B,C,D] swaps 1 with 2
        // and then 2 with 3, which gives [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(folders, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(folders, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        fromUser = true;
    }

    @Override
    public void onRowSelected(ListViewHolder myViewHolder) {

    }

    @Override
    public void onRowClear(ListViewHolder myViewHolder) {

    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_header)
        CircleImageView imvFile;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.imv_info)
        ImageView imvInfo;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnMove {
        void onMoveSuccess(List<Folder> folders);
    }
}
