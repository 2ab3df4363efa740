/*
 * Shows a simple prompt with a settable title and cancel and OK buttons, on a transparent window
 * background. Taps go to the listener given through setOnClickDialog, which must be set before the
 * user can press a button. The dialog does not dismiss itself.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class TipsDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private OnClickDialog onClickDialog;

    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_tips);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // tvTitle is bound here, so setTitle works only after onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        onClickDialog.onCancel();
    }

    @OnClick(R.id.tv_ok)
    public void onOK() {
        onClickDialog.onOK();
    }

    public void setOnClickDialog(OnClickDialog onClickDialog) {
        this.onClickDialog = onClickDialog;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnClickDialog {
        public void onCancel();

        public void onOK();
    }
}
