/*
 * Fills a folder grid holder's six view fields from its row view by resource id, and clears them
 * again on unbind. Each lookup throws if the id is missing from the layout or if the view it finds
 * has another type, so the grid row layout must contain all six views.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class FolderAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private FolderAdapter.GridViewHolder target;

  public FolderAdapter$GridViewHolder_ViewBinding(FolderAdapter.GridViewHolder target, View source) {
    this.target = target;

    target.imvFile = Utils.findRequiredViewAsType(source, R.id.imv_file, "field 'imvFile'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lnImage = Utils.findRequiredViewAsType(source, R.id.ln_image, "field 'lnImage'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // bgr is stored as a plain View, so only its presence is checked, not its type.
    target.bgr = Utils.findRequiredView(source, R.id.bgr, "field 'bgr'");
    target.imvInfo = Utils.findRequiredViewAsType(source, R.id.imv_info, "field 'imvInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    FolderAdapter.GridViewHolder target = this.target;
    // A second unbind fails here because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvFile = null;
    target.tvTitle = null;
    target.lnImage = null;
    target.tvTotal = null;
    target.bgr = null;
    target.imvInfo = null;
  }
}
