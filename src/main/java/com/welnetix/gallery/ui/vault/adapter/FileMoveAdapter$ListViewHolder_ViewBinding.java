/*
 * Looks up the move-list holder's radio button in its inflated row and stores it on the holder;
 * unbind later drops that reference.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class FileMoveAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private FileMoveAdapter.ListViewHolder target;

  public FileMoveAdapter$ListViewHolder_ViewBinding(FileMoveAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.rd = Utils.findRequiredViewAsType(source, R.id.rd, "field 'rd'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FileMoveAdapter.ListViewHolder target = this.target;
    // Nulling target below makes this check fail on a second unbind, so bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rd = null;
  }
}
