/*
 * Connects DialogSelectItem's annotated fields and click methods to the views of its layout;
 * ButterKnife.bind(this) in the dialog's onCreate creates this binder. The constructor looks up
 * the title and list views and attaches debounced click listeners that call clickOK and click.
 * unbind reverses all of this and may run only once.
 */
package com.welnetix.gallery.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class DialogSelectItem_ViewBinding implements Unbinder {
  private DialogSelectItem target;

  private View view7f0a029b;

  private View view7f0a0286;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public DialogSelectItem_ViewBinding(DialogSelectItem target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogSelectItem_ViewBinding(final DialogSelectItem target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickOK'");
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    DialogSelectItem target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvData = null;

    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
  }
}
