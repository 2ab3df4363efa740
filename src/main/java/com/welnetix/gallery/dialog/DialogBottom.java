/*
 * Base dialog using the MyDialogStyleBottom style that resizes its window whenever content is set.
 * The window takes the display width unless a positive width was given, takes the constructor's
 * height, and is centered. Subclasses must go through setContentView for this sizing to apply. A
 * SelectOptionListener can be stored for subclasses, but this class never calls it.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welnetix.gallery.R;

public abstract class DialogBottom extends Dialog {
    public static final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;
    protected Context mContext;
    int mHeight;
    int mWidth;
    SelectOptionListener listner;
    public DialogBottom(Context context) {
        // Default height is WRAP_CONTENT; width stays 0, which setWindow treats as full display
        // width.
        this(WRAP_CONTENT, context);
    }

    public DialogBottom(int height, Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.mContext = context;
        this.mHeight = height;
    }

    /**
     * This is the only constructor that sets mWidth; a value of 0 or less still means full display
     * width.
     */
    public DialogBottom(int height, int width, Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.mContext = context;
        this.mHeight = height;
        this.mWidth = width;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Sizing runs after the content is installed, and again on every later content change.
        setWindow();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setWindow();
    }

    private void setWindow() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Width WRAP_CONTENT (-2) or 0 falls back to the display width in pixels. Height is used
        // as given, so a WRAP_CONTENT height lets the content decide.
        lp.width = mWidth > 0 ? mWidth : d.widthPixels;
        lp.height = mHeight;
        // Despite the bottom style, the window is centered rather than pinned to the bottom edge.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public interface SelectOptionListener {
        void onSelect(int position, String content);
    }


    public void setSelectOptionListener(SelectOptionListener listener) {
        this.listner = listener;
    }


}
