/*
 * Lets the user pick a preset recovery question from R.array.arr_quest, or type a custom one, and
 * save it with an answer through DataSource. initData shows the first preset, then replaces it
 * with whatever question is stored. The popup menu either changes the shown question or reveals
 * the custom field. OK finds the shown text's position among the presets and inserts a Question
 * with that index, the custom text and the answer, then goes back.
 */
package com.welnetix.gallery.ui.setting;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.datasource.DataSource;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.ui.BaseFragment;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RecoveryQuestionFragment extends BaseFragment {

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_description_2)
    TextView tvDescription2;
    @BindView(R.id.edt_answer)
    MaterialEditText edtAnswer;
    @BindView(R.id.edt_custom_question)
    MaterialEditText edtCustomQuestion;

    private String[] arrQuestion;
    private DataSource mDataSource;

    @Override
    protected void initViewModel() {
        mDataSource = Injection.providerNoteDataSource();
    }

    @Override
    protected void initView() {
        setTitleToolbarCenter(getResources().getString(R.string.password_recovery_question));
        tvDescription2.setText(Html.fromHtml(getString(R.string.recovery_question_description_2)));
    }

    @Override
    protected void initData() {
        // arrQuestion must be loaded here before the stored question arrives or any click is
        // handled, because all three read it.
        arrQuestion = getResources().getStringArray(R.array.arr_quest);
        tvQuestion.setText(arrQuestion[0]);
        //get data from database
        compositeDisposable.add(mDataSource.getQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(question -> {
                    // question.question indexes arr_quest. A non-empty custom question then
                    // replaces the preset text, and fills the custom field that OK stores.
                    if (!TextUtils.isEmpty(arrQuestion[question.question]))
                        tvQuestion.setText(arrQuestion[question.question]);
                    if (!TextUtils.isEmpty(question.customQuestion)) {
                        tvQuestion.setText(question.customQuestion);
                        edtCustomQuestion.setText(question.customQuestion);
                    }
                    // An empty stored answer leaves the answer field as it is.
                    if (!TextUtils.isEmpty(question.answer))
                        edtAnswer.setText(question.answer);
                }, Throwable::printStackTrace, () -> {}));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recovery_question;
    }

    @OnClick({R.id.im_menu, R.id.btn_ok})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // An empty answer blocks saving and shows an error on the answer field instead.
                if (!TextUtils.isEmpty(edtAnswer.getText())) {
                    String customQuestion = edtCustomQuestion.getText().toString();
                    int indexQuestion = 0;
                    // The index is found by matching the shown text against the presets. For
                    // example, if the third preset is shown, the loop stops at i = 2. If no preset
                    // matches, such as when a custom question is shown, indexQuestion stays 0.
                    for (int i = 0; i < arrQuestion.length; i++) {
                        if (tvQuestion.getText().toString().equals(arrQuestion[i])) {
                            indexQuestion = i;
                            break;
                        }
                    }
                    // The custom text is saved even when its field is hidden. Choosing a preset
                    // clears that field, so the saved custom text is then empty.
                    compositeDisposable.add(mDataSource.insertQuestion(new Question(indexQuestion, customQuestion, edtAnswer.getText().toString()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                toast(getString(R.string.setting_update_success));
                                backPress();
                            }));

                } else
                    edtAnswer.setError(getString(R.string.enter_answer));
                break;
            case R.id.im_menu:
                // Preset items use their array position as the menu id, and the custom item uses
                // -1. The listener relies on these ids to tell them apart.
                PopupMenu menu = new PopupMenu(getContext(), tvQuestion);
                for (int i = 0; i < arrQuestion.length; i++) {
                    menu.getMenu().add(0, i, 0, arrQuestion[i]);
                }
                menu.getMenu().add(0, -1, 0, getString(R.string.custom_question));
                menu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == -1) {
                        // Choosing custom only shows the field. The question label keeps its
                        // previous text, which OK still uses to compute the index.
                        edtCustomQuestion.setVisibility(View.VISIBLE);
                    } else {
                        edtCustomQuestion.setText("");
                        edtCustomQuestion.setVisibility(View.GONE);
                        tvQuestion.setText(item.getTitle());
                    }
                    return true;                });

                menu.show();
                break;
        }
    }

}
