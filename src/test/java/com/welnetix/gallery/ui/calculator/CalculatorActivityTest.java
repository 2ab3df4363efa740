/*
 * Robolectric tests for the calculator lock screen and the password flows that start from it:
 * calculating, first-time password setup with the recovery question, unlocking in each press mode,
 * resetting through the recovery question, fingerprint unlock, and a photo after a set number of
 * wrong codes. Static helpers press keys with one looper idle each, read a toast only once and
 * poll the main looper while database work runs on background threads. storePassword, lockScreen,
 * press and waitFor are also used by VaultTest to reach MainActivity. Three nested classes supply
 * device parts the tests need: a JCA provider named "AndroidKeyStore" backed by an in-memory key
 * map, and two camera shadows through which a capture writes the fixed bytes FRAME into the image
 * reader.
 */
package com.welnetix.gallery.ui.calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.welnetix.gallery.App;
import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.database.Injection;
import com.welnetix.gallery.database.entity.Question;
import com.welnetix.gallery.database.entity.ResultCalculator;
import com.welnetix.gallery.ui.calculator.viewmodel.CalculatorViewModel;
import com.welnetix.gallery.ui.resetpass.ResetPasswordActivity;
import com.welnetix.gallery.ui.resetpass.SetRecoveryQuestionActivity;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.PreferencesHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    /**
     * Indexed by digit value, so DIGITS[3] is the id of key 3; type() depends on that order.
     */
    private static final int[] DIGITS = {R.id.button_key0, R.id.button_key1, R.id.button_key2, R.id.button_key3,
            R.id.button_key4, R.id.button_key5, R.id.button_key6, R.id.button_key7, R.id.button_key8, R.id.button_key9};

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms, which gives
     * background work about 5 seconds plus idle time to post its result before the test fails with
     * "timed out". The condition is checked after each idle, so work that was already posted
     * passes on the first round.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Presses keys one at a time, as a finger does: ButterKnife takes one click a frame. */
    public static void press(Activity activity, int... keys) {
        for (int key : keys) {
            // performClick returns before posted work runs; the idle below runs it before the next
            // key is pressed.
            activity.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each char becomes a key id by subtracting '0', so '7' gives DIGITS[7]; a non-digit char
     * would index out of range and throw.
     */
    private static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            press(activity, DIGITS[digit - '0']);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // Returns null when no error is set, so tests can use assertNull or compare the text
        // directly.
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The latest toast's text, once: null when none was shown since. */
    private static String toast() {
        // Resetting after the read makes the next call return null unless a new toast is shown;
        // tests use this to check that a message is not repeated.
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    private static String string(int id) {
        // Strings are resolved through the app instance, so they match what the activities
        // display.
        return App.getInstance().getString(id);
    }

    /** The class of the activity the given one started, waiting for the database work that leads to it. */
    private static String started(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, because a captured local
        // cannot be assigned.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // An intent with no component reports its first category instead, for example
        // Intent.CATEGORY_HOME after a failed fingerprint read.
        return next[0].getComponent() == null ? next[0].getCategories().iterator().next() : next[0].getComponent().getClassName();
    }

    public static void storePassword(String password) {
        // Blocks until the password is written on an io thread. The "first set pass" flag is then
        // cleared, so the calculator opens as a lock screen and not as first-time setup.
        Injection.providerNoteDataSource().insertResultCalculator(new ResultCalculator(password))
                .subscribeOn(Schedulers.io()).blockingAwait();
        PreferencesHelper.putBoolean("first set pass", false);
    }

    /** The lock screen of an app whose password is set, once it has read the stored one. */
    public static CalculatorActivity lockScreen() throws InterruptedException {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // The view model loads the stored password in the background. Waiting until it is non-null
        // keeps typed codes from being checked before it has been read.
        CalculatorViewModel password = ViewModelProviders.of(activity).get(CalculatorViewModel.class);
        waitFor(() -> password.getmResultCalculator() != null);
        return activity;
    }

    @Test
    public void calculatesWithPrecedenceAndBracketsAndNamesABadExpression() {
        // Clearing the first-set flag keeps the calculator from running its password setup, so the
        // keys simply calculate.
        PreferencesHelper.putBoolean("first set pass", false);
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        type(calculator, "2");
        press(calculator, R.id.plus_button, DIGITS[3], R.id.multiply_button, R.id.open_bracket, DIGITS[4],
                R.id.minus_button, DIGITS[1], R.id.close_bracket, R.id.equals_button);
        // 2+3×(4−1) gives 11 because the product 3×3=9 is taken before the sum 2+9.
        assertEquals("11", text(calculator, R.id.display));
        // a negative result goes on into the next expression
        press(calculator, R.id.clear_button, DIGITS[3], R.id.minus_button, DIGITS[8], R.id.equals_button,
                R.id.plus_button, DIGITS[2], R.id.equals_button);
        // 3−8 gives −5, and +2 applied to that result gives −3.
        assertEquals("-3", text(calculator, R.id.display));

        // Dividing by zero shows the divide-by-zero toast and leaves the expression on the
        // display.
        press(calculator, R.id.clear_button, DIGITS[8], R.id.divide_button, DIGITS[0], R.id.equals_button);
        assertEquals(string(R.string.calculator_divide_by_zero), toast());
        assertEquals("8÷0", text(calculator, R.id.display));
        // An unclosed bracket counts as a bad expression.
        press(calculator, R.id.clear_button, R.id.open_bracket, DIGITS[2], R.id.equals_button);
        assertEquals(string(R.string.calculator_bad_expression), toast());
        // the message is shown once, not again on the next key
        type(calculator, "5");
        assertNull(toast());
    }

    @Test
    public void firstStartSetsThePasswordTwiceThenTheRecoveryQuestion() throws InterruptedException {
        // With no flag stored, the first start shows the set-password dialog.
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        assertEquals(string(R.string.set_app_password_content),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A non-digit key is refused while a password is being set.
        press(calculator, R.id.plus_button);
        assertEquals(string(R.string.only_digits_allowed), toast());
        // Both three digits and nine digits are refused with the same message; four digits are
        // accepted below.
        type(calculator, "123");
        press(calculator, R.id.equals_button);
        assertEquals(string(R.string.please_enter_dihits), toast());
        press(calculator, R.id.clear_button);
        type(calculator, "123456789");
        press(calculator, R.id.equals_button);
        assertEquals(string(R.string.please_enter_dihits), toast());

        press(calculator, R.id.clear_button);
        type(calculator, "1234");
        press(calculator, R.id.equals_button);
        // The first entry clears the display and asks for the code again. A different second code
        // is refused, and the matching one is then stored.
        assertEquals("", text(calculator, R.id.display));
        assertEquals(string(R.string.enter_pass_again),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        type(calculator, "1235");
        press(calculator, R.id.equals_button);
        assertEquals(string(R.string.pass_not_match), toast());
        press(calculator, R.id.clear_button);
        type(calculator, "1234");
        press(calculator, R.id.equals_button);
        // The match starts SetRecoveryQuestionActivity, stores "1234" and clears the first-set
        // flag.
        assertEquals(SetRecoveryQuestionActivity.class.getName(), started(calculator));
        assertEquals("1234", Injection.providerNoteDataSource().getResultCalculator().subscribeOn(Schedulers.io()).blockingGet().result);
        assertFalse(PreferencesHelper.getBoolean("first set pass", true));

        // Started activities are not launched for the test, so the recovery screen is built here.
        SetRecoveryQuestionActivity question = Robolectric.buildActivity(SetRecoveryQuestionActivity.class).setup().get();
        // OK with an empty answer sets an error on the answer field.
        press(question, R.id.btn_ok);
        assertEquals(string(R.string.enter_answer), error(question, R.id.edt_answer));
        press(question, R.id.im_menu);
        // The popup item with id -1 is chosen before a custom question is typed; the typed text is
        // then stored as customQuestion.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(-1, 0);
        ((EditText) question.findViewById(R.id.edt_custom_question)).setText("First car?");
        ((EditText) question.findViewById(R.id.edt_answer)).setText("Beetle");
        press(question, R.id.btn_ok);
        assertEquals(MainActivity.class.getName(), started(question));
        Question stored = Injection.providerNoteDataSource().getQuestion().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("First car?", stored.customQuestion);
        assertEquals("Beetle", stored.answer);

        // opened again, the stored custom question stays when only the answer changes
        SetRecoveryQuestionActivity again = Robolectric.buildActivity(SetRecoveryQuestionActivity.class).setup().get();
        // The stored question is loaded in the background, so the test waits until it reaches
        // tv_question before it changes the answer.
        waitFor(() -> "First car?".equals(text(again, R.id.tv_question)));
        ((EditText) again.findViewById(R.id.edt_answer)).setText("Mini");
        press(again, R.id.btn_ok);
        assertEquals(MainActivity.class.getName(), started(again));
        assertEquals("First car?", Injection.providerNoteDataSource().getQuestion().subscribeOn(Schedulers.io()).blockingGet().customQuestion);
    }

    @Test
    public void storedPasswordUnlocksInEachPressMode() throws InterruptedException {
        storePassword("1234");
        // on the last digit
        PreferencesHelper.putInt("select press unlock", Config.lstSelectPress[0].getId());
        // Each press mode is taken from Config.lstSelectPress by index and read by a fresh
        // lockScreen().
        CalculatorActivity calculator = lockScreen();
        type(calculator, "1234");
        assertEquals(MainActivity.class.getName(), started(calculator));
        // on "="
        PreferencesHelper.putInt("select press unlock", Config.lstSelectPress[1].getId());
        calculator = lockScreen();
        type(calculator, "1234");
        // In "=" mode the digits alone start nothing.
        assertNull(shadowOf(calculator).getNextStartedActivity());
        press(calculator, R.id.equals_button);
        assertEquals(MainActivity.class.getName(), started(calculator));
        // on a long press of "=", where "=" alone is a wrong code
        PreferencesHelper.putInt("select press unlock", Config.lstSelectPress[2].getId());
        calculator = lockScreen();
        type(calculator, "1234");
        // In long-press mode a plain "=" is checked as a wrong code and starts nothing; only the
        // long press unlocks.
        press(calculator, R.id.equals_button);
        assertNull(shadowOf(calculator).getNextStartedActivity());
        calculator.findViewById(R.id.equals_button).performLongClick();
        assertEquals(MainActivity.class.getName(), started(calculator));
    }

    @Test
    public void resetCodeAsksTheRecoveryQuestionThenSetsANewPassword() throws InterruptedException {
        storePassword("1234");
        CalculatorActivity calculator = lockScreen();
        // The code 11223344 asks for a reset; with no recovery question stored, the calculator
        // only shows a toast.
        type(calculator, "11223344");
        press(calculator, R.id.equals_button);
        assertEquals(string(R.string.you_dont_setup_security_question), toast());

        // The empty custom text makes the reset screen show entry 1 of arr_quest, which is checked
        // below.
        Injection.providerNoteDataSource().insertQuestion(new Question(1, "", "Paris"))
                .subscribeOn(Schedulers.io()).blockingAwait();
        CalculatorActivity withQuestion = lockScreen();
        // hasrecoveryQuestion is a private field that is set once the question has been read;
        // waiting on it through ReflectionHelpers keeps the reset code from being checked too
        // early.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(withQuestion, "hasrecoveryQuestion"));
        type(withQuestion, "11223344");
        press(withQuestion, R.id.equals_button);
        assertEquals(ResetPasswordActivity.class.getName(), started(withQuestion));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // a centred title on a screen that has no centred title view leaves it running
        reset.setTitleToolbarCenter(string(R.string.reset_password));
        String question = App.getInstance().getResources().getStringArray(R.array.arr_quest)[1];
        waitFor(() -> question.equals(text(reset, R.id.tv_question)));
        ((EditText) reset.findViewById(R.id.edt_answer)).setText("Rome");
        // A wrong answer sets an error, and the right one shows the new-password fields.
        press(reset, R.id.btn_ok);
        assertEquals(string(R.string.wrong_answer), error(reset, R.id.edt_answer));
        ((EditText) reset.findViewById(R.id.edt_answer)).setText("Paris");
        press(reset, R.id.btn_ok);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_new_password).getVisibility());
        ((EditText) reset.findViewById(R.id.edt_new_pass)).setText("567");
        ((EditText) reset.findViewById(R.id.edt_confirm_pass)).setText("567");
        // The new password follows the same rules as setup, four digits and a matching
        // confirmation, with the refusals shown as field errors.
        press(reset, R.id.btn_ok);
        assertEquals(string(R.string.please_enter_dihits), error(reset, R.id.edt_new_pass));
        ((EditText) reset.findViewById(R.id.edt_new_pass)).setText("5678");
        ((EditText) reset.findViewById(R.id.edt_confirm_pass)).setText("5679");
        press(reset, R.id.btn_ok);
        assertEquals(string(R.string.pass_not_match), error(reset, R.id.edt_confirm_pass));
        ((EditText) reset.findViewById(R.id.edt_confirm_pass)).setText("5678");
        press(reset, R.id.btn_ok);
        // A saved reset starts the calculator again, and there only the new code unlocks.
        assertEquals(CalculatorActivity.class.getName(), started(reset));

        calculator = lockScreen();
        type(calculator, "5678");
        press(calculator, R.id.equals_button);
        assertEquals(MainActivity.class.getName(), started(calculator));
    }

    @Test
    public void fingerprintUnlocksAndAFailureGoesHome() throws InterruptedException {
        storePassword("1234");
        // Fingerprint unlock is switched on, the device is reported to have a sensor, and
        // DeviceKeyStore is installed so the activity can make and load its key.
        PreferencesHelper.putBoolean("unlock finger", true);
        shadowOf(App.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Security.addProvider(new DeviceKeyStore());
        try {
            CalculatorActivity calculator = lockScreen();
            ShadowFingerprintManager sensor = Shadow.extract(calculator.getSystemService(FingerprintManager.class));
            // A failed read sends the user to the home screen; a later success on the same
            // activity opens MainActivity.
            sensor.authenticationFails();
            assertEquals(Intent.CATEGORY_HOME, started(calculator));
            sensor.authenticationSucceeds();
            assertEquals(MainActivity.class.getName(), started(calculator));
        } finally {
            // The provider is removed in finally so that the name "AndroidKeyStore" does not carry
            // over into later tests in the same JVM.
            Security.removeProvider("AndroidKeyStore");
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {CameraSensor.class, CameraJpeg.class})
    public void intruderIsPhotographedAfterTheSetNumberOfWrongCodes() throws Exception {
        storePassword("1234");
        PreferencesHelper.putBoolean("intruder selfie", true);
        // A photo is expected after 2 wrong codes.
        PreferencesHelper.putInt("intruder selfie entries", 2);
        CameraManager cameras = App.getInstance().getSystemService(CameraManager.class);
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.LENS_FACING, facing);
            // A back camera and a front camera are added, each with the string of its LENS_FACING
            // value as its id.
            shadowOf(cameras).addCamera(String.valueOf(facing), characteristics);
        }
        CalculatorActivity calculator = lockScreen();
        // the window shows the preview's surface
        TextureView preview = calculator.findViewById(R.id.textureView);
        // The listener is called directly with a 1x1 size, so the activity acts as if the preview
        // surface were ready.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        type(calculator, "9999");
        press(calculator, R.id.equals_button);
        File folder = new File(Config.PATH_INTRUDER_SELFIE);
        // After one wrong code the folder does not exist yet, so list() returns null.
        assertNull(folder.list());
        press(calculator, R.id.clear_button);
        type(calculator, "8888");
        press(calculator, R.id.equals_button);
        // The second wrong code reaches the count of 2 and saves exactly one photo. Its name ends
        // with the last code typed, and it holds the bytes that CameraJpeg supplied.
        File[] photos = folder.listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName(), photos[0].getName().matches("IMG_\\d+_8888\\.jpg"));
        assertArrayEquals(CameraJpeg.FRAME, Files.readAllBytes(photos[0].toPath()));
    }

    @Test
    public void calculatorRules() {
        // The Calculator class is tested on its own, with no activity.
        Calculator calculator = new Calculator();
        // 0.1+0.2 showing 0.3 means the double's tail is not displayed, and 1.5×2 showing 3 drops
        // the decimal. 8−2−1=5 and 8÷4÷2=1 show left-to-right grouping.
        String[][] cases = {{"0.1+0.2", "0.3"}, {"1.5×2", "3"}, {"7÷2", "3.5"}, {"8−2−1", "5"}, {"8÷4÷2", "1"},
                {"((1+2)×(3−1))", "6"}};
        for (String[] expression : cases) {
            calculator.clear();
            calculator.appendDisplay(expression[0]);
            calculator.calculate();
            assertEquals(expression[0], expression[1], calculator.getDisplay());
            assertNull(calculator.getMessage());
        }
        // Each bad input sets the bad-expression message and leaves the display as typed. The
        // message is cleared before the next case so that each case's check stands alone.
        for (String bad : new String[]{"5+", "2+3)", "×2", "."}) {
            calculator.clear();
            calculator.appendDisplay(bad);
            calculator.calculate();
            assertEquals(bad, string(R.string.calculator_bad_expression), calculator.getMessage());
            assertEquals(bad, calculator.getDisplay());
            calculator.setMessage(null);
        }
        calculator.clear();
        calculator.appendDisplay("12");
        // "12" counts as only a number; after a decimal point is added it no longer does.
        assertTrue(calculator.isOnlyInputNumber());
        calculator.appendDecimal();
        assertFalse(calculator.isOnlyInputNumber());
    }

    /** The device's key store, where the fingerprint's key is made and kept. */
    public static class DeviceKeyStore extends Provider {
        /**
         * The map is static and shared by Generator and Store, so a key generated under an alias
         * can be loaded through any Store instance for the life of the JVM.
         */
        private static final Map<String, Key> KEYS = new HashMap<>();

        public DeviceKeyStore() {
            // Registering under the name "AndroidKeyStore" makes KeyStore and AES KeyGenerator
            // lookups by that provider name resolve to the two classes below.
            super("AndroidKeyStore", "1", "the device's key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;

            /**
             * Only the alias is kept from the KeyGenParameterSpec; the spec's other settings are
             * not applied.
             */
            @Override
            protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }

            @Override
            protected void engineInit(SecureRandom random) {
            }

            @Override
            protected void engineInit(int keysize, SecureRandom random) {
            }

            /**
             * The key itself comes from the SunJCE provider and is kept under the alias from the
             * last init; any checked failure is rethrown as IllegalStateException.
             */
            @Override
            protected SecretKey engineGenerateKey() {
                try {
                    SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                    KEYS.put(alias, key);
                    return key;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        public static class Store extends KeyStoreSpi {
            /**
             * Returns the key kept under the alias, or null when none was made; the password is
             * not checked.
             */
            public Key engineGetKey(String alias, char[] password) {
                return KEYS.get(alias);
            }

            public Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            public Certificate engineGetCertificate(String alias) {
                return null;
            }

            public Date engineGetCreationDate(String alias) {
                return null;
            }

            /**
             * Keeps the key under the alias; the password and the certificate chain are dropped.
             */
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
                KEYS.put(alias, key);
            }

            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            }

            public void engineSetCertificateEntry(String alias, Certificate cert) {
            }

            /**
             * Removing an alias that is absent has no effect.
             */
            public void engineDeleteEntry(String alias) {
                KEYS.remove(alias);
            }

            public Enumeration<String> engineAliases() {
                return Collections.enumeration(KEYS.keySet());
            }

            public boolean engineContainsAlias(String alias) {
                return KEYS.containsKey(alias);
            }

            public int engineSize() {
                return KEYS.size();
            }

            public boolean engineIsKeyEntry(String alias) {
                return KEYS.containsKey(alias);
            }

            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            public void engineStore(java.io.OutputStream stream, char[] password) {
            }

            public void engineLoad(java.io.InputStream stream, char[] password) {
            }
        }
    }

    /** The camera's sensor: a capture puts one frame into each surface that the request targets. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class CameraSensor extends ShadowCameraCaptureSessionImpl {
        /**
         * Posting a locked canvas on each target surface is what places one frame into it, for
         * example into the ImageReader. The method returns 1 as the sequence id.
         */
        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (Surface target : request.getTargets()) {
                target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            return 1;
        }
    }

    /** The camera's JPEG encoder: a captured image has one plane, holding FRAME. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class CameraJpeg extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * The photo file must hold exactly these bytes, compared byte for byte in the wrong-code
         * test.
         */
        static final byte[] FRAME = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        /**
         * The image this shadow belongs to, passed as the outer instance when the plane is
         * constructed.
         */
        @RealObject
        Object image;

        /**
         * Native plane creation is replaced whatever count, format or usage is asked for. One
         * SurfacePlane is built through reflection from this image, two int arguments of 0 and a
         * buffer wrapping FRAME, so reading the first plane yields FRAME.
         */
        @Implementation
        protected Object nativeCreatePlanes(int planes, int format, long usage) throws ClassNotFoundException {
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object array = Array.newInstance(plane, 1);
            Array.set(array, 0, ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(FRAME))));
            return array;
        }
    }
}
