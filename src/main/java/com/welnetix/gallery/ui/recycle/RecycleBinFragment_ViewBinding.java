/*
 * Binds three views of the recycle bin layout into RecycleBinFragment's fields and clears them
 * again on unbind. findRequiredViewAsType fails if a view is missing or has another type. Unbind
 * may be called only once; a second call throws IllegalStateException.
 */
package com.welnetix.gallery.ui.recycle;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class RecycleBinFragment_ViewBinding implements Unbinder {
  private RecycleBinFragment target;

  @UiThread
  public RecycleBinFragment_ViewBinding(RecycleBinFragment target, View source) {
    this.target = target;

    target.rcvFile = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcvFile'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_frm, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleBinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail the check above.
    this.target = null;

    target.rcvFile = null;
    target.loading = null;
    target.mToolbar = null;
  }
}
