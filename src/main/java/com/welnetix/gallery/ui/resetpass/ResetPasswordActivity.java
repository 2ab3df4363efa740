/*
 * Screen for replacing the unlock password after the user answers the saved recovery question.
 * initData loads the stored question record off the main thread and fills in the question text and
 * the expected answer. The OK button first checks the answer while the question panel is visible,
 * then swaps to the new-password panel. A second press validates both password fields and stores
 * the new password as a ResultCalculator record before returning to CalculatorActivity. Two eye
 * icons toggle masking of the password fields, and every subscription goes into the inherited
 * mDisposable.
 */
package com.welnetix.gallery.ui.resetpass;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.ResultCalculator;
import com.welnetix.gallery.ui.BaseActivity;
import com.welnetix.gallery.ui.calculator.CalculatorActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ResetPasswordActivity extends BaseActivity {

  @BindView(R.id.tv_question)
  TextView mTvQuestion;
  @BindView(R.id.edt_answer)
  MaterialEditText mEdtAnswer;
  @BindView(R.id.ll_confirm_question)
  View mLlConfirmQuestion;
  @BindView(R.id.ll_new_password)
  View mLlNewPassword;
  @BindView(R.id.im_new_passs)
  ImageView mImNewPass;
  @BindView(R.id.im_confirm_passs)
  ImageView mImConfirmPasss;
  @BindView(R.id.edt_new_pass)
  EditText mEdtNewPass;
  @BindView(R.id.edt_confirm_pass)
  EditText mEdtConfirmPass;

  /**
   * Built-in question texts, indexed by the question number kept in the stored record.
   */
  private String[] mArrQuestion;
  private DataSource mDataSource;
  /**
   * Stays null until a non-empty stored answer arrives, and equals(null) is false, so until then
   * every typed answer is rejected as wrong.
   */
  private String mAnswer;

  @Override
  public void initView() {
    super.initView();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation opens CalculatorActivity explicitly and closes this screen instead of relying
    // on the back stack.
    if (item.getItemId() == android.R.id.home) {
      Intent intent = new Intent(this, CalculatorActivity.class);
      startActivity(intent);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void initData() {
    super.initData();
    mArrQuestion = getResources().getStringArray(R.array.arr_quest);
    mDataSource = Injection.providerNoteDataSource();
    mDisposable.add(
        mDataSource.getQuestion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            question -> {
              // The stored index picks a built-in question first. A non-empty custom question is
              // checked afterwards, so it replaces the built-in text.
              if (!TextUtils.isEmpty(mArrQuestion[question.question])) {
                mTvQuestion.setText(mArrQuestion[question.question]);
              }
              if (!TextUtils.isEmpty(question.customQuestion)) {
                mTvQuestion.setText(question.customQuestion);

              }
              if (!TextUtils.isEmpty(question.answer)) {
                mAnswer = question.answer;
              }

            }, Throwable::printStackTrace, () -> { }));
  }

  @OnClick({R.id.btn_ok, R.id.im_new_passs, R.id.im_confirm_passs})
  void click(View view) {
    switch (view.getId()) {
      case R.id.btn_ok:
        // Visibility of the question panel marks which step is active. After a correct answer it
        // is hidden, so the next press falls through to password validation.
        if (mLlConfirmQuestion.isShown()) {
          if (TextUtils.isEmpty(mEdtAnswer.getText())) {
            mEdtAnswer.setError(getString(R.string.enter_answer));
          } else {
            // Exact, case-sensitive comparison with the stored answer.
            if (mEdtAnswer.getText().toString().equals(mAnswer)) {
              mLlConfirmQuestion.setVisibility(View.GONE);
              mLlNewPassword.setVisibility(View.VISIBLE);
            } else {
              mEdtAnswer.setError(getString(R.string.wrong_answer));
            }
          }
        } else {
          if (validatePass()) {
            changePassword();
          }
        }
        break;
      case R.id.im_new_passs:
        // When the field is masked, removing the transformation shows plain text and the icon
        // switches to the visible state. Otherwise masking is restored.
        if (mEdtNewPass.getTransformationMethod() instanceof PasswordTransformationMethod) {
          mEdtNewPass.setTransformationMethod(null);
          mImNewPass.setImageResource(R.drawable.ic_dark_visibility);

        } else {
          mEdtNewPass.setTransformationMethod(new PasswordTransformationMethod());
          mImNewPass.setImageResource(R.drawable.ic_dark_visibility_off);
        }
        break;
      case R.id.im_confirm_passs:
        if (mEdtConfirmPass.getTransformationMethod() instanceof PasswordTransformationMethod) {
          mEdtConfirmPass.setTransformationMethod(null);
          mImConfirmPasss.setImageResource(R.drawable.ic_dark_visibility);

        } else {
          mEdtConfirmPass.setTransformationMethod(new PasswordTransformationMethod());
          mImConfirmPasss.setImageResource(R.drawable.ic_dark_visibility_off);
        }
        break;
    }
  }

  /**
   * Saves the new password as a ResultCalculator on the io thread. Only on completion does it
   * toast, open CalculatorActivity and finish.
   */
  private void changePassword() {
    mDisposable.add(
        mDataSource.insertResultCalculator(new ResultCalculator(mEdtNewPass.getText().toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
              toast(getString(R.string.setting_update_success));
              Intent intent = new Intent(this, CalculatorActivity.class);
              startActivity(intent);
              finish();
            }));
  }

  /**
   * Checks run in order and stop at the first failure, putting the error on the field at fault.
   * For example, new "12345" with confirm "1234" passes both emptiness and four-character checks,
   * then fails the match with the error on the confirm field.
   */
  private boolean validatePass() {
    if (TextUtils.isEmpty(mEdtNewPass.getText().toString())) {
      mEdtNewPass.setError(getString(R.string.pass_mandatory));
      return false;
    }
    if (TextUtils.isEmpty(mEdtConfirmPass.getText().toString())) {
      mEdtConfirmPass.setError(getString(R.string.pass_mandatory));
      return false;
    }
    if (mEdtNewPass.getText().length() < 4) {
      mEdtNewPass.setError(getString(R.string.please_enter_dihits));
      return false;
    }
    if (mEdtConfirmPass.getText().length() < 4) {
      mEdtConfirmPass.setError(getString(R.string.please_enter_dihits));
      return false;
    }
    if (!mEdtConfirmPass.getText().toString().equals(mEdtNewPass.getText().toString())) {
      mEdtConfirmPass.setError(getString(R.string.pass_not_match));
      return false;
    }
    return true;
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_reset_password;
  }

  @Override
  public TextView tvTitle() {
    // Gives BaseActivity no title view for this screen.
    return null;
  }
}
