/*
 * Asks the user to confirm a deletion using fixed text from its layout. The Cancel or OK tap goes
 * to the listener stored in its Builder, and then the dialog closes. The Builder carries only that
 * listener, so initView has nothing to set.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class ConfirmDeleteDialog extends Dialog {
    private Builder mBuilder;

    public ConfirmDeleteDialog(@NonNull Context context, int themeResId, Builder mBuilder) {
        super(context, themeResId);
        this.mBuilder = mBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. The transparent background
        // removes the default window backdrop, so only the layout's own drawing shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_confirm_delete);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    private void initView() {
        if (mBuilder == null) {
            return;
        }


    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // With no builder or listener the tap is ignored and the dialog stays open. Otherwise the
        // dialog closes only after the callback returns.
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

    public static class Builder {
        private OnClickDialog mOnClickDialog;

        public Builder() {

        }

        public Builder setOnClickListener(OnClickDialog mOnClickDialog) {
            this.mOnClickDialog = mOnClickDialog;
            return this;
        }

        public ConfirmDeleteDialog build(Context context) {
            return new ConfirmDeleteDialog(context, R.style.Theme_Dialog, this);
        }

        public interface OnClickDialog {
            void onCancel();

            void onOK();
        }
    }
}
