/*
 * Finds the gallery list and the loading overlay by id and assigns them to the fragment's fields,
 * then nulls both on unbind so the fragment keeps no reference to a discarded view. A missing id
 * or a wrong view type fails in the constructor, and a second unbind throws.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class AddGalleryFragment_ViewBinding implements Unbinder {
  private AddGalleryFragment target;

  public AddGalleryFragment_ViewBinding(AddGalleryFragment target, View source) {
    this.target = target;

    target.rcvGallery = Utils.findRequiredViewAsType(source, R.id.rcv_gallery, "field 'rcvGallery'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGallery = null;
    target.loading = null;
  }
}
