/*
 * A calculator screen that also acts as the app's lock: typed digits are compared with the stored
 * password, and a match either opens MainActivity or just closes this screen. On first use the
 * equals key instead records a 4–8 digit password entered twice, then moves on to choosing a
 * recovery question. The Calculator model notifies this activity as an Observer so it can redraw
 * the display. onResume starts fingerprint unlock and the hidden camera when their preferences are
 * on, and onStop cancels both and clears pending subscriptions. Repeated failed attempts can take
 * a photo through Camera2Controller.
 */
package com.welnetix.gallery.ui.calculator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.ui.calculator.viewmodel.CalculatorViewModel;
import com.welnetix.gallery.ui.resetpass.ResetPasswordActivity;
import com.welnetix.gallery.ui.resetpass.SetRecoveryQuestionActivity;
import com.welnetix.gallery.utils.Camera2Controller;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.welnetix.gallery.utils.Toolbox;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Observable;
import java.util.Observer;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class CalculatorActivity extends AppCompatActivity implements Observer {
  @BindView(R.id.display)
  TextView tvDisplay;
  @BindView(R.id.textureView)
  TextureView textureView;
  /**
   * Display model; each change reaches update() because initView registers this activity as its
   * observer.
   */
  private Calculator calculator;
  private CalculatorViewModel calculatorViewModel;
  //xây dựng Finger Print
  private Cipher cipher;
  private KeyStore keyStore;
  private FingerprintManagerCompat.CryptoObject cryptoObject;
  private CancellationSignal cancellationSignal;
  /**
   * When true, a successful unlock starts MainActivity before finishing; when false, the activity
   * only finishes. initData reads it from the launching intent's DATA_REST_MAIN extra, defaulting
   * to true.
   */
  private boolean isResetMainAct = true;
  public static final String DATA_REST_MAIN = "data reset main activity";
  private CompositeDisposable mDisposable = new CompositeDisposable();

  private Camera2Controller camera2Controller;
  /**
   * incorrectPasswordEntries is how many failures are needed before a photo; countErrorPassword
   * counts failures since the last photo.
   */
  private int incorrectPasswordEntries = 1, countErrorPassword = 0;
  /**
   * Holds the first password typed during setup; it is empty until the first valid entry, and
   * after that the next equals press must match it.
   */
  private String mNewResult;
  private String[] arrQuestion;
  /**
   * isFirstSetPass puts the keypad into setup mode. hasrecoveryQuestion becomes true once the
   * stored question has either non-empty preset text or custom text.
   */
  private boolean isFirstSetPass, hasrecoveryQuestion;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calculator);

    ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initView() {
    calculator = new Calculator();
    calculator.addObserver(this);
  }

  public void initData() {
    arrQuestion = getResources().getStringArray(R.array.arr_quest);
    if (getIntent() != null) {
      isResetMainAct = getIntent().getBooleanExtra(DATA_REST_MAIN, true);
    }
    calculatorViewModel = ViewModelProviders.of(this).get(CalculatorViewModel.class);
    isFirstSetPass = PreferencesHelper.getBoolean("first set pass", true);
    // The stored question's index selects a text from arr_quest. Either that text or a custom
    // question counts as a recovery question, which the reset entry in click() requires.
    mDisposable.add(Injection.providerNoteDataSource().getQuestion().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(question -> {
          if (!TextUtils.isEmpty(arrQuestion[question.question])) {
            hasrecoveryQuestion = true;
          }
          if (!TextUtils.isEmpty(question.customQuestion)) {
            hasrecoveryQuestion = true;
          }
        }, Throwable::printStackTrace, () -> {
        }));
    // In setup mode only a hint dialog is shown. Otherwise the stored password is loaded into the
    // view model so checkPass can compare against it; checkPass treats a missing stored password
    // as a failed match.
    if (isFirstSetPass) {
      new AlertDialog.Builder(this).setTitle(getString(R.string.set_app_password))
          .setMessage(getString(R.string.set_app_password_content))
          .setPositiveButton(getString(R.string.ok), (di, i) -> di.dismiss()).show();
    } else {
      mDisposable.add(calculatorViewModel.getResultCalculator().subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(resultCalculator -> calculatorViewModel.setmResultCalculator(resultCalculator),
              Throwable::printStackTrace, () -> {
              }));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fingerprint and camera are started here and torn down in onStop, so each return to the
    // screen starts them again.
    boolean isUnlockFinger = PreferencesHelper.getBoolean("unlock finger", false);
    if (isUnlockFinger) {
      initFinger();
    }
    boolean isSelfieIntruder = PreferencesHelper.getBoolean("intruder selfie", false);
    if (isSelfieIntruder) {
      initCameraHide();
    }
  }

  private void initCameraHide() {
    // When no preference is saved, the photo threshold defaults to the id of entry 1 in
    // Config.lstIncorrectPasswordEntries.
    incorrectPasswordEntries = PreferencesHelper.getInt("intruder selfie entries",
        Config.lstIncorrectPasswordEntries[1].getId());
    camera2Controller = new Camera2Controller(textureView, this);
  }

  private void initFinger() {
    // The key and cipher are only built on API 23 and later, where KeyGenParameterSpec exists; the
    // CryptoObject wraps whatever cipher holds.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      generateKey();
      initCipher();
    }
    cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
    FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(this);
    cancellationSignal = new CancellationSignal();
    // Flags 0 and a null handler are passed. The callback decides the outcome: success unlocks,
    // and failure may send the user to the home screen.
    fingerprintManagerCompat.authenticate(cryptoObject, 0, cancellationSignal,
        new FingerprintManagerCompat.AuthenticationCallback() {
          @Override
          public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
          }

          @Override
          public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
          }

          @Override
          public void onAuthenticationSucceeded(
              FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            openMainScreen(isResetMainAct);
          }

          @Override
          public void onAuthenticationFailed() {
            super.onAuthenticationFailed();

            // This preference defaults to true, so without a saved choice a failed fingerprint
            // launches the home screen as a new task.
            boolean isChecked = PreferencesHelper.getBoolean("go home when unlock finger error", true);
            if (isChecked) {
              Intent intent = new Intent(Intent.ACTION_MAIN);
              intent.addCategory(Intent.CATEGORY_HOME);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            }
          }
        }, null);
  }

  /**
   * Creates an AES/CBC/PKCS7 key under the fixed alias "key store name" in the Android keystore;
   * requiring user authentication ties its use to the fingerprint check. Errors are printed and
   * swallowed, so initCipher may then find no key.
   */
  private void generateKey() {
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      KeyGenerator keyGenerator =
          KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        keyGenerator.init(
            new KeyGenParameterSpec.Builder("key store name", KeyProperties.PURPOSE_ENCRYPT
                | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
      }
      keyGenerator.generateKey();
    } catch (KeyStoreException
        | NoSuchAlgorithmException
        | NoSuchProviderException
        | InvalidAlgorithmParameterException
        | CertificateException
        | IOException exc) {
      exc.printStackTrace();
    }
  }

  /**
   * Builds a cipher that matches the key's algorithm, mode and padding, then initialises it for
   * encryption with the stored key. It returns false when the key was permanently invalidated, for
   * example after new fingerprints are enrolled. Other failures become a RuntimeException.
   * initFinger ignores the return value.
   */
  private boolean initCipher() {
    try {
      cipher = Cipher.getInstance(
          KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
              + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      throw new RuntimeException("Failed to get Cipher", e);
    }

    try {
      // The keystore must be loaded before getKey; the null argument loads it without a stream.
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey("key store name", null);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return true;
    } catch (KeyPermanentlyInvalidatedException e) {
      return false;
    } catch (KeyStoreException
        | CertificateException
        | UnrecoverableKeyException
        | IOException
        | NoSuchAlgorithmException
        | InvalidKeyException e) {
      throw new RuntimeException("Failed to init Cipher", e);
    }
  }
  //************* END XÂY DỰNG FINGER PRINT ***************************

  @Override
  public void update(Observable o, Object arg) {
    // Only the Calculator registered in initView notifies this observer, so the cast holds.
    Calculator calculator = (Calculator) o;
    tvDisplay.setText(calculator.getDisplay());

    if (calculator.getMessage() != null) {
      Toast.makeText(getApplicationContext(), calculator.getMessage(), Toast.LENGTH_SHORT).show();
      // The message is cleared after it is shown, so a later update for another change does not
      // toast it again.
      calculator.setMessage(null);
    }
  }

  @OnClick({
      R.id.clear_button, R.id.close_bracket, R.id.decimal_button, R.id.divide_button,
      R.id.equals_button, R.id.minus_button, R.id.multiply_button, R.id.plus_button,
      R.id.open_bracket, R.id.button_key0, R.id.button_key1, R.id.button_key8, R.id.button_key2,
      R.id.button_key3, R.id.button_key4, R.id.button_key5, R.id.button_key6, R.id.button_key7,
      R.id.button_key9
  }) void click(View view) {

    // This snapshot is taken before the key acts. The operator guards test it with
    // Toolbox.onlyNumber, and the decimal guard checks it for an existing point.
    String currentText = tvDisplay.getText().toString();
    switch (view.getId()) {
      case R.id.open_bracket:
        // In setup mode every key except the digits, clear and equals only shows a toast, so the
        // password can contain only digits.
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          calculator.appendOpenBracket();
        }
        break;
      case R.id.close_bracket:
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          calculator.appendCloseBracket();
        }
        break;
      case R.id.minus_button:
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          if (Toolbox.onlyNumber(currentText)) {
            calculator.subtraction();
          }
        }
        break;
      case R.id.divide_button:
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          if (Toolbox.onlyNumber(currentText)) {
            calculator.division();
          }
        }
        break;
      case R.id.multiply_button:
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          if (Toolbox.onlyNumber(currentText)) {
            calculator.multiplication();
          }
        }
        break;
      case R.id.plus_button:
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          if (Toolbox.onlyNumber(currentText)) {
            calculator.addition();
          }
        }
        break;
      case R.id.clear_button:
        calculator.clear();
        break;
      case R.id.decimal_button:
        if (isFirstSetPass) {
          toast(getString(R.string.only_digits_allowed));
        } else {
          // Only one decimal point is allowed in the whole display text.
          if (!currentText.contains(".")) {
            calculator.appendDecimal();
          }
        }
        break;
      case R.id.equals_button:
        // Setup example: typing 1234 then equals stores mNewResult "1234" and clears the display.
        // Typing 1234 again and pressing equals saves it and opens SetRecoveryQuestionActivity.
        // Typing 1235 instead shows a mismatch toast and keeps mNewResult, so the next try must
        // still match 1234. Lengths outside 4–8 are rejected before either step.
        if (isFirstSetPass) {
          String password = tvDisplay.getText().toString();
          if (password.length() >= 4 && password.length() <= 8) {
            if (TextUtils.isEmpty(mNewResult)) {
              mNewResult = password;
              calculator.clear();
              new AlertDialog.Builder(this).setTitle(getString(R.string.confirm_password))
                  .setMessage(getString(R.string.enter_pass_again))
                  .setPositiveButton(getString(R.string.ok), (di, i) -> di.dismiss()).show();
            } else {
              if (password.equals(mNewResult)) {
                mDisposable.add(calculatorViewModel.insertResultCalculator(mNewResult).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                      // The setup flag is cleared only after the insert completes.
                      PreferencesHelper.putBoolean("first set pass", false);
                      //chuyển sang view chọn câu hỏi bảo mật
                      startActivity(new Intent(this, SetRecoveryQuestionActivity.class));
                      finish();
                    }));
              } else {
                toast(getString(R.string.pass_not_match));
              }
            }
          } else {
            toast(getString(R.string.please_enter_dihits));
          }
        } else {
          if (!TextUtils.isEmpty(currentText)) {
            // A plain number is treated as an unlock attempt; anything with operators or brackets
            // is evaluated as a calculation instead.
            if (calculator.isOnlyInputNumber()) {
              // A tap on equals checks with lstSelectPress entry 1.
              boolean isSuccess = checkPass(Config.lstSelectPress[1].getId());
              if (!isSuccess) {
                // This fixed entry opens password reset instead of counting as a failure, but only
                // when a recovery question exists.
                if (currentText.equals("11223344")) {
                  //câu hỏi bảo mật
                  if (hasrecoveryQuestion) {
                    startActivity(new Intent(this, ResetPasswordActivity.class));
                    finish();
                  } else {
                    toast(getString(R.string.you_dont_setup_security_question));
                  }
                } else {
                  // Example: with incorrectPasswordEntries 3, the third failure takes a photo and
                  // resets the count. Without a camera controller the count keeps growing.
                  countErrorPassword++;
                  if (countErrorPassword >= incorrectPasswordEntries) {
                    if (camera2Controller != null) {
                      camera2Controller.takePicture(tvDisplay.getText().toString());
                      countErrorPassword = 0;
                    }
                  }
                }
              }
            } else {
              calculator.calculate();
            }
          }
        }
        break;
      //value and focus button
      case R.id.button_key0:
      case R.id.button_key1:
      case R.id.button_key8:
      case R.id.button_key2:
      case R.id.button_key3:
      case R.id.button_key4:
      case R.id.button_key5:
      case R.id.button_key6:
      case R.id.button_key7:
      case R.id.button_key9:
        calculator.appendDisplay(((Button) view).getText().toString());
        // Digit presses check with lstSelectPress entry 0, so under that unlock type the password
        // unlocks as soon as its last digit is typed, without pressing equals.
        checkPass(Config.lstSelectPress[0].getId());
        break;
    }
  }

  /**
   * A long press on equals checks with lstSelectPress entry 2, and a miss counts toward the photo
   * threshold like a failed tap. Returning true consumes the long press, so no click follows.
   */
  @OnLongClick(R.id.equals_button) boolean longClick() {
    boolean isSuccess = checkPass(Config.lstSelectPress[2].getId());
    if (!isSuccess) {
      countErrorPassword++;
      if (countErrorPassword >= incorrectPasswordEntries) {
        if (camera2Controller != null) {
          camera2Controller.takePicture(tvDisplay.getText().toString());
          countErrorPassword = 0;
        }
      }
    }
    return true;
  }

  private boolean checkPass(int typeUnlock) {
    // Unlocks only when the saved unlock type matches the caller's type and the display text
    // equals the stored password. The saved type defaults to the equals-tap type. Example: if the
    // saved type is digit entry, a tap on equals returns false even when the password is right.
    int id = PreferencesHelper.getInt("select press unlock", Config.lstSelectPress[1].getId());
    if (id == typeUnlock && calculatorViewModel.getmResultCalculator() != null
        && calculatorViewModel.getmResultCalculator().result.equals(tvDisplay.getText().toString())) {
      openMainScreen(isResetMainAct);
      return true;
    }
    return false;
  }

  /**
   * The parameter shadows the field; both callers pass the field.
   */
  private void openMainScreen(boolean isResetMainAct) {
    if (isResetMainAct) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // finishAffinity closes every activity in this task, so Back cannot return to screens behind
    // the lock.
    finishAffinity();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // clear() disposes the pending subscriptions while leaving the container usable for later
    // additions.
    mDisposable.clear();
    if (cancellationSignal != null) {
      cancellationSignal.cancel();
    }
    if (camera2Controller != null) {
      camera2Controller.releaseCamera();
    }
  }

  public void toast(String mess) {
    // Null or empty messages are ignored.
    if (!TextUtils.isEmpty(mess)) Toast.makeText(this, mess, Toast.LENGTH_LONG).show();
  }
}
