/*
 * Drives Login_Multiple, Choose_Gender and Profile_Pic under Robolectric against the local Parse
 * server and checks what each account flow leaves behind: the user row, its uploaded files, shared
 * preferences, the dialog shown and the activity started next. Each test starts an activity, acts
 * on its views and dialogs through the private helpers, then polls with waitFor or until, because
 * Parse callbacks only run while the main looper is idled. Dialogs are reached through
 * latestDialog, so helper calls must follow the order in which the app opens its dialogs. E-mails
 * get a random suffix from unique so repeated runs don't reuse an account on the shared server.
 */
package com.belvetra.learnc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookActivity;
import com.google.android.gms.common.SignInButton;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

/** The account jobs from the launcher (Login_Multiple): sign up, gender, picture, sign in, reset, Facebook, Google. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTest {

    @Test
    public void signUpWithEmailSavesTheUserAndItsFlagThenOpensChooseGender() throws Exception {
        String email = unique("finn") + "@example.com";
        Login_Multiple login = start(Login_Multiple.class, new Intent());
        fillSignUp(login, email, "Finn Signup", "secret1", "secret1");
        chooseCountry("Finland");
        // peekNextStartedActivity leaves the intent queued, so next(login) below can still take it
        // and start Choose_Gender.
        waitFor("Choose_Gender", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof Choose_Gender);

        ParseUser row = userByName(email);
        assertEquals("Finn Signup", row.getString("full_name"));
        assertEquals("Finland", row.getString("country"));
        assertEquals("PAL", row.getString("registration_type"));
        assertEquals(1, row.getInt("c_progress"));
        // Compares with a Boolean object: if the column were missing, get returns null and this
        // fails, so the row must hold an explicit false.
        assertEquals(false, row.get("profile_complete"));
        // The flag file can reach the server after the row itself, so this polls until country_pic
        // is set rather than reading it once.
        ParseUser withFlag = until("country_pic", () -> {
            ParseUser u = userByName(email);
            return u.getParseFile("country_pic") != null ? u : null;
        });
        // The uploaded flag must be byte-identical to the mipmap decoded and re-encoded as PNG by
        // png(Bitmap), so any change in how the app encodes the flag breaks this.
        assertArrayEquals(png(BitmapFactory.decodeResource(login.getResources(), R.mipmap.finland)),
                withFlag.getParseFile("country_pic").getData());

        // Mode 0 is MODE_PRIVATE; the flag and username are stored as strings, and no password may
        // be kept at all.
        SharedPreferences prefs = login.getSharedPreferences("learnc_data", 0);
        assertEquals("1", prefs.getString("com.belvetra.learnc.setflag", null));
        assertEquals(email, prefs.getString("com.belvetra.learnc.username", null));
        assertNull(prefs.getString("com.belvetra.learnc.password", null));
    }

    @Test
    public void signUpMistakesShowTheirMessagesAndCreateNoUser() throws Exception {
        ParseUser taken = newUser("Taken Mail");
        String email = taken.getEmail();
        // newUser leaves the user signed in; logging out makes the activity start with no current
        // user.
        ParseUser.logOut();
        Login_Multiple login = start(Login_Multiple.class, new Intent());
        String fresh = unique("nobody") + "@example.com";

        fillSignUp(login, fresh, "", "secret1", "secret1");
        assertEquals("You must enter Full Name, Try Again", alertText());

        fillSignUp(login, fresh, "No Body", "secret1", "secret2");
        assertEquals("Password Mismatch, Try Again", alertText());

        fillSignUp(login, email, "Taken Again", "secret1", "secret1");
        chooseCountry("India");
        waitFor("202 message", () -> alertText().startsWith("Look like you are already registered"));

        String invalid = unique("not-an-email");
        fillSignUp(login, invalid, "Bad Mail", "secret1", "secret1");
        chooseCountry("India");
        waitFor("125 message", () -> alertText().equals("Invalid Email-ID, try again with valid credentials"));

        // One query covers both attempted e-mails; an empty result means neither the incomplete
        // nor the invalid sign-up created an account.
        assertTrue(ParseQuery.getQuery(ParseUser.class).whereContainedIn("username", Arrays.asList(fresh, invalid)).find().isEmpty());
        // The taken account keeps its original name, so the failed sign-up overwrote nothing.
        assertEquals("Taken Mail", userByName(email).getString("full_name"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void chosenGenderAndCameraPictureAreSavedThenMainOpens() throws Exception {
        ParseUser user = newUser("Gina Gender");
        Activity gender = start(Choose_Gender.class, new Intent());
        // Sends a down/up touch pair instead of performClick, so a listener that reacts to touch
        // events on the female view sees it.
        tap(gender.findViewById(R.id.female));
        click(gender.getWindow().getDecorView(), R.id.cont);
        Activity pic = next(gender);
        assertTrue(pic instanceof Profile_Pic);

        click(pic.getWindow().getDecorView(), R.id.take_pic);
        // getNextStartedActivity takes the camera intent off the queue; it is needed again to send
        // the result back.
        Intent camera = shadowOf(pic).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 32 x 32 magenta bitmap returned under the "data" extra plays the camera's thumbnail,
        // so the saved picture can be told apart from the default logo.
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        shadowOf(pic).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        click(pic.getWindow().getDecorView(), R.id.cont);
        waitFor("MainActivity", () -> shadowOf(pic).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(pic).getNextStartedActivity().getComponent().getClassName());

        // The row is read back over REST, so the assertions see what the server stored, not the
        // SDK's local copy.
        JSONObject row = onServer(user);
        assertEquals("female", row.getString("gender"));
        assertEquals(true, row.get("profile_complete"));
        assertArrayEquals(png(photo), fileOnServer(row, "profile_pic"));
    }

    @Test
    public void untouchedGenderIsMaleAndTheMenLogoIsTheDefaultPicture() throws Exception {
        // The server row starts as female so that a later "male" proves the untouched gender
        // screen wrote its default instead of leaving the old value.
        ParseUser user = newUser("Dee Fault");
        user.put("gender", "female");
        user.save();
        Activity gender = start(Choose_Gender.class, new Intent());
        click(gender.getWindow().getDecorView(), R.id.cont);
        waitFor("gender saved", () -> "male".equals(onServer(user).optString("gender")));
        Activity pic = next(gender);
        click(pic.getWindow().getDecorView(), R.id.cont);
        waitFor("MainActivity", () -> shadowOf(pic).peekNextStartedActivity() != null);

        assertArrayEquals(png(BitmapFactory.decodeResource(pic.getResources(), R.mipmap.men_logo_profile)),
                fileOnServer(onServer(user), "profile_pic"));
    }

    @Test
    public void signInRejectsAWrongPasswordThenOpensMainAndGivesStartValues() throws Exception {
        ParseUser user = newUser("Sid Signin");
        // Non-zero starting values, so the reset to zero and false after sign-in is visible.
        user.put("completed_modules_c", 4);
        user.put("total_score_c", 70);
        user.put("total_score_month_c", 9);
        user.put("b_c", true);
        user.save();
        Login_Multiple login = start(Login_Multiple.class, new Intent());

        // A wrong password must show the error and start no activity; the same login activity is
        // then reused for the correct password.
        fillSignIn(login, user.getEmail(), "wrong-one");
        waitFor("error", () -> alertText().equals("Invalid username or password, try again"));
        assertNull(shadowOf(login).getNextStartedActivity());

        fillSignIn(login, user.getEmail(), "secret1");
        waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // newUser never sets c_progress, so optInt gives 0 until the app writes 1; this wait
        // therefore ends only after the sign-in writes reach the server.
        JSONObject row = until("start values", () -> {
            JSONObject u = onServer(user);
            return u.optInt("c_progress") == 1 ? u : null;
        });
        assertEquals(0, row.getInt("completed_modules_c"));
        assertEquals(0, row.getInt("total_score_c"));
        assertEquals(0, row.getInt("total_score_month_c"));
        assertEquals(false, row.get("b_c"));
    }

    @Test
    public void forgottenPasswordMailsTheResetLinkAndRejectsAnUnknownEmail() throws Exception {
        ParseUser user = newUser("Fay Forgot");
        String email = user.getEmail();
        // The reset is requested with no current user, as from the sign-in screen.
        ParseUser.logOut();
        Login_Multiple login = start(Login_Multiple.class, new Intent());

        requestReset(login, email);
        waitFor("sent dialog", () -> "Sent you reset mail".equals(alert().getTitleText()));
        // The mail is written asynchronously, so until polls mailTo, which returns null while no
        // file for this address exists yet.
        String mail = until("reset mail", () -> mailTo(email));
        assertTrue(mail, mail.matches("(?s).*http://127\\.0\\.0\\.1:1337/parse/apps/learnc/request_password_reset\\?token=\\w+.*"));

        // A random address has no account, so the reset request must fail with the registration
        // message.
        requestReset(login, unique("unknown") + "@example.com");
        waitFor("error", () -> alertText().equals("Something went wrong! Are you sure you are registered with us via this email-id?"));
    }

    @Test
    public void facebookButtonAsksForItsReadPermissionsAndHandsOverToTheSdk() throws Exception {
        Login_Multiple login = start(Login_Multiple.class, new Intent());
        click(login.getWindow().getDecorView(), R.id.fb_login_button);
        Intent sdk = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), sdk.getComponent().getClassName());
        // The Facebook SDK carries its login request as an extra; its private permissions field is
        // read by reflection to check the requested read permissions exactly.
        Object request = sdk.getExtras().get("request");
        Field permissions = request.getClass().getDeclaredField("permissions");
        permissions.setAccessible(true);
        assertEquals(new HashSet<>(Arrays.asList("email", "public_profile")), permissions.get(request));

        // The SDK's answer comes back through the activity to the callback the code registered.
        PrintStream out = System.out;
        // System.out is swapped for a buffer so the callback's printed text can be checked; the
        // finally block restores it even if receiveResult throws.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            shadowOf(login).receiveResult(sdk, Activity.RESULT_CANCELED, null);
        } finally {
            System.setOut(out);
        }
        // A cancelled result must reach the registered callback, which prints "onCancel".
        assertTrue(printed.toString().contains("onCancel"));
    }

    @Test
    public void googleButtonIsRelabelledAndItsClickConnectsAClientWithoutCrashing() throws Exception {
        // The controller is kept so the activity, which holds the Google API client, can be
        // paused, stopped and destroyed at the end.
        ActivityController<Login_Multiple> controller = Robolectric.buildActivity(Login_Multiple.class, new Intent()).setup();
        Login_Multiple login = controller.get();
        SignInButton google = (SignInButton) login.findViewById(R.id.signin);
        // SignInButton draws its label in its first child, which the app sets to its own text.
        assertEquals("Connect with Google", ((TextView) google.getChildAt(0)).getText().toString());

        click(login.getWindow().getDecorView(), R.id.signin);
        assertNotNull(login.mGoogleApiClient);
        assertTrue(login.glogin);
        assertEquals("Almost Done, Please Wait", alert().getTitleText());
        // With Play services unbindable (set up in the base class), the click only connects a
        // client and shows the wait dialog; no activity is started.
        assertNull(shadowOf(login).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void cotedIvoireIsNamedWithoutABackslashAndGetsItsFlag() throws Exception {
        String email = unique("cote") + "@example.com";
        Login_Multiple login = start(Login_Multiple.class, new Intent());
        fillSignUp(login, email, "Cote Signup", "secret1", "secret1");
        // The spinner entry must match exactly, apostrophe and no backslash, and the stored
        // country must equal that same text.
        chooseCountry("Cote d'Ivoire");
        waitFor("Choose_Gender", () -> shadowOf(login).peekNextStartedActivity() != null);
        ParseUser row = until("country_pic", () -> {
            ParseUser u = userByName(email);
            return u.getParseFile("country_pic") != null ? u : null;
        });
        assertEquals("Cote d'Ivoire", row.getString("country"));
        assertArrayEquals(png(BitmapFactory.decodeResource(login.getResources(), R.mipmap.cote_divoire)),
                row.getParseFile("country_pic").getData());
    }

    @Test
    public void socialSignUpGivesTheAccountItsProviderIdAsPasswordAndAFailedPhotoEndsTheWait() throws Exception {
        // A real file is uploaded first so the social photo URL can be fetched from the server.
        ParseFile photo = new ParseFile("photo.png", png(4, 4));
        photo.save();
        String email = unique("sofia") + "@example.com";
        Login_Multiple login = start(Login_Multiple.class, new Intent());
        social(login, email, photo.getUrl(), "fb-id-1");
        chooseCountry("India");
        waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The account is marked with its provider, and as with e-mail sign-up no password is
        // stored in preferences.
        assertEquals("Facebook", userByName(email).getString("registration_type"));
        assertNull(login.getSharedPreferences("learnc_data", 0).getString("com.belvetra.learnc.password", null));
        // The provider id given to parse_registration works as the account's password.
        assertEquals(email, ParseUser.logIn(email, "fb-id-1").getUsername());
        try {
            // A fixed password string must not sign in; Parse reports a failed login with code
            // 101.
            ParseUser.logIn(email, "SHARED_SOCIAL_PASSWORD_PLACEHOLDER");
            throw new AssertionError("the old shared password still signs in");
        } catch (com.parse.ParseException expected) {
            assertEquals(101, expected.getCode());
        }

        // Knowing the e-mail alone doesn't sign in; the provider's id for that user does.
        Login_Multiple again = start(Login_Multiple.class, new Intent());
        // No chooseCountry here: for an e-mail that already has an account, the answer is expected
        // without a country dialog, and only the matching id signs in.
        social(again, email, photo.getUrl(), "fb-id-2");
        waitFor("error", () -> alertText().equals("Something went wrong!"));
        assertNull(shadowOf(again).getNextStartedActivity());
        social(again, email, photo.getUrl(), "fb-id-1");
        waitFor("MainActivity", () -> shadowOf(again).peekNextStartedActivity() != null);

        // A photo that can't be had ends the wait with a message, and no account is made.
        String other = unique("nophoto") + "@example.com";
        Login_Multiple third = start(Login_Multiple.class, new Intent());
        // Appending "-missing" yields a URL the server has no file for, so fetching the photo
        // fails.
        SweetAlertDialog progress = social(third, other, photo.getUrl() + "-missing", "fb-id-3");
        chooseCountry("India");
        waitFor("error", () -> alertText().equals("Something went wrong!"));
        // The progress dialog handed in must be dismissed on failure, and no user row may exist
        // for the new e-mail.
        assertTrue(!progress.isShowing());
        assertTrue(ParseQuery.getQuery(ParseUser.class).whereEqualTo("username", other).find().isEmpty());
    }

    // --- helpers ---

    /** What a social sign-in hands on, as Facebook's callback does: progress dialog shown, then the profile. */
    private static SweetAlertDialog social(Login_Multiple login, String email, String photoUrl, String id) throws Exception {
        // The dialog is shown and put into the private pDialog field so the code under test
        // dismisses this one, as it would the dialog shown by Facebook's callback.
        SweetAlertDialog progress = new SweetAlertDialog(login, SweetAlertDialog.PROGRESS_TYPE);
        progress.show();
        Field field = Login_Multiple.class.getDeclaredField("pDialog");
        field.setAccessible(true);
        field.set(login, progress);
        login.parse_registration(email, "Sofia Social", photoUrl, "female", "Unknown", id);
        // Returns once the app shows a newer dialog (error or country choice) or starts an
        // activity, whichever comes first.
        waitFor("answer", () -> latestDialog() != progress || shadowOf(login).peekNextStartedActivity() != null);
        return progress;
    }

    /**
     * Adds eight random hex characters from a UUID, e.g. "finn" becomes something like
     * "finn.1a2b3c4d", so each run uses a fresh username.
     */
    private static String unique(String name) {
        return name + "." + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * The sign-up dialog is taken as the latest dialog right after the click, so nothing else may
     * open a dialog in between.
     */
    private static void fillSignUp(Activity login, String email, String name, String pass, String confirm) {
        click(login.getWindow().getDecorView(), R.id.signup);
        View dialog = latestDialog().getWindow().getDecorView();
        type(dialog, R.id.emailid, email);
        type(dialog, R.id.full_name, name);
        type(dialog, R.id.pass, pass);
        type(dialog, R.id.cnfrm_pass, confirm);
        click(dialog, R.id.ok);
    }

    private static void chooseCountry(String country) {
        // The country dialog opens only after the app's own checks pass, so this waits for a
        // dialog that has the spinner.
        waitFor("the country dialog", () -> latestDialog().findViewById(R.id.spinner) != null);
        Dialog dialog = latestDialog();
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        // Every matching entry is selected, so the last match wins; if none matches, the assert
        // below fails unless the default entry happens to be the country.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (country.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
            }
        }
        assertEquals(country, spinner.getSelectedItem().toString());
        click(dialog.getWindow().getDecorView(), R.id.done);
    }

    private static void fillSignIn(Activity login, String email, String pass) {
        click(login.getWindow().getDecorView(), R.id.login);
        View dialog = latestDialog().getWindow().getDecorView();
        type(dialog, R.id.emailid, email);
        type(dialog, R.id.password, pass);
        click(dialog, R.id.ok);
    }

    /**
     * The "forgot password" link lives in the sign-in dialog; after clicking it, the reset dialog
     * is the latest one.
     */
    private static void requestReset(Activity login, String email) {
        click(login.getWindow().getDecorView(), R.id.login);
        click(latestDialog().getWindow().getDecorView(), R.id.forget_pass);
        View dialog = latestDialog().getWindow().getDecorView();
        type(dialog, R.id.emailid, email);
        click(dialog, R.id.ok);
    }

    private static SweetAlertDialog alert() {
        return (SweetAlertDialog) latestDialog();
    }

    /**
     * Gives "" when the latest dialog isn't a SweetAlertDialog or has no content text, so waitFor
     * conditions can call equals or startsWith without null checks.
     */
    private static String alertText() {
        Dialog d = latestDialog();
        return d instanceof SweetAlertDialog && ((SweetAlertDialog) d).getContentText() != null ? ((SweetAlertDialog) d).getContentText() : "";
    }

    private static void tap(View view) {
        // Down and up at (1, 1) with times 0 and no meta state: the minimal pair a touch listener
        // treats as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; equal bytes are expected only if the app
        // encodes with the same encoder.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    private static ParseUser userByName(String username) throws Exception {
        // getFirst throws a ParseException when no row matches; inside until that exception fails
        // the test at once instead of polling again.
        return ParseQuery.getQuery(ParseUser.class).whereEqualTo("username", username).getFirst();
    }

    /** Waits (idling the main looper) until the supplier gives a value. */
    private static <T> T until(String what, ThrowingSupplier<T> supplier) {
        // A one-element array lets the lambda store its result, since locals captured by lambdas
        // must be effectively final.
        Object[] found = new Object[1];
        waitFor(what, () -> {
            try {
                // Only a null result keeps the wait going; a thrown checked exception is wrapped
                // and ends the wait with an error.
                found[0] = supplier.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /**
     * Lets the polling lambdas call Parse methods that declare checked exceptions.
     */
    private interface ThrowingSupplier<T> {
        T get() throws Exception;
    }

    /** The reset mail the backend's mail stand-in wrote for this address, if any. */
    private static String mailTo(String email) throws Exception {
        // Directory order: MAIL_DIR if set, else PARSE_DATA_DIR plus "/mail", else the relative
        // default under stubs.
        String dir = System.getenv("MAIL_DIR");
        if (dir == null) {
            String data = System.getenv("PARSE_DATA_DIR");
            dir = (data != null ? data : "stubs/parse-server/.data") + "/mail";
        }
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing directory; treating that as empty returns null, so
        // until keeps waiting instead of failing.
        for (File f : files == null ? new File[0] : files) {
            String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            // A mail belongs to this address only if its first line is exactly "To: " plus the
            // e-mail followed by a newline.
            if (text.startsWith("To: " + email + "\n")) {
                return text;
            }
        }
        return null;
    }
}
