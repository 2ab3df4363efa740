/*
 * Copies the views of one FileAdapter item into its holder's fields. The same holder serves both
 * the list and the grid layouts, so some of the lookups are optional. unbind clears all eight
 * fields, and calling it a second time throws.
 */
package com.welnetix.gallery.ui.vault.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class FileAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FileAdapter.ItemViewHolder target;

  @UiThread
  public FileAdapter$ItemViewHolder_ViewBinding(FileAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imHeader = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imHeader'", ImageView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The duration, date and size views may be missing from a layout; when the id is absent, the
    // optional lookups leave the field null instead of throwing.
    target.tvDuration = Utils.findOptionalViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findOptionalViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // The selection checkbox is stored in a field named view, and the holder reads that field to
    // show and set the checked state.
    target.view = Utils.findRequiredViewAsType(source, R.id.imv_checked, "field 'view'", CheckBox.class);
    // A direct findViewById, so the overlay field is null in layouts that lack it.
    target.viewAlpha = source.findViewById(R.id.view_alpha);
  }

  @Override
  public void unbind() {
    FileAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHeader = null;
    target.imvPlay = null;
    target.tvTitle = null;
    target.tvDuration = null;
    target.tvDate = null;
    target.tvSize = null;
    target.view = null;
    target.viewAlpha = null;
  }
}
