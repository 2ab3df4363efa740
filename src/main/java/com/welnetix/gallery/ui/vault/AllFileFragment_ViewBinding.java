/*
 * Binds the all-file fragment's list and toolbar by id and wires the move button to the fragment's
 * click method through a debouncing listener, which ignores rapid repeated taps. unbind nulls the
 * fields and detaches the button listener, and a second unbind call throws.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class AllFileFragment_ViewBinding implements Unbinder {
  private AllFileFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btnMove;

  public AllFileFragment_ViewBinding(AllFileFragment target, View source) {
    this.target = target;

    View view;
    target.rcvFile = Utils.findRequiredViewAsType(source, R.id.rcv_all_file, "field 'rcvFile'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_frm, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'click'");
    btnMove = view;
    // The anonymous listener holds the constructor's target, so it must be removed in unbind to
    // release the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFile = null;
    target.mToolbar = null;

    // Detaching the listener means a tap after unbind no longer reaches the fragment's click
    // method.
    btnMove.setOnClickListener(null);
    btnMove = null;
  }
}
