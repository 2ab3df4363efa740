/*
 * ButterKnife binder that finds the icon RecyclerView in the given root and stores it in the
 * dialog's field. unbind nulls that field and throws if it has already been called.
 */
package com.welnetix.gallery.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class DialogSelectIconApp_ViewBinding implements Unbinder {
  private DialogSelectIconApp target;

  public DialogSelectIconApp_ViewBinding(DialogSelectIconApp target) {
    // Searches the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSelectIconApp_ViewBinding(DialogSelectIconApp target, View source) {
    this.target = target;

    // Throws if rcv_icon is missing from the layout or is not a RecyclerView.
    target.rcvIcon = Utils.findRequiredViewAsType(source, R.id.rcv_icon, "field 'rcvIcon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialogSelectIconApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvIcon = null;
  }
}
