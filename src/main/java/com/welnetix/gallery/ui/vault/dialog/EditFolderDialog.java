/*
 * Lets the user pick one folder action from a radio group and confirm it. Each checked radio id is
 * turned into an action code as it is checked, and onOK maps that code to one OnClickDialog
 * method, while onCancel goes straight to the listener. The listener must be set before either
 * button is tapped. setTitle and isNoEmpty touch bound views, so they need onCreate to have run,
 * which happens on first show.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class EditFolderDialog extends Dialog {

    @BindView(R.id.rd_gr)
    RadioGroup rdGR;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rd_unhie)
    RadioButton rdUnhide;
    @BindView(R.id.rd_move)
    RadioButton rdMove;

    private int action;

    /**
     * Action codes stored in action. RENAME is 0, the field's default, so it applies even before
     * any radio is checked.
     */
    private static final int RENAME = 0;
    private static final int DELETE = 1;
    private static final int UNHIDE = 2;
    private static final int MOVE = 3;
    private static final int SETCOVER = 4;
    private OnClickDialog onClickDialog;

    public EditFolderDialog(Context context) {
        super(context);
    }

    public EditFolderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows the unhide, move and set-cover options. It uses views bound in onCreate, so call it
     * after the dialog is shown.
     */
    public void isNoEmpty() {
        rdUnhide.setVisibility(View.VISIBLE);
        rdMove.setVisibility(View.VISIBLE);
        findViewById(R.id.rd_set_cover).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_edit_folder);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The listener is set before the check call below, so that call already sets action. Ids
        // not listed here leave action unchanged.
        rdGR.setOnCheckedChangeListener(((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rd_delete:
                    action = EditFolderDialog.DELETE;
                    break;
                case R.id.rd_move:
                    action = EditFolderDialog.MOVE;
                    break;
                case R.id.rd_unhie:
                    action = EditFolderDialog.UNHIDE;
                    break;
                case R.id.rd_rename:
                    action = EditFolderDialog.RENAME;
                    break;
                case R.id.rd_set_cover:
                    action = EditFolderDialog.SETCOVER;
                    break;
            }
        }));
        rdGR.check(R.id.rd_rename);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        onClickDialog.onCancel();
    }

    /**
     * Neither this method nor onCancel dismisses the dialog; closing is left to the listener.
     */
    @OnClick(R.id.tv_ok)
    public void onOK() {

        switch (action) {
            case RENAME:
                onClickDialog.onRename();
                break;
            case DELETE:
                onClickDialog.onDelete();
                break;
            case UNHIDE:
                onClickDialog.onUnhide();
                break;
            case MOVE:
                onClickDialog.onMove();
                break;
            case SETCOVER:
                onClickDialog.onSetCover();
                break;
        }
    }

    public interface OnClickDialog {
        void onCancel();

        void onRename();

        void onUnhide();

        void onDelete();

        void onMove();

        void onSetCover();
    }

    public void setOnClickDialog(OnClickDialog onClickDialog) {
        this.onClickDialog = onClickDialog;
    }

    /**
     * Takes a String, so it overloads Dialog's setTitle instead of replacing it. It writes to
     * tvTitle, which is bound only after onCreate.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
