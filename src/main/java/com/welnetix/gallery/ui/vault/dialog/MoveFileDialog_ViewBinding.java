/*
 * Links a MoveFileDialog to its layout views and removes that link again. The constructor stores
 * the RecyclerView and title TextView in the dialog's fields. It gives the cancel and OK views
 * listeners that call the dialog's onCancel and onOK. Those two views are kept here so unbind can
 * detach their listeners.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class MoveFileDialog_ViewBinding implements Unbinder {
    private MoveFileDialog target;

    private View tvCancel;
    private View tvOk;

    public MoveFileDialog_ViewBinding(MoveFileDialog target) {
        // Uses the decor view of the dialog's window as the search root, so setContentView must
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public MoveFileDialog_ViewBinding(final MoveFileDialog target, View source) {
        this.target = target;

        // Each required lookup throws if no view with that id exists under source, or if the view
        // is not a RecyclerView.
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_move_file, "field 'rcv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        tvCancel = view;
        // Repeat taps are ignored until the first click has been handled, so onCancel runs once
        // per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOK'");
        tvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOK();
            }
        });
    }

    @Override
    public void unbind() {
        MoveFileDialog target = this.target;
        // target is cleared before the fields, so a repeated unbind stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.tvTitle = null;

        // Removing the listeners drops their references to the dialog, so the views no longer keep
        // it alive.
        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvOk.setOnClickListener(null);
        tvOk = null;
    }
}
