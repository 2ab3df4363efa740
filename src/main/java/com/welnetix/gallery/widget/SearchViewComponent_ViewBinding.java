/*
 * Binds SearchViewComponent's clear icon and text field and routes clicks on the clear and back
 * icons to its click method. The back icon has no field on the target, so its view is kept here
 * only to let unbind detach its listener. unbind nulls the target fields and removes both click
 * listeners, and it may be called only once.
 */
package com.welnetix.gallery.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class SearchViewComponent_ViewBinding implements Unbinder {
  private SearchViewComponent target;

  private View imCleanSearchView;
  private View imBackSearchView;

  public SearchViewComponent_ViewBinding(SearchViewComponent target) {
    this(target, target);
  }

  public SearchViewComponent_ViewBinding(final SearchViewComponent target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_clean_search, "field 'imCleanSearch' and method 'click'");
    // One lookup serves both the field and the click handler, and the cast checks that the view is
    // an ImageView.
    target.imCleanSearch = Utils.castView(view, R.id.im_clean_search, "field 'imCleanSearch'", ImageView.class);
    imCleanSearchView = view;
    // Both icons share one handler that receives the clicked view so it can tell them apart, and
    // the debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_back_search, "method 'click'");
    imBackSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchViewComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imCleanSearch = null;
    target.edtSearch = null;

    imCleanSearchView.setOnClickListener(null);
    imCleanSearchView = null;
    imBackSearchView.setOnClickListener(null);
    imBackSearchView = null;
  }
}
