/*
 * Lets the user pick an app language from the lists in Toolbox and applies it through
 * Toolbox.setLocale when OK is tapped. onCreate sets the layout, then initView finds the views,
 * and initData pre-checks the saved language, fills the list and wires the buttons. initData needs
 * initView to have run first. Toolbox.lstLanguage supplies the row labels and
 * Toolbox.lstCodeLanguage the codes, matched by position, so the two arrays must line up.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnetix.gallery.R;
import com.welnetix.gallery.utils.Toolbox;

public class DialogSelectLanguage extends Dialog {
    private TextView tvCancel;
    private TextView tvOK;
    private ListView rcvData;
    private ArrayAdapter mAdapter;
    /**
     * Row position of the chosen language; it is used both to check the row and to pick the code
     * passed to setLocale.
     */
    private int index;
    private ChangeLanguageListener mChangeLanguageListener;

    public DialogSelectLanguage(Context context, int themeResId, ChangeLanguageListener listener) {
        super(context, themeResId);
        mChangeLanguageListener = listener;
    }

    public interface ChangeLanguageListener {
        void onChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvOK = findViewById(R.id.tv_ok);
        rcvData = findViewById(R.id.rcv_data);
    }

    private void initData() {
        String lang = Toolbox.getPreLanguage(getContext());
        // If the saved code isn't found, index keeps its default of 0 and the first language is
        // checked.
        for (int i = 0; i < Toolbox.lstCodeLanguage.length; i++) {
            if (lang.equals(Toolbox.lstCodeLanguage[i])) {
                index = i;
                break;
            }
        }
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, Toolbox.lstLanguage) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView checkedTextView = (CheckedTextView) super.getView(position, convertView, parent);
                checkedTextView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                checkedTextView.setCheckMarkTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorAccent)));
                return checkedTextView;
            }
        };
        rcvData.setAdapter(mAdapter);
        rcvData.setDividerHeight(0);
        rcvData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        rcvData.setItemChecked(index, true);
        // Only records the tap; the locale changes when OK is pressed.
        rcvData.setOnItemClickListener((parent, view, position, id) -> {
            index = position;
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        // After the locale is set, the listener is told so the caller can react; this handler
        // itself doesn't close the dialog.
        tvOK.setOnClickListener(view -> {
            Toolbox.setLocale(getContext(), Toolbox.lstCodeLanguage[index]);
            if (mChangeLanguageListener != null) mChangeLanguageListener.onChanged();
        });
    }
}
