/*
 * Looks up each of the seven child views that MenuItemInformation declares with @BindView and
 * assigns them to its fields, then clears those fields on unbind. The single-argument constructor
 * uses the target as its own source view, which works because the target is itself a View.
 */
package com.welnetix.gallery.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class MenuItemInformation_ViewBinding implements Unbinder {
  private MenuItemInformation target;

  public MenuItemInformation_ViewBinding(MenuItemInformation target) {
    this(target, target);
  }

  public MenuItemInformation_ViewBinding(MenuItemInformation target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all seven views.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.imSubcription = Utils.findRequiredViewAsType(source, R.id.im_subcription, "field 'imSubcription'", ImageView.class);
    target.swCheck = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'swCheck'", SwitchCompat.class);
    target.imIconSub = Utils.findRequiredViewAsType(source, R.id.im_icon_sub, "field 'imIconSub'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuItemInformation target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvSub = null;
    target.imSubcription = null;
    target.swCheck = null;
    target.imIconSub = null;
  }
}
