/*
 * Binds the thumbnail, check icon and overlay view of an ItemGalleryAdapter.ImageViewHolder by id
 * from the inflated item. unbind clears those references and throws if it is called a second time.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class ItemGalleryAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ItemGalleryAdapter.ImageViewHolder target;

  @UiThread
  public ItemGalleryAdapter$ImageViewHolder_ViewBinding(ItemGalleryAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.imvFile = Utils.findRequiredViewAsType(source, R.id.imv_file, "field 'imvFile'", ImageView.class);
    target.imvChecked = Utils.findRequiredViewAsType(source, R.id.imv_checked, "field 'imvChecked'", ImageView.class);
    // The overlay is found with findRequiredView and is not cast, because the holder keeps it as a
    // plain View; it must still exist in the layout.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGalleryAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvFile = null;
    target.imvChecked = null;
    target.view = null;
  }
}
