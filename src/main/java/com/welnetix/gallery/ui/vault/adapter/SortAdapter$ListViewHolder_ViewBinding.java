/*
 * Looks up the RadioButton with id rd in a SortAdapter row and assigns it to the holder, then
 * clears that field on unbind. unbind throws if the bindings were already cleared.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class SortAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ListViewHolder target;

  @UiThread
  public SortAdapter$ListViewHolder_ViewBinding(SortAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Fails at construction if the row has no rd view or that view is not a RadioButton.
    target.rd = Utils.findRequiredViewAsType(source, R.id.rd, "field 'rd'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rd = null;
  }
}
