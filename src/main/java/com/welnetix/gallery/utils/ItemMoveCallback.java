/*
 * Connects an ItemTouchHelper to an adapter that implements ItemTouchHelperContract. Each drag
 * step reports the two adapter positions to onRowMoved. The start and end of a drag hand the row's
 * holder to onRowSelected and onRowClear, so the adapter can restyle it. Only
 * FolderSortAdapter.ListViewHolder rows get those two calls.
 */
package com.welnetix.gallery.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.gallery.ui.vault.adapter.FolderSortAdapter;

/** Drag up and down to reorder the rows of the adapter; no swipe. */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract adapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags up and down; swipe flags 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // True tells the helper the move happened, so dragging continues from the new place.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A drag ends with an IDLE call and a null holder; clearView handles that end instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof FolderSortAdapter.ListViewHolder) {
            adapter.onRowSelected((FolderSortAdapter.ListViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof FolderSortAdapter.ListViewHolder) {
            adapter.onRowClear((FolderSortAdapter.ListViewHolder) viewHolder);
        }
    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(FolderSortAdapter.ListViewHolder myViewHolder);

        void onRowClear(FolderSortAdapter.ListViewHolder myViewHolder);
    }
}
