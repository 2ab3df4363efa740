/*
 * Collects a folder name from the user in a popup with an editable text field. The title and
 * starting text come from the Builder and are applied in onCreate. Cancel and OK go to the
 * Builder's listener together with the dialog itself, and OK also passes the field's current text.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class CreateFolderDialog extends Dialog {
    private Builder mBuilder;

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public CreateFolderDialog(@NonNull Context context, int themeResId, Builder mBuilder) {
        super(context, themeResId);
        this.mBuilder = mBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_create_folder);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must follow setContentView so edt and tvTitle exist for initView.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        if (mBuilder == null) {
            return;
        }

        if (!TextUtils.isEmpty(mBuilder.title)) {
            tvTitle.setText(mBuilder.title);
        }

        // A non-empty nameDefault is placed in the field as a starting value; otherwise the field
        // keeps what the layout gives it.
        if (!TextUtils.isEmpty(mBuilder.nameDefault)) {
            edt.setText(mBuilder.nameDefault);
        }
    }

    /**
     * Neither button closes the dialog here. The listener gets the dialog so it can dismiss it or
     * keep it open, for example after rejecting a name.
     */
    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        if (mBuilder != null && mBuilder.mOnClickDialog != null) {
            mBuilder.mOnClickDialog.onCancel(this);
        }
    }

    @OnClick(R.id.tv_ok)
    public void onOK() {
        if (mBuilder != null && mBuilder.mOnClickDialog != null) {
            // The text is passed as typed, without trimming, so an empty field yields an empty
            // string.
            mBuilder.mOnClickDialog.onOK(this, edt.getText().toString());
        }
    }


    public static class Builder {
        private String title;
        private String nameDefault;
        private OnClickDialog mOnClickDialog;

        public Builder() {

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNameDefault(String nameDefault) {
            this.nameDefault = nameDefault;
            return this;
        }

        public Builder setOnClickListener(OnClickDialog mOnClickDialog) {
            this.mOnClickDialog = mOnClickDialog;
            return this;
        }

        /**
         * The dialog holds this builder and reads its fields in onCreate.
         */
        public CreateFolderDialog build(Context context) {
            return new CreateFolderDialog(context, R.style.Theme_Dialog, this);
        }

        public interface OnClickDialog {
            void onCancel(CreateFolderDialog dialog);

            void onOK(CreateFolderDialog dialog, String nameFolder);
        }
    }
}
