/*
 * Binds ConfirmClearCacheDialog's title field and routes taps on its cancel and OK views to
 * onCancel and onOK. The clickable views are kept in fields so unbind can detach their listeners
 * and release every reference.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class ConfirmClearCacheDialog_ViewBinding implements Unbinder {
  private ConfirmClearCacheDialog target;

  private View view7f0a0286;

  private View view7f0a029b;

  @UiThread
  public ConfirmClearCacheDialog_ViewBinding(ConfirmClearCacheDialog target) {
    // For a dialog the lookup root is its window's decor view, which holds the layout once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmClearCacheDialog_ViewBinding(final ConfirmClearCacheDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view7f0a0286 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after the previous one, so a quick double tap leads to a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOK'");
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmClearCacheDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
  }
}
