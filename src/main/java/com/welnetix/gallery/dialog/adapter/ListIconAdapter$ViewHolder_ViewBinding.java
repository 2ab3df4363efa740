/*
 * Butter Knife binding for ListIconAdapter.ViewHolder: the constructor finds the R.id.im_icon view
 * in the item view and stores it in imIcon, and unbind clears it. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.welnetix.gallery.dialog.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ListIconAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ListIconAdapter.ViewHolder target;

    public ListIconAdapter$ViewHolder_ViewBinding(ListIconAdapter.ViewHolder target, View source) {
        this.target = target;
        target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        ListIconAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imIcon = null;
    }
}
