/*
 * ButterKnife binder for the file-info dialog. The constructor finds each annotated view in the
 * given root, assigns it to the dialog's field, and wires the OK view to the dialog's click
 * method. unbind releases those references and the listener. The one-argument form searches the
 * window's decor view, so it only works after the layout is set.
 */
package com.welnetix.gallery.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class DialogFileInfor_ViewBinding implements Unbinder {
  private DialogFileInfor target;

  /**
   * Kept only so that unbind can remove the click listener from the OK view.
   */
  private View view7f0a029b;

  public DialogFileInfor_ViewBinding(DialogFileInfor target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogFileInfor_ViewBinding(final DialogFileInfor target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    target.tvAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_added_time, "field 'tvAddedTime'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
    target.tvOriginalPath = Utils.findRequiredViewAsType(source, R.id.tv_original_path, "field 'tvOriginalPath'", TextView.class);
    target.llImageSize = Utils.findRequiredView(source, R.id.ll_image_size, "field 'llImageSize'");
    // The OK view has no field of its own; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    view7f0a029b = view;
    // ButterKnife's debouncing listener drops rapid repeated taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    DialogFileInfor target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind reaches the check above.
    this.target = null;

    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvImageSize = null;
    target.tvAddedTime = null;
    target.tvCreatedTime = null;
    target.tvFilePath = null;
    target.tvOriginalPath = null;
    target.llImageSize = null;

    // The listener is removed so the view no longer holds a reference to the dialog.
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
  }
}
