/*
 * Connects a trash list row's ListViewHolder fields to the views inside that row's root view. The
 * constructor looks up six views by id and stores them on the holder, and unbind drops those
 * references again.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class TrashFileAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private TrashFileAdapter.ListViewHolder target;

  @UiThread
  public TrashFileAdapter$ListViewHolder_ViewBinding(TrashFileAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, so a
    // layout missing any of these ids fails as soon as the holder is built. The check box under
    // imv_checked is stored in the field named view.
    target.imvHeader = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvHeader'", ImageView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.imv_checked, "field 'view'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashFileAdapter.ListViewHolder target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHeader = null;
    target.imvPlay = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvSize = null;
    target.view = null;
  }
}
