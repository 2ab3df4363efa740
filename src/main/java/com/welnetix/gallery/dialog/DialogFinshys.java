/*
 * Bottom-style dialog built from dialog_finshys; tapping any of its four text views posts a String
 * event on the default EventBus. The layout and listeners are set inside the constructors, so the
 * views exist as soon as the object is built, before show. The factory gives it a 240 dp height.
 * Only the first option stores preferences and closes the dialog, while the others only post their
 * event.
 */
package com.welnetix.gallery.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnetix.gallery.R;
import com.welnetix.gallery.chuansad.SharedPreferencesUtil;
import com.welnetix.gallery.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class DialogFinshys extends DialogBottom implements View.OnClickListener {

    TextView yisi;
    TextView container;
    TextView txfinsh;
    TextView txfinsh2;
    public DialogFinshys(Context context) {
        // WRAP_CONTENT height with width 0 gives a full-width window sized to its content.
        this(WRAP_CONTENT, context);
    }
    public DialogFinshys(int height, Context context) {
        super(height, context);
        // init runs after super has stored the context and size, so setContentView here already
        // applies DialogBottom's window sizing.
        init(mContext);
    }

    public DialogFinshys(int height, int width, Context context) {
        super(height,width, context);
        init(mContext);
    }
    /**
     * Every view id used here must exist in dialog_finshys, or findViewById returns null and
     * setOnClickListener throws.
     */
    protected void init(Context context) {
        setContentView(R.layout.dialog_finshys);
        txfinsh = findViewById(R.id.txfinsh);
        txfinsh2 = findViewById(R.id.txfinsh2);
        container = findViewById(R.id.container);
        yisi = findViewById(R.id.yisi);

        txfinsh.setOnClickListener(this);
        txfinsh2.setOnClickListener(this);
        container.setOnClickListener(this);
        yisi.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public static DialogFinshys get240BottomCheckOptionsDialog(Context context,
                                                               SelectOptionListener selectOptionListener) {
        // Height is the pixel value returned by DisplayUtil.dip2px for 240; width stays 0, so the
        // window spans the display.
        int dialogHeight = DisplayUtil.dip2px(context, 240);//设置对话框的高度
        DialogFinshys dialog = new DialogFinshys(dialogHeight, context);
        dialog.setSelectOptionListener(selectOptionListener);
        return dialog;
    }

    /**
     * The texts argument is ignored; this overload behaves exactly like the two-argument one.
     */
    public static DialogFinshys get240BottomCheckOptionsDialog(Context context, String[] texts,
                                                               SelectOptionListener selectOptionListener) {
        return  get240BottomCheckOptionsDialog(context, selectOptionListener);
    }
    @Override
    public void onClick(View v) {
        // The listener stored by the factory is never called here; every result leaves as an
        // EventBus string.
        switch (v.getId()){
            case R.id.txfinsh:
                // Both flags are written before STAR is posted.
                SharedPreferencesUtil.putBoolean(getContext(), "first_open", false);
                SharedPreferencesUtil.putBoolean(getContext(), "first_open2", true);
                EventBus.getDefault().post("STAR");

                // This is the only branch that dismisses; the other three keep the dialog open.
                dismiss();
                break;
            case R.id.txfinsh2:
                EventBus.getDefault().post("FINSH");
                break;
            case R.id.container:
                EventBus.getDefault().post("01");
                break;
            case R.id.yisi:
                EventBus.getDefault().post("02");
                break;

        }
    }
}
