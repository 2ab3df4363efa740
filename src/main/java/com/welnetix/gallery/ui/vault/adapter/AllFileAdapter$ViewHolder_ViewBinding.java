/*
 * Copies the seven views of one file or folder row in the AllFileAdapter layout into the view
 * holder's fields. The adapter's ViewHolder constructor triggers this through ButterKnife.bind.
 * unbind nulls those fields, and calling it a second time throws.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllFileAdapter.ViewHolder target;

  @UiThread
  public AllFileAdapter$ViewHolder_ViewBinding(AllFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so the row layout
    // must provide all seven views.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.imChecked = Utils.findRequiredViewAsType(source, R.id.im_checked, "field 'imChecked'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.imNext = Utils.findRequiredViewAsType(source, R.id.im_next, "field 'imNext'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The container is looked up without a cast because the holder only needs it as a click
    // target.
    target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind() {
    AllFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.imChecked = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.imNext = null;
    target.tvTotal = null;
    target.llContainer = null;
  }
}
