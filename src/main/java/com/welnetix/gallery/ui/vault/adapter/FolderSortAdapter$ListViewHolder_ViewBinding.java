/*
 * Fills a sortable folder row holder's four view fields from its row view by id, and clears them
 * on unbind. Each lookup throws if the id is absent or if the view is not of the expected type,
 * and the header view must be a CircleImageView.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FolderSortAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private FolderSortAdapter.ListViewHolder target;

  public FolderSortAdapter$ListViewHolder_ViewBinding(FolderSortAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Reads the imv_header id into imvFile, which is the field the adapter loads images into.
    target.imvFile = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvFile'", CircleImageView.class);
    target.imvInfo = Utils.findRequiredViewAsType(source, R.id.imv_info, "field 'imvInfo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderSortAdapter.ListViewHolder target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvFile = null;
    target.imvInfo = null;
    target.tvTitle = null;
    target.tvTotal = null;
  }
}
