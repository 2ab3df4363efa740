/*
 * Lets the user choose a built-in recovery question from a popup or type a custom one, and saves
 * it together with an answer. initData shows the first built-in question, then overwrites the
 * screen with any stored question and answer. The menu icon builds the popup, and the OK button
 * looks up the index of the shown question text in the array. It then stores a Question with that
 * index, the custom text and the answer, and opens MainActivity.
 */
package com.welnetix.gallery.ui.resetpass;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.ui.BaseActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SetRecoveryQuestionActivity extends BaseActivity {

  @BindView(R.id.tv_question)
  TextView tvQuestion;
  @BindView(R.id.tv_description_2)
  TextView tvDescription2;
  @BindView(R.id.edt_answer)
  MaterialEditText edtAnswer;
  @BindView(R.id.edt_custom_question)
  MaterialEditText edtCustomQuestion;

  private DataSource mDataSource;
  private String[] arrQuestion;

  @Override
  public void initView() {
    super.initView();
    tvDescription2.setText(Html.fromHtml(getString(R.string.recovery_question_description_2)));
  }

  @Override
  public void initData() {
    super.initData();
    mDataSource = Injection.providerNoteDataSource();
    arrQuestion = getResources().getStringArray(R.array.arr_quest);
    // Shown as the default until the stored record, if any, arrives.
    tvQuestion.setText(arrQuestion[0]);
    mDisposable.add(
        mDataSource.getQuestion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            question -> {
              if (!TextUtils.isEmpty(arrQuestion[question.question])) {
                tvQuestion.setText(arrQuestion[question.question]);
              }
              // A stored custom question wins over the built-in one and is also prefilled for
              // editing.
              if (!TextUtils.isEmpty(question.customQuestion)) {
                tvQuestion.setText(question.customQuestion);
                edtCustomQuestion.setText(question.customQuestion);
              }
              if (!TextUtils.isEmpty(question.answer)) {
                edtAnswer.setText(question.answer);
              }

            }, Throwable::printStackTrace, () -> { }));
  }

  @OnClick({R.id.btn_ok, R.id.im_menu})
  void click(View view) {
    switch (view.getId()) {
      case R.id.btn_ok:
        // Only the answer is required, and the custom question may be empty.
        if (!TextUtils.isEmpty(edtAnswer.getText())) {
          String customQuestion = edtCustomQuestion.getText().toString();
          // Stays 0 when the label matches no built-in text. That happens when the label holds a
          // loaded custom question.
          int indexQuestion = 0;
          for (int i = 0; i < arrQuestion.length; i++) {
            if (tvQuestion.getText().toString().equals(arrQuestion[i])) {
              indexQuestion = i;
              break;
            }
          }
          mDisposable.add(
              mDataSource.insertQuestion(new Question(indexQuestion, customQuestion, edtAnswer.getText().toString()))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(() -> {
                    toast(getString(R.string.setting_update_success));
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                  }));
        } else {
          edtAnswer.setError(getString(R.string.enter_answer));
        }
        break;
      case R.id.im_menu:
        PopupMenu popupMenu = new PopupMenu(this, tvQuestion);
        // Menu item ids equal array indexes, so a built-in choice maps straight back to its
        // position.
        for (int i = 0; i < arrQuestion.length; i++) {
          popupMenu.getMenu().add(0, i, 0, arrQuestion[i]);
        }
        // Item id -1 stands for a custom question typed by the user
        popupMenu.getMenu().add(0, -1, 0, getString(R.string.custom_question));
        popupMenu.setOnMenuItemClickListener(item -> {
          // A custom choice swaps the label for the editable field. The label keeps its old text,
          // which still decides the saved index.
          if (item.getItemId() == -1) {
            edtCustomQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.GONE);
          } else {
            tvQuestion.setVisibility(View.VISIBLE);
            // Clearing the custom text makes a built-in choice save an empty custom question, so a
            // reload shows the built-in text instead of overriding it.
            edtCustomQuestion.setText("");
            edtCustomQuestion.setVisibility(View.GONE);
            tvQuestion.setText(item.getTitle());
          }
          return true;
        });
        popupMenu.show();
        break;
    }
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_recovery_question;
  }

  @Override
  public TextView tvTitle() {
    return null;
  }
}
