/*
 * Shows a delete confirmation dialog set up through its nested Builder. The caller sets a message
 * and a listener on the Builder, then calls build, which creates the dialog with
 * R.style.Theme_Dialog and keeps the Builder. onCreate lays out the dialog, binds tvContent and
 * copies in the Builder's content. Each button calls the Builder's listener and then dismisses the
 * dialog.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class NewConfirmDeleteDialog extends Dialog {
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Builder mBuilder;

    public NewConfirmDeleteDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_confirm_delete_new);
        // Binding must follow setContentView, and initView must follow binding, because it writes
        // to tvContent.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    private void initView() {
        // Content that is null or empty leaves whatever text the layout already shows.
        if (mBuilder == null) return;
        if (!TextUtils.isEmpty(mBuilder.content))
            tvContent.setText(mBuilder.content);

    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // With no Builder or no listener the tap does nothing and the dialog stays open. Otherwise
        // the listener runs first and the dialog closes after it.
        if (mBuilder != null && mBuilder.mOnClickDialog != null) {
            mBuilder.mOnClickDialog.onCancel();
            dismiss();
        }
    }

    @OnClick(R.id.tv_ok)
    public void onOK() {
        if (mBuilder != null && mBuilder.mOnClickDialog != null) {
            mBuilder.mOnClickDialog.onOK();
            dismiss();
        }
    }

    /**
     * Holds the settings for the dialog, and its setters return the Builder for chaining. The
     * dialog keeps this Builder itself, so a listener set after build still receives taps. Content
     * is read only once, in onCreate.
     */
    public static class Builder {
        public String content;
        private OnClickDialog mOnClickDialog;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnClickListener(OnClickDialog onClickDialog) {
            mOnClickDialog = onClickDialog;
            return this;
        }

        public NewConfirmDeleteDialog build(Context context) {
            // Every call creates a new dialog that shares this same Builder.
            return new NewConfirmDeleteDialog(context, R.style.Theme_Dialog, this);
        }

        public interface OnClickDialog {
            public void onCancel();

            public void onOK();
        }
    }
}
