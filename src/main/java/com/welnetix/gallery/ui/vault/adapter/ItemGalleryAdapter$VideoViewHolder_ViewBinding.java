/*
 * Looks up the five views of an ItemGalleryAdapter.VideoViewHolder item, including the play icon
 * and the duration label, and stores them in the holder. unbind nulls them and refuses a second
 * call. Every lookup is required, so the item layout must contain all five ids, or construction
 * throws.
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

public class ItemGalleryAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private ItemGalleryAdapter.VideoViewHolder target;

  @UiThread
  public ItemGalleryAdapter$VideoViewHolder_ViewBinding(ItemGalleryAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.imvFile = Utils.findRequiredViewAsType(source, R.id.imv_file, "field 'imvFile'", ImageView.class);
    target.imvChecked = Utils.findRequiredViewAsType(source, R.id.imv_checked, "field 'imvChecked'", ImageView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The duration label is the only TextView here; the check icon and play icon are cast to
    // ImageView.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGalleryAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind hit the exception above.
    this.target = null;

    target.imvFile = null;
    target.imvChecked = null;
    target.imvPlay = null;
    target.view = null;
    target.tvDuration = null;
  }
}
