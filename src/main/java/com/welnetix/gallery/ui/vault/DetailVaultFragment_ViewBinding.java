/*
 * Connects a DetailVaultFragment to its inflated layout. The constructor looks up each required
 * child view in the source view and stores most of them in the fragment's fields. It also wires
 * eleven views so that a click reaches the fragment's single onClick(View) handler through a
 * debouncing listener. Each clicked view is also kept in a private field of its own, so unbind can
 * later remove its listener. unbind may run only once: it nulls the fragment's view fields and
 * detaches every listener, and a second call throws IllegalStateException.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welnetix.gallery.R;

public class DetailVaultFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released, which is how a repeated unbind is detected.
   */
  private DetailVaultFragment target;

  /**
   * Each View field like this one holds a clicked view only so that unbind can remove its
   * listener. The last five belong to views that have no matching field in the fragment.
   */
  private View view7f0a00f2;

  private View view7f0a00a3;

  private View view7f0a0138;

  private View view7f0a0135;

  private View view7f0a02bf;

  private View view7f0a0043;

  private View view7f0a0084;

  private View view7f0a0082;

  private View view7f0a0085;

  private View view7f0a0081;

  private View view7f0a0083;

  /**
   * Lookups use the required variants, so a missing id or a view of the wrong class fails here
   * with an exception that names the field, instead of leaving a null field to fail later.
   */
  public DetailVaultFragment_ViewBinding(final DetailVaultFragment target, View source) {
    this.target = target;

    View view;
    target.rcvFile = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcvFile'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the fragment
    // field, kept in a private field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f0a00f2 = view;
    // Every listener passes the clicked view through to the same onClick, so the fragment has to
    // tell its eleven sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_item, "field 'centerItem' and method 'onClick'");
    target.centerItem = Utils.castView(view, R.id.center_item, "field 'centerItem'", ImageView.class);
    view7f0a00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imv_list, "field 'imvList' and method 'onClick'");
    target.imvList = Utils.castView(view, R.id.imv_list, "field 'imvList'", ImageView.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_grid, "field 'imvGrid' and method 'onClick'");
    target.imvGrid = Utils.castView(view, R.id.imv_grid, "field 'imvGrid'", ImageView.class);
    view7f0a0135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnOptions = Utils.findRequiredViewAsType(source, R.id.ln_options, "field 'lnOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_options, "field 'viewOptions' and method 'onClick'");
    // viewOptions is stored as a plain View, so no cast is needed.
    target.viewOptions = view;
    view7f0a02bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button, "field 'buttonAction' and method 'onClick'");
    target.buttonAction = Utils.castView(view, R.id.action_button, "field 'buttonAction'", ConstraintLayout.class);
    view7f0a0043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    target.tvSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSL'", TextView.class);
    // The arc_ views are click targets only; the fragment keeps no field for them, so the private
    // field here is their only reference.
    view = Utils.findRequiredView(source, R.id.arc_pictures, "method 'onClick'");
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_audios, "method 'onClick'");
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_videos, "method 'onClick'");
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_allfiles, "method 'onClick'");
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_document, "method 'onClick'");
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailVaultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFile = null;
    target.tvCount = null;
    target.fab = null;
    target.centerItem = null;
    target.loading = null;
    target.imvList = null;
    target.imvGrid = null;
    target.lnOptions = null;
    target.viewOptions = null;
    target.buttonAction = null;
    target.tvMove = null;
    target.tvSL = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and nulling
    // the kept view drops this object's reference to it.
    view7f0a00f2.setOnClickListener(null);
    view7f0a00f2 = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;
    view7f0a0043.setOnClickListener(null);
    view7f0a0043 = null;
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
  }
}
