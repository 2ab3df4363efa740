/*
 * Shows a titled single-choice list of SelectModel entries and hands the chosen entry to a
 * listener when OK is tapped. A Builder collects the title, the entries, the id to pre-check and
 * the listener, and build then creates the dialog with the Theme_Dialog style. Nothing is read
 * from the Builder until onCreate runs initData. The row the user picks is kept as a position in
 * indexSelected and mapped back to the entry array in clickOK, so the displayed strings and
 * lstData must stay in the same order.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.SelectModel;

public class DialogSelectItem extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_data)
    ListView rcvData;
    private Builder mBuilder;
    private ArrayAdapter mAdapter;
    /**
     * Position in lstData of the checked row, or -1 when no entry matches the default id and the
     * user hasn't tapped a row.
     */
    private int indexSelected = -1;

    public DialogSelectItem(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        mBuilder = builder;
    }

    public static class Builder{
        private String title;
        private SelectModel[] lstData;
        /**
         * Starts at 0, so without setItemSelectDefault an entry whose id is 0 is still checked
         * when the dialog opens.
         */
        private int idDefault;
        private ClickInDialogListener mClickInDialogListener;

        public Builder setTitel(String title) {
            this.title = title;
            return this;
        }

        public Builder setItemSelectDefault(int id) {
            this.idDefault = id;
            return this;
        }

        public Builder setListSelect(SelectModel[] lstData) {
            this.lstData = lstData;
            return this;
        }

        public Builder setDialogClickListener(ClickInDialogListener listener) {
            this.mClickInDialogListener = listener;
            return this;
        }

        public DialogSelectItem build(Context context) {
            return new DialogSelectItem(context, R.style.Theme_Dialog, this);
        }

        public interface ClickInDialogListener {
            void onClickOk(SelectModel item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_item);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        // Binding must follow setContentView, because the views it looks up live in that layout;
        // initData then relies on tvTitle and rcvData being set.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(mBuilder.title)) {
            tvTitle.setText(mBuilder.title);
        }
        // With no entries the list gets no adapter and indexSelected stays -1, so OK passes null
        // to the listener.
        if (mBuilder.lstData == null) return;
        String[] strings = new String[mBuilder.lstData.length];
        for (int i = 0; i < mBuilder.lstData.length; i++) {
            strings[i] = mBuilder.lstData[i].getTitle();
            // The loop doesn't stop at a match, so with duplicate ids the last one wins: for ids
            // {5, 7, 5} and default 5, indexSelected ends at 2.
            if (mBuilder.idDefault == mBuilder.lstData[i].getId()) {
                indexSelected = i;
            }
        }
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, strings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView checkedTextView = (CheckedTextView) super.getView(position, convertView, parent);
                checkedTextView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                checkedTextView.setMaxLines(2);
                checkedTextView.setCheckMarkTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorAccent)));
                checkedTextView.setEllipsize(TextUtils.TruncateAt.END);
                return checkedTextView;
            }
        };
        rcvData.setAdapter(mAdapter);
        rcvData.setDividerHeight(0);
        rcvData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // This sets only the initial check; later taps are recorded by the click listener below,
        // while CHOICE_MODE_SINGLE moves the visible check mark.
        if (indexSelected != -1) rcvData.setItemChecked(indexSelected, true);
        rcvData.setOnItemClickListener((parent, view, position, id) -> {
            indexSelected = position;
        });
    }

    @OnClick(R.id.tv_ok)
    void clickOK() {
        // The listener is optional, and the dialog closes on OK whether or not one was set.
        if (mBuilder.mClickInDialogListener != null)
            mBuilder.mClickInDialogListener.onClickOk(indexSelected != -1 ? mBuilder.lstData[indexSelected] : null);
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void click() {
        dismiss();
    }
}
