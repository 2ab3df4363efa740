/*
 * Binds SlideShowFragment's toolbar and slider by view id; findRequiredViewAsType fails if a view
 * is missing or of another type. unbind clears the target reference and both fields, and a second
 * call throws IllegalStateException.
 */
package com.welnetix.gallery.ui.vault;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.smarteist.autoimageslider.SliderView;

public class SlideShowFragment_ViewBinding implements Unbinder {
  private SlideShowFragment target;

  public SlideShowFragment_ViewBinding(SlideShowFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_frm, "field 'mToolbar'", Toolbar.class);
    target.mSliderView = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'mSliderView'", SliderView.class);
  }

  @Override
  public void unbind() {
    SlideShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSliderView = null;
  }
}
