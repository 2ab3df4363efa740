/*
 * ButterKnife binder for the progress dialog. The constructor assigns each annotated view to the
 * dialog's field and attaches the click handler to the cancel view, which also serves as a field.
 * unbind nulls every field and removes that listener. The one-argument form searches the window's
 * decor view, so it needs the layout already set.
 */
package com.welnetix.gallery.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.welnetix.gallery.widget.circularprogressindicator.CircularProgressIndicator;

public class DialogProgress_ViewBinding implements Unbinder {
  private DialogProgress target;

  /**
   * Kept only so that unbind can detach the listener from the cancel view.
   */
  private View view7f0a0286;

  public DialogProgress_ViewBinding(DialogProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogProgress_ViewBinding(final DialogProgress target, View source) {
    this.target = target;

    View view;
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressIndicator'", CircularProgressIndicator.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.imDone = Utils.findRequiredViewAsType(source, R.id.im_done, "field 'imDone'", ImageView.class);
    // tv_cancel is both a field and the click target, so it is found untyped once and then reused
    // for both roles.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    // castView throws if the found view is not a TextView, naming the field in the message.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a0286 = view;
    // The debounced listener drops rapid repeated taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogProgress target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressIndicator = null;
    target.tvProgress = null;
    target.tvPercent = null;
    target.imDone = null;
    target.tvCancel = null;
    target.tvContent = null;
    target.tvTitle = null;

    // The listener is removed so the view no longer refers to the dialog.
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
  }
}
