/*
 * Connects GeneralSettingFragment's annotated fields and its click method to views inside the
 * given root, using ButterKnife helpers. The constructor looks up each required view and casts and
 * stores the six row widgets into the fragment. It keeps each clickable view in its own field and
 * routes that view's clicks through a debouncing listener to the fragment's single click method.
 * unbind reverses all of this once: it clears the fragment's fields, detaches every listener and
 * drops the stored views, so the fragment no longer holds views from the layout.
 */
package com.welnetix.gallery.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.welnetix.gallery.widget.MenuItemInformation;

public class GeneralSettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value marks the binding as already cleared.
   */
  private GeneralSettingFragment target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can remove its listener later.
   * Six of them are the same objects as the fragment's row fields. The seventh is the theme row,
   * which has no field in the fragment.
   */
  private View view2131362132;

  private View view2131362136;

  private View view2131362129;

  private View view2131362135;

  private View view2131362124;

  private View view2131362134;

  private View view2131362139;

  @UiThread
  public GeneralSettingFragment_ViewBinding(final GeneralSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the layout lacks the
    // id. castView does the same if the view is not a MenuItemInformation.
    view = Utils.findRequiredView(source, R.id.inf_shake_close, "field 'infShakeClose' and method 'click'");
    target.infShakeClose = Utils.castView(view, R.id.inf_shake_close, "field 'infShakeClose'", MenuItemInformation.class);
    view2131362132 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches click once. Every row shares the fragment's click method, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inf_slideshow_transition, "field 'infSlideshowTransition' and method 'click'");
    target.infSlideshowTransition = Utils.castView(view, R.id.inf_slideshow_transition, "field 'infSlideshowTransition'", MenuItemInformation.class);
    view2131362136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inf_recycle_bin, "field 'infRecycleBin' and method 'click'");
    target.infRecycleBin = Utils.castView(view, R.id.inf_recycle_bin, "field 'infRecycleBin'", MenuItemInformation.class);
    view2131362129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inf_slideshow_random_play, "field 'infSlideshowRandomPlay' and method 'click'");
    target.infSlideshowRandomPlay = Utils.castView(view, R.id.inf_slideshow_random_play, "field 'infSlideshowRandomPlay'", MenuItemInformation.class);
    view2131362135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inf_play_video_mode, "field 'infPlayVideoMode' and method 'click'");
    target.infPlayVideoMode = Utils.castView(view, R.id.inf_play_video_mode, "field 'infPlayVideoMode'", MenuItemInformation.class);
    view2131362124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inf_slideshow_interval, "field 'infSlideshowInterval' and method 'click'");
    target.infSlideshowInterval = Utils.castView(view, R.id.inf_slideshow_interval, "field 'infSlideshowInterval'", MenuItemInformation.class);
    view2131362134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The theme row is bound for clicks only, because the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.inf_theme_manager, "method 'click'");
    view2131362139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingFragment target = this.target;
    // A second call to unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infShakeClose = null;
    target.infSlideshowTransition = null;
    target.infRecycleBin = null;
    target.infSlideshowRandomPlay = null;
    target.infPlayVideoMode = null;
    target.infSlideshowInterval = null;

    // Removing each listener breaks the link from the view back to this binding and, through it,
    // to the fragment.
    view2131362132.setOnClickListener(null);
    view2131362132 = null;
    view2131362136.setOnClickListener(null);
    view2131362136 = null;
    view2131362129.setOnClickListener(null);
    view2131362129 = null;
    view2131362135.setOnClickListener(null);
    view2131362135 = null;
    view2131362124.setOnClickListener(null);
    view2131362124 = null;
    view2131362134.setOnClickListener(null);
    view2131362134 = null;
    view2131362139.setOnClickListener(null);
    view2131362139 = null;
  }
}
