/*
 * A search bar that inflates its layout into itself and then binds the text field and buttons. The
 * clear button empties the query, and the back button only hides the soft keyboard.
 */
package com.welnetix.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;

public class SearchViewComponent extends LinearLayout {

    @BindView(R.id.im_clean_search)
    ImageView imCleanSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    public SearchViewComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_view, this);
        // Binding has to come after the inflate, because the bound views exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_clean_search, R.id.im_back_search})
    void click(View view) {
        switch (view.getId()) {
            case R.id.im_clean_search:
                // Clearing goes through setText, so any text watchers on the field see the change.
                edtSearch.setText("");
                break;
            case R.id.im_back_search:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                break;
        }
    }
}
