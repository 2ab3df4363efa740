/*
 * Fills a folder list holder's five view fields from its row view by resource id, and clears them
 * on unbind. Each lookup throws if the id is missing or if the view has another type.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class FolderAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private FolderAdapter.ListViewHolder target;

  public FolderAdapter$ListViewHolder_ViewBinding(FolderAdapter.ListViewHolder target, View source) {
    this.target = target;

    // imvFile is read from the imv_header id, not imv_file, so list rows need that header image in
    // their layout.
    target.imvFile = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvFile'", ImageView.class);
    target.imvInfo = Utils.findRequiredViewAsType(source, R.id.imv_info, "field 'imvInfo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.bgr = Utils.findRequiredView(source, R.id.bgr, "field 'bgr'");
  }

  @Override
  public void unbind() {
    FolderAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind fail.
    this.target = null;

    target.imvFile = null;
    target.imvInfo = null;
    target.tvTitle = null;
    target.tvTotal = null;
    target.bgr = null;
  }
}
