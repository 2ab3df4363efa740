/*
 * Shows a confirmation popup whose title text and button callbacks come from its Builder.
 * Builder.build hands itself to the dialog, which reads the title in onCreate and forwards Cancel
 * and OK taps to the builder's listener before closing.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class ConfirmClearCacheDialog extends Dialog {
    private Builder mBuilder;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ConfirmClearCacheDialog(@NonNull Context context, int themeResId, Builder mBuilder) {
        super(context, themeResId);
        this.mBuilder = mBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Binding follows setContentView
        // so the title view exists when initView runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_confirm_clear_cache);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    private void initView() {
        if (mBuilder == null) {
            return;
        }

        // A null or empty title keeps the text the layout already has.
        if (!TextUtils.isEmpty(mBuilder.title)){
            tvTitle.setText(mBuilder.title);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Without a listener the tap does nothing and the dialog stays open. With one, the
        // callback runs first and the dialog closes after it returns.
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
        private String title;
        public Builder() {

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnClickListener(OnClickDialog mOnClickDialog) {
            this.mOnClickDialog = mOnClickDialog;
            return this;
        }

        /**
         * The dialog keeps this builder, so fields changed before it is first shown still reach
         * initView.
         */
        public ConfirmClearCacheDialog build(Context context) {
            return new ConfirmClearCacheDialog(context, R.style.Theme_Dialog, this);
        }

        public interface OnClickDialog {
            void onCancel();

            void onOK();
        }
    }
}
