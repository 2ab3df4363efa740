/*
 * Shows a dialog without a title and with a transparent window background. It lists strings
 * through a FileMoveAdapter and passes cancel and OK taps to a caller's listener. The caller
 * creates the dialog, then calls setUpdatas to fill the list and setTitle for the heading. It
 * registers a listener with setOnClickDialog and reads the result with getFolder, which asks the
 * current adapter. The dialog stays open after a tap; only the listener can close it.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.vault.adapter.FileMoveAdapter;

import java.util.List;

public class MoveFileDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_move_file)
    RecyclerView rcv;
    private FileMoveAdapter fileMoveAdapter;
    private OnClickDialog onClickDialog;

    public MoveFileDialog(Context context) {
        super(context);
    }

    public MoveFileDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before any content is added, so it has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_move_file);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding comes after setContentView so the lookups find this layout's views. rcv and
        // tvTitle stay null until this runs, so setUpdatas and setTitle need onCreate to have run.
        ButterKnife.bind(this);
    }

    public void setUpdatas(List<String> datas) {
        // Each call builds a new adapter, and getFolder reads from whichever adapter came last.
        // getFolder therefore needs setUpdatas to have been called first.
        fileMoveAdapter = new FileMoveAdapter(getContext(), datas);
        rcv.setAdapter(fileMoveAdapter);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Only forwards the tap. A listener must be set before the buttons can be pressed.
        onClickDialog.onCancel();
    }

    @OnClick(R.id.tv_ok)
    public void onOK() {
        onClickDialog.onOK();
    }

    public String getFolder() {
        return fileMoveAdapter.getFolder();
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
