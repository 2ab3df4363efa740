/*
 * Shows a dialog without a title that lists options through a SortAdapter, built from a list of
 * strings and the current choice. It passes cancel and OK taps to a listener. The caller calls
 * setUpdatas after creation, then reads the chosen position with getPos. It reuses the
 * dialog_move_file layout, so its RecyclerView and title have the same ids as MoveFileDialog's.
 */
package com.welnetix.gallery.ui.vault.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.vault.adapter.SortAdapter;

import java.util.List;

public class SortDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_move_file)
    RecyclerView rcv;
    private SortAdapter sortAdapter;

    private OnClickDialog onClickDialog;

    public SortDialog(Context context) {
        super(context);
    }

    public SortDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call has to come before setContentView, as Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_move_file);
        // Fills rcv and tvTitle. They stay null until this runs, so setUpdatas and setTitle depend
        // on onCreate.
        ButterKnife.bind(this);
    }

    public void setUpdatas(List<String> datas, String current) {
        // The current value is passed to the adapter along with the list. Each call replaces the
        // adapter that getPos reads.
        sortAdapter = new SortAdapter(getContext(),datas,current);
        rcv.setAdapter(sortAdapter);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Does not dismiss. The listener set through setOnClickDialog must exist and handles
        // closing.
        onClickDialog.onCancel();
    }

    @OnClick(R.id.tv_ok)
    public void onOK() {
        onClickDialog.onOK();
    }

    public int getPos() {
        // Comes straight from the adapter, so setUpdatas must have been called first.
        return sortAdapter.getPos();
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
