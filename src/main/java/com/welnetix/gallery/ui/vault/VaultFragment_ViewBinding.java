/*
 * Binds the vault fragment's views into its fields: a folder list, a progress bar, three image
 * buttons and an ad container frame. Clicks on the three buttons all go to the fragment's single
 * onClick method, which must tell them apart by the clicked view. The clickable views are also
 * kept in this binding's own fields, so unbind can remove their listeners after the fragment's
 * fields are nulled. unbind may run once per binding.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class VaultFragment_ViewBinding implements Unbinder {
  private VaultFragment target;

  private View imvCreateView;

  private View imvListView;

  private View imvGridView;

  @UiThread
  public VaultFragment_ViewBinding(final VaultFragment target, View source) {
    this.target = target;

    View view;
    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // findRequiredView throws if the layout lacks this id, so every layout used by the fragment
    // must contain all six ids bound here.
    view = Utils.findRequiredView(source, R.id.imv_create, "field 'imvCreate' and method 'onClick'");
    target.imvCreate = Utils.castView(view, R.id.imv_create, "field 'imvCreate'", ImageView.class);
    imvCreateView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_list, "field 'imvList' and method 'onClick'");
    target.imvList = Utils.castView(view, R.id.imv_list, "field 'imvList'", ImageView.class);
    imvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_grid, "field 'imvGrid' and method 'onClick'");
    target.imvGrid = Utils.castView(view, R.id.imv_grid, "field 'imvGrid'", ImageView.class);
    imvGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VaultFragment target = this.target;
    // A second unbind fails fast here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFolder = null;
    target.loading = null;
    target.imvCreate = null;
    target.imvList = null;
    target.imvGrid = null;
    target.mExpressContainer = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    imvCreateView.setOnClickListener(null);
    imvCreateView = null;
    imvListView.setOnClickListener(null);
    imvListView = null;
    imvGridView.setOnClickListener(null);
    imvGridView = null;
  }
}
