/*
 * Wires the four views of an ItemFileAdapter.ListViewHolder row to its fields, and clears them
 * again in unbind. The constructor looks up each view by id in the source row and casts it. unbind
 * nulls the same fields and may succeed only once per instance.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class ItemFileAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private ItemFileAdapter.ListViewHolder target;

  @UiThread
  public ItemFileAdapter$ListViewHolder_ViewBinding(ItemFileAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not an
    // ImageView, so a layout change fails here at bind time.
    target.imvHeader = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFileAdapter.ListViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeader = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvSize = null;
  }
}
