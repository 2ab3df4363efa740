/*
 * Connects an EditFolderDialog to the views under a root view, and undoes that link in unbind. The
 * constructor finds the radio group, the title text and two radio buttons, and stores them in the
 * dialog's fields. It then gives the cancel and OK views click listeners that call the dialog's
 * onCancel and onOK. Those two views are also kept here so that unbind can remove their listeners.
 * unbind works once per binding.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class EditFolderDialog_ViewBinding implements Unbinder {
    private EditFolderDialog target;

    private View tvCancel;
    private View tvOk;

    public EditFolderDialog_ViewBinding(EditFolderDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set. A
        // required view missing from it makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public EditFolderDialog_ViewBinding(final EditFolderDialog target, View source) {
        this.target = target;

        target.rdGR = Utils.findRequiredViewAsType(source, R.id.rd_gr, "field 'rdGR'", RadioGroup.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rdUnhide = Utils.findRequiredViewAsType(source, R.id.rd_unhie, "field 'rdUnhide'", RadioButton.class);
        target.rdMove = Utils.findRequiredViewAsType(source, R.id.rd_move, "field 'rdMove'", RadioButton.class);
        View view;
        // One local is reused for both click views. Each view is also saved in a field because
        // unbind needs it after this constructor returns.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        tvCancel = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap calls onCancel once.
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
        EditFolderDialog target = this.target;
        // Clearing target first makes a second unbind throw here instead of reaching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the dialog's view references so the dialog no longer holds onto them.
        target.rdGR = null;
        target.tvTitle = null;
        target.rdUnhide = null;
        target.rdMove = null;

        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvOk.setOnClickListener(null);
        tvOk = null;
    }
}
