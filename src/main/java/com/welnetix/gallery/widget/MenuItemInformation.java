/*
 * Builds a menu row from layout_menu_item_information: an icon, a title, optional description and
 * secondary text, a secondary icon, an extra image and a switch. The constructor inflates the
 * layout, binds the child views through ButterKnife, applies the MenuItemInformation attributes
 * and then hooks up the switch. Binding must come first because the later steps use the bound
 * fields. Callers can later set the listener, texts, icon, check state and enabled state, and
 * switch changes reach the listener only once one is set.
 */
package com.welnetix.gallery.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetix.gallery.R;

public class MenuItemInformation extends LinearLayout {

    @BindView(R.id.im_icon)
    ImageView imIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.im_subcription)
    ImageView imSubcription;
    @BindView(R.id.sw_check)
    SwitchCompat swCheck;
    @BindView(R.id.im_icon_sub)
    ImageView imIconSub;

    private ActionListener mActionListener;

    public MenuItemInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_item_information, this);
        // Assigns the annotated fields, which stay null until this runs.
        ButterKnife.bind(this, view);
        initView(attrs);
        initControl();
    }

    private void initView(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        TypedArray ary = theme.obtainStyledAttributes(attrs, R.styleable.MenuItemInformation, 0, 0);
        String textTitle = ary.getString(R.styleable.MenuItemInformation_mi_title);
        // A missing or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(textTitle)) {
            tvTitle.setText(textTitle);
        }

        String desc = ary.getString(R.styleable.MenuItemInformation_mi_description);
        if (!TextUtils.isEmpty(desc)) {
            tvDescription.setText(desc);
            tvDescription.setVisibility(VISIBLE);
        }

        String textSub = ary.getString(R.styleable.MenuItemInformation_mi_textSub);
        if (!TextUtils.isEmpty(textSub)) {
            tvSub.setText(textSub);
            tvSub.setVisibility(VISIBLE);
        }

        Drawable iconSrc = ary.getDrawable(R.styleable.MenuItemInformation_mi_icon);
        if (iconSrc != null) {
            imIcon.setImageDrawable(iconSrc);
            imIcon.setVisibility(VISIBLE);
        }

        Drawable imageSrcSub = ary.getDrawable(R.styleable.MenuItemInformation_mi_iconSub);
        if (imageSrcSub != null) {
            imIconSub.setImageDrawable(imageSrcSub);
            imIconSub.setVisibility(VISIBLE);
        }

        // Defaults to true, so the extra image stays GONE unless the attribute is explicitly
        // false.
        boolean hideSubcription = ary.getBoolean(R.styleable.MenuItemInformation_mi_hideSubcription, true);
        imSubcription.setVisibility(hideSubcription ? GONE : VISIBLE);

        // Defaults to false, so the switch is hidden unless the attribute asks for it.
        boolean showCheck = ary.getBoolean(R.styleable.MenuItemInformation_mi_showCheck, false);
        swCheck.setVisibility(showCheck ? VISIBLE : GONE);
        ary.recycle();
    }

    private void initControl() {
        // The lambda reads the field on every change, so a listener set after construction still
        // gets events, and with none set the change is dropped.
        swCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mActionListener != null) {
                mActionListener.onCheckedListener(isChecked);
            }
        });
    }

    public void setmActionListener(ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    public void setIconSub(int res) {
        imIconSub.setImageResource(res);
        imIconSub.setVisibility(VISIBLE);
    }

    /**
     * set Check for swCheck
     *
     * @param checked
     */
    public void setSwChecked(boolean checked) {
        // A change of state made here also fires the checked listener, just as a user toggle does.
        swCheck.setChecked(checked);
    }

    public void setItemEnable(boolean isEnable) {
        // Enabling the layout does not pass down to its children, so the switch is enabled or
        // disabled separately, while alpha 0.3 dims the whole row.
        setEnabled(isEnable);
        setAlpha(isEnable ? 1f : 0.3f);
        swCheck.setEnabled(isEnable);
    }

    /**
     * set Description
     *
     * @param description
     */
    public void setDescription(String description) {
        // Empty input is ignored rather than clearing or hiding the view, so once a description is
        // shown it stays visible with its last text.
        if (TextUtils.isEmpty(description)) {
            return;
        }
        tvDescription.setText(description);
        tvDescription.setVisibility(VISIBLE);
    }

    public void setTextSub(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tvSub.setText(text);
        tvSub.setVisibility(VISIBLE);
    }

    public interface ActionListener {
        void onCheckedListener(boolean isChecked);
    }

}
