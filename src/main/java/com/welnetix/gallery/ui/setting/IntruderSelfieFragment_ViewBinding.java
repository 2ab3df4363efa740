/*
 * Binds IntruderSelfieFragment's progress bar, empty-state text and recycler view from the given
 * root, and fails with a descriptive error if any id is missing or of the wrong type. unbind nulls
 * the three fields again so the fragment holds no views after teardown. It also clears target
 * first, so a second call throws.
 */
package com.welnetix.gallery.ui.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class IntruderSelfieFragment_ViewBinding implements Unbinder {
  private IntruderSelfieFragment target;

  @UiThread
  public IntruderSelfieFragment_ViewBinding(IntruderSelfieFragment target, View source) {
    this.target = target;

    target.prgLoading = Utils.findRequiredViewAsType(source, R.id.prg_loading, "field 'prgLoading'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNoData'", TextView.class);
    target.rcvData = Utils.findRequiredViewAsType(source, R.id.rcv_data, "field 'rcvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntruderSelfieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prgLoading = null;
    target.tvNoData = null;
    target.rcvData = null;
  }
}
