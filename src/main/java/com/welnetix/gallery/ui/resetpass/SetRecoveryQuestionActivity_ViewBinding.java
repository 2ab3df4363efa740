/*
 * Wires SetRecoveryQuestionActivity to its layout in ButterKnife form. The constructor finds the
 * question label, description, answer and custom-question fields, failing with the quoted field
 * description if a view is missing or mistyped. It also attaches debouncing listeners on the OK
 * button and the menu icon, both forwarding to click. unbind clears fields and listeners and may
 * run only once.
 */
package com.welnetix.gallery.ui.resetpass;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.BaseActivity_ViewBinding;
import com.rengwuxian.materialedittext.MaterialEditText;

public class SetRecoveryQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetRecoveryQuestionActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View view7f0a0091;

  private View view7f0a0126;

  public SetRecoveryQuestionActivity_ViewBinding(SetRecoveryQuestionActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SetRecoveryQuestionActivity_ViewBinding(SetRecoveryQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description_2, "field 'tvDescription2'", TextView.class);
    target.edtAnswer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'edtAnswer'", MaterialEditText.class);
    target.edtCustomQuestion = Utils.findRequiredViewAsType(source, R.id.edt_custom_question, "field 'edtCustomQuestion'", MaterialEditText.class);
    // The OK button and the menu icon have no fields and are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view7f0a0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_menu, "method 'click'");
    view7f0a0126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetRecoveryQuestionActivity target = this.target;
    // Calling unbind twice throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvDescription2 = null;
    target.edtAnswer = null;
    target.edtCustomQuestion = null;

    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;
    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
