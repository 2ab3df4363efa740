/*
 * Dialog listing the selectable app icons from Config.lstIconApp in a RecyclerView with a
 * transparent window background. Tapping an icon closes the dialog and then passes the chosen
 * IconApp to the listener given at construction.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.adapter.ListIconAdapter;
import com.welnetix.gallery.model.IconApp;
import com.welnetix.gallery.utils.Config;

public class DialogSelectIconApp extends Dialog {
    @BindView(R.id.rcv_icon)
    RecyclerView rcvIcon;
    private IconSelectListener iconSelectListener;
    private ListIconAdapter listIconAdapter;


    public DialogSelectIconApp(Context context, int themeResId, IconSelectListener iconSelectListener) {
        super(context, themeResId);
        this.iconSelectListener = iconSelectListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_icon_app);
        // A transparent window background leaves only the layout's own shape visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The adapter reads the shared Config list directly rather than a copy made here.
        listIconAdapter = new ListIconAdapter(Config.lstIconApp, iconApp -> {
            // Dismiss runs before the callback, and with a null listener the dialog still closes.
            dismiss();
            if (iconSelectListener != null)
                iconSelectListener.onIconSelectListener(iconApp);
        });
        rcvIcon.setAdapter(listIconAdapter);
    }

    public interface IconSelectListener {
        void onIconSelectListener(IconApp iconApp);
    }
}
