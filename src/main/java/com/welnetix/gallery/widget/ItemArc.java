/*
 * Builds a compound view of a text label and an image from the item_arc layout, then fills them
 * from XML attributes. Each constructor inflates the layout first so the child views exist. The
 * constructors that take attributes then copy the ItemArcComponent values into those views, while
 * the context-only constructor leaves the layout's own content.
 */
package com.welnetix.gallery.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnetix.gallery.R;

public class ItemArc extends LinearLayout {

    private TextView tv;
    private ImageView imv;

    public ItemArc(Context context) {
        super(context);
        initView(context);
    }

    public ItemArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initParams(context, attrs);
    }

    public ItemArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initParams(context, attrs);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout itself and the lookups search
        // its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_arc, this, true);
        tv = view.findViewById(R.id.tv);
        imv = view.findViewById(R.id.imv);
    }

    private void initParams(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray arr = theme.obtainStyledAttributes(attrs, R.styleable.ItemArcComponent, 0, 0);
        String txt = arr.getString(R.styleable.ItemArcComponent_arc_text);
        Drawable background = arr.getDrawable(R.styleable.ItemArcComponent_arc_background);
        Drawable src = arr.getDrawable(R.styleable.ItemArcComponent_arc_src);
        // Every value is read out before recycle, because the TypedArray must not be used after it
        // is returned.
        arr.recycle();
        tv.setText(txt);
        // Background and image are replaced only when their attribute is present, so the layout's
        // defaults survive otherwise; the text is always set, even when the attribute is absent.
        if (background != null) {
            imv.setBackground(background);
        }
        if (src != null) {
            imv.setImageDrawable(src);
        }
    }
}
