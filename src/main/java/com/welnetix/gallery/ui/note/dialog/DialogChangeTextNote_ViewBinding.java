/*
 * Fills the dialog's four view fields with views found by id under a root view, and later clears
 * them. The one-argument constructor uses the dialog window's decor view as that root. Each lookup
 * needs a view with the given id and the expected type. unbind sets the fields to null and may
 * succeed only once.
 */
package com.welnetix.gallery.ui.note.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;

public class DialogChangeTextNote_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private DialogChangeTextNote target;

    public DialogChangeTextNote_ViewBinding(DialogChangeTextNote target) {
        // The decor view must already hold the inflated layout, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public DialogChangeTextNote_ViewBinding(DialogChangeTextNote target, View source) {
        this.target = target;

        target.sbTextSize = Utils.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sbTextSize'", SeekBar.class);
        target.sbLineSpacing = Utils.findRequiredViewAsType(source, R.id.sb_line_spacing, "field 'sbLineSpacing'", SeekBar.class);
        target.tvLineSpacing = Utils.findRequiredViewAsType(source, R.id.tv_line_spacing, "field 'tvLineSpacing'", TextView.class);
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogChangeTextNote target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbTextSize = null;
        target.sbLineSpacing = null;
        target.tvLineSpacing = null;
        target.tvTextSize = null;
    }
}
