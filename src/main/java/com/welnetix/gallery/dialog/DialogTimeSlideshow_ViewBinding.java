/*
 * Binds DialogTimeSlideshow's SeekBar and label fields and routes taps on the cancel and OK views
 * to click and clickOK through debounced listeners. The binding is made once in the constructor
 * and undone by unbind, which nulls the dialog's fields and removes both click listeners.
 */
package com.welnetix.gallery.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class DialogTimeSlideshow_ViewBinding implements Unbinder {
  private DialogTimeSlideshow target;

  private View view7f0a0286;

  private View view7f0a029b;

  public DialogTimeSlideshow_ViewBinding(DialogTimeSlideshow target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the view is missing from the layout or has another type, so the
   * layout must hold all four ids.
   */
  public DialogTimeSlideshow_ViewBinding(final DialogTimeSlideshow target, View source) {
    this.target = target;

    View view;
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SeekBar.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickOK'");
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOK();
      }
    });
  }

  @Override
  public void unbind() {
    DialogTimeSlideshow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.sbTime = null;
    target.tvTimeTotal = null;

    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
  }
}
