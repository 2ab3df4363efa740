/*
 * Binds SetCoverFragment's image list and switch by view id in the constructor;
 * Utils.findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls both
 * fields, and a second call throws IllegalStateException.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class SetCoverFragment_ViewBinding implements Unbinder {
  private SetCoverFragment target;

  public SetCoverFragment_ViewBinding(SetCoverFragment target, View source) {
    this.target = target;

    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    target.swCheck = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'swCheck'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SetCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvImage = null;
    target.swCheck = null;
  }
}
