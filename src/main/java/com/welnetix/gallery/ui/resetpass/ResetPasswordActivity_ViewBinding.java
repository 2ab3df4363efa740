/*
 * Wires ResetPasswordActivity to its layout in ButterKnife form. The constructor finds each view
 * under the source root and assigns it to the activity's fields, failing with the quoted field
 * description if a view is missing or of the wrong type. It also attaches debouncing click
 * listeners on the OK button and both eye icons, each forwarding to click. unbind reverses all of
 * this and may run only once.
 */
package com.welnetix.gallery.ui.resetpass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnetix.gallery.R;
import com.welnetix.gallery.ui.BaseActivity_ViewBinding;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind, and a null here marks the binding as already released.
   */
  private ResetPasswordActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0a0127;

  private View view7f0a011f;

  private View view7f0a0091;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mEdtAnswer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'mEdtAnswer'", MaterialEditText.class);
    target.mLlConfirmQuestion = Utils.findRequiredView(source, R.id.ll_confirm_question, "field 'mLlConfirmQuestion'");
    target.mLlNewPassword = Utils.findRequiredView(source, R.id.ll_new_password, "field 'mLlNewPassword'");
    // One lookup serves both the field and the click listener, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.im_new_passs, "field 'mImNewPass' and method 'click'");
    target.mImNewPass = Utils.castView(view, R.id.im_new_passs, "field 'mImNewPass'", ImageView.class);
    view7f0a0127 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_confirm_passs, "field 'mImConfirmPasss' and method 'click'");
    target.mImConfirmPasss = Utils.castView(view, R.id.im_confirm_passs, "field 'mImConfirmPasss'", ImageView.class);
    view7f0a011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEdtNewPass = Utils.findRequiredViewAsType(source, R.id.edt_new_pass, "field 'mEdtNewPass'", EditText.class);
    target.mEdtConfirmPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pass, "field 'mEdtConfirmPass'", EditText.class);
    // The OK button has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view7f0a0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mEdtAnswer = null;
    target.mLlConfirmQuestion = null;
    target.mLlNewPassword = null;
    target.mImNewPass = null;
    target.mImConfirmPasss = null;
    target.mEdtNewPass = null;
    target.mEdtConfirmPass = null;

    view7f0a0127.setOnClickListener(null);
    view7f0a0127 = null;
    view7f0a011f.setOnClickListener(null);
    view7f0a011f = null;
    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;

    // Parent bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
