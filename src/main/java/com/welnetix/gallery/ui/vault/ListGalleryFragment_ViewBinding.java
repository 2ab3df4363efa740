/*
 * Binds ListGalleryFragment's list and progress bar from the inflated layout and sends a debounced
 * click on the move button to onClickMove. unbind nulls those fields and removes the button's
 * listener, and throws IllegalStateException if it is called twice.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class ListGalleryFragment_ViewBinding implements Unbinder {
  private ListGalleryFragment target;

  /**
   * Kept only so that unbind can detach the move button's listener.
   */
  private View view7f0a0090;

  public ListGalleryFragment_ViewBinding(final ListGalleryFragment target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The move button is bound for its click only, with no fragment field, but a missing id still
    // fails here.
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'onClickMove'");
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMove();
      }
    });
  }

  @Override
  public void unbind() {
    ListGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.loading = null;

    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
