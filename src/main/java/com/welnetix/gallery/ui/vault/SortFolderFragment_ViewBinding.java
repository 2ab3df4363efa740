/*
 * Binds SortFolderFragment's folder list and progress bar by view id in the constructor;
 * findRequiredViewAsType fails if either is missing or of the wrong type. unbind clears both
 * fields and throws IllegalStateException when the bindings were already cleared.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class SortFolderFragment_ViewBinding implements Unbinder {
  private SortFolderFragment target;

  public SortFolderFragment_ViewBinding(SortFolderFragment target, View source) {
    this.target = target;

    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SortFolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFolder = null;
    target.loading = null;
  }
}
