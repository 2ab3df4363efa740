/*
 * Attaches the single slideshow ImageView, found by id in the item view, to a
 * SlideImageAdapter.SliderAdapterVH, and detaches it in unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class SlideImageAdapter$SliderAdapterVH_ViewBinding implements Unbinder {
  private SlideImageAdapter.SliderAdapterVH target;

  @UiThread
  public SlideImageAdapter$SliderAdapterVH_ViewBinding(SlideImageAdapter.SliderAdapterVH target,
      View source) {
    this.target = target;

    // Throws at construction if the item has no view with this id or the view is not an ImageView.
    target.imItem = Utils.findRequiredViewAsType(source, R.id.im_item, "field 'imItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideImageAdapter.SliderAdapterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imItem = null;
  }
}
