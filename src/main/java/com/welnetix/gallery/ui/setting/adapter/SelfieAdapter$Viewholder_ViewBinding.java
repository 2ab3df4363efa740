/*
 * Binds the selfie row's thumbnail, pin text and time text from the row view into the view
 * holder's fields, and nulls them again on unbind. The constructor fails at once if any id is
 * missing or holds a view of another type.
 */
package com.welnetix.gallery.ui.setting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelfieAdapter$Viewholder_ViewBinding implements Unbinder {
  private SelfieAdapter.Viewholder target;

  public SelfieAdapter$Viewholder_ViewBinding(SelfieAdapter.Viewholder target, View source) {
    this.target = target;

    target.imSelfie = Utils.findRequiredViewAsType(source, R.id.im_selfie, "field 'imSelfie'", RoundedImageView.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tvPin'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfieAdapter.Viewholder target = this.target;
    // Unbind may run only once per binding, because the first call clears the target and a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSelfie = null;
    target.tvPin = null;
    target.tvTime = null;
  }
}
