/*
 * Binds RecoveryQuestionFragment's four text views from the given root and routes clicks on the OK
 * button and the menu icon through debouncing listeners to the fragment's click method. unbind
 * clears those fields, removes both listeners and drops the stored views. Because unbind nulls
 * target first, a second call throws IllegalStateException.
 */
package com.welnetix.gallery.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RecoveryQuestionFragment_ViewBinding implements Unbinder {
  private RecoveryQuestionFragment target;

  /**
   * These two fields keep the clickable views, which have no field in the fragment, so unbind can
   * still reach them to remove their listeners.
   */
  private View view2131361937;

  private View view2131362086;

  @UiThread
  public RecoveryQuestionFragment_ViewBinding(final RecoveryQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description_2, "field 'tvDescription2'", TextView.class);
    target.edtAnswer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'edtAnswer'", MaterialEditText.class);
    target.edtCustomQuestion = Utils.findRequiredViewAsType(source, R.id.edt_custom_question, "field 'edtCustomQuestion'", MaterialEditText.class);
    // If btn_ok or im_menu is missing from the layout, findRequiredView fails with an error naming
    // the click method.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_menu, "method 'click'");
    view2131362086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvDescription2 = null;
    target.edtAnswer = null;
    target.edtCustomQuestion = null;

    view2131361937.setOnClickListener(null);
    view2131361937 = null;
    view2131362086.setOnClickListener(null);
    view2131362086 = null;
  }
}
