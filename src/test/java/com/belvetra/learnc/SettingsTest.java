/*
 * Drives the settings screens under Robolectric as a signed-in test user and checks what each
 * action leaves behind: switch, privacy and profile fields on the user's server row, the
 * installation's push_status, Feedback rows, the stored login preferences, and the intents and
 * dialogs the screens show. Each test signs a user in, starts MainActivity, Setting or
 * Edit_Profile, and reaches deeper screens by clicking rows and taking the activity started next.
 * Server state is checked inside waitFor conditions rather than with plain asserts, so a save that
 * lands after the click still counts. The root and toggle helpers give the view tree that clicks
 * and typing target, and flip a switch and then let its queued work run.
 */
package com.belvetra.learnc;

import static com.belvetra.learnc.MainScreenTest.feedbackOnServer;
import static com.belvetra.learnc.MainScreenTest.installationOnServer;
import static com.belvetra.learnc.MainScreenTest.onServer;
import static com.belvetra.learnc.MainScreenTest.signedInUser;
import static com.belvetra.learnc.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belvetra.learnc.settings.Edit_Profile;
import com.belvetra.learnc.settings.Privacy;
import com.belvetra.learnc.settings.Setting;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.UUID;

/** Settings, privacy and edit profile, signed in as a user of the test; results checked on the server. */
public class SettingsTest extends AppTest {

    @Before
    public void soundsPlay() {
        // Registers one media description for every data source, a 100 ms duration with no
        // preparation delay, so screens that play sounds have media they can prepare under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * The decor view holds the whole window, so a click or text entry by id reaches a view
     * wherever it sits in the activity's layout.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /**
     * toggle goes through setChecked and fires the switch's checked-change listener; idling the
     * main looper then runs anything the listener posted before the test looks at the result.
     */
    private static void toggle(Activity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).toggle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsFromTheMenuSaveTheSwitches() throws Exception {
        // The switches begin checked, which the assert after opening Setting confirms.
        ParseUser user = signedInUser("Switch User", "b_novice", true);
        MainActivity main = start(MainActivity.class, new Intent());
        // push_status has to be true before anything is flipped; otherwise the later wait for it
        // to turn false could pass without the push switch having done anything.
        waitFor("the installation saved for push", () -> installationOnServer().optBoolean("push_status"));
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // Choosing the settings menu item starts Setting, and next returns that started activity.
        Setting setting = (Setting) next(main);
        assertTrue(setting.switch_sound.isChecked() && setting.switch_vibration.isChecked() && setting.switch_push.isChecked());

        // Each toggle turns one switch off; switch_push is stored on the server as
        // setting_notification.
        toggle(setting, R.id.switch_sound);
        toggle(setting, R.id.switch_vibration);
        toggle(setting, R.id.switch_push);
        waitFor("the switches on the server", () -> {
            JSONObject row = onServer(user);
            return !row.optBoolean("setting_sound") && !row.optBoolean("setting_vibration") && !row.optBoolean("setting_notification");
        });
        // Turning push off also clears push_status on the installation row, not only the user's
        // field.
        waitFor("push_status off", () -> !installationOnServer().optBoolean("push_status"));

        // Turning push back on shows a SweetAlertDialog titled "Great!" and must set both the
        // user's field and the installation flag to true again.
        toggle(setting, R.id.switch_push);
        assertEquals("Great!", ((SweetAlertDialog) latestDialog()).getTitleText());
        waitFor("setting_notification on", () -> onServer(user).optBoolean("setting_notification"));
        waitFor("push_status on", () -> installationOnServer().optBoolean("push_status"));
    }

    @Test
    public void rateShareAndAboutOpen() throws Exception {
        signedInUser("About User");
        Setting setting = start(Setting.class, new Intent());

        // Rate us opens a VIEW intent whose market URI names the app's own package id.
        click(root(setting), R.id.ripple_rate_us);
        Intent rate = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.belvetra.learnc", rate.getDataString());

        // Share us wraps its message in a chooser, so the text is read from the inner intent in
        // EXTRA_INTENT; it has to end with the store page of the app.
        click(root(setting), R.id.ripple_share_us);
        Intent share = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.belvetra.learnc"));

        click(root(setting), R.id.about_us);
        Dialog about = latestDialog();
        assertTrue(about.isShowing());
        // The about dialog is closed only through its close image.
        click(root(about), R.id.imageView_close);
        assertFalse(about.isShowing());
    }

    @Test
    public void feedbackFromSettingsIsSaved() throws Exception {
        ParseUser user = signedInUser("Setting Feedback User");
        Setting setting = start(Setting.class, new Intent());

        click(root(setting), R.id.ripple_feedback);
        // Submitting the dialog with nothing typed gives an error alert and saves no row.
        click(root(latestDialog()), R.id.submit);
        assertEquals("Feedback can't be empty", ((SweetAlertDialog) latestDialog()).getContentText());

        // A random UUID makes the text unique, so feedbackOnServer finds only the row this run
        // saved.
        String text = "settings feedback " + UUID.randomUUID();
        click(root(setting), R.id.ripple_feedback);
        Dialog dialog = latestDialog();
        type(root(dialog), R.id.feedback, text);
        click(root(dialog), R.id.submit);
        // Until the thanks alert appears, the latest dialog is still the feedback dialog, so the
        // instanceof check comes before the cast.
        waitFor("thanks", () -> latestDialog() instanceof SweetAlertDialog && "Thank You!".equals(((SweetAlertDialog) latestDialog()).getTitleText()));
        waitFor("the Feedback row", () -> feedbackOnServer(text) != null);
        ParseObject row = feedbackOnServer(text);
        // The saved row carries the signed-in user's email and full name, and app_name "C".
        assertEquals(user.getEmail(), row.getString("email"));
        assertEquals("Setting Feedback User", row.getString("full_name"));
        assertEquals("C", row.getString("app_name"));
    }

    @Test
    public void logoutAsksClearsTheStoredCredentialsAndReturnsToLogin() throws Exception {
        ParseUser user = signedInUser("Logout User");
        // Seeds the three keys in the "learnc_data" preferences so the test can see logout remove
        // them.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("learnc_data", Context.MODE_PRIVATE);
        prefs.edit().putString("com.belvetra.learnc.setflag", "1").putString("com.belvetra.learnc.username", user.getUsername())
                .putString("com.belvetra.learnc.password", "secret1").commit();
        Setting setting = start(Setting.class, new Intent());

        click(root(setting), R.id.ripple_logout);
        SweetAlertDialog ask = (SweetAlertDialog) latestDialog();
        assertEquals("Are you sure?", ask.getTitleText());
        // Asking alone removes nothing; the stored username is still present until the user
        // confirms.
        assertTrue(prefs.contains("com.belvetra.learnc.username"));
        // The confirm button's id comes from the SweetAlert library's R, not the app's.
        click(root(ask), cn.pedant.SweetAlert.R.id.confirm_button);

        assertNull(prefs.getString("com.belvetra.learnc.setflag", null));
        assertNull(prefs.getString("com.belvetra.learnc.username", null));
        assertNull(prefs.getString("com.belvetra.learnc.password", null));
        // After confirming, Login_Multiple is started and Setting finishes, so the user is taken
        // out of the settings screen.
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(Login_Multiple.class.getName(), login.getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void privacySwitchesAreSaved() throws Exception {
        ParseUser user = signedInUser("Privacy User");
        Setting setting = start(Setting.class, new Intent());
        click(root(setting), R.id.ripple_privacy);
        Privacy privacy = (Privacy) next(setting);

        // Each switch is toggled once; switch_discoverable is stored inverted as
        // setting_display_email, which therefore has to end up false while the other two end up
        // true.
        toggle(privacy, R.id.switch_private);
        toggle(privacy, R.id.switch_discoverable);
        toggle(privacy, R.id.switch_shake);
        waitFor("the privacy switches on the server", () -> {
            JSONObject row = onServer(user);
            return row.optBoolean("setting_private") && !row.optBoolean("setting_display_email") && row.optBoolean("setting_shake_to_rate");
        });
    }

    @Test
    public void editProfileSavesNameAndGender() throws Exception {
        ParseUser user = signedInUser("Old Name");
        Setting setting = start(Setting.class, new Intent());
        click(root(setting), R.id.ripple_account);
        Edit_Profile profile = (Edit_Profile) next(setting);
        assertEquals("Old Name", text(root(profile), R.id.txt_name));

        click(root(profile), R.id.ripple_name);
        Dialog name = latestDialog();
        // The new name shows on the profile screen as soon as the dialog's ok is clicked, before
        // the server check below.
        type(root(name), R.id.name, "New Name");
        click(root(name), R.id.ok);
        assertEquals("New Name", text(root(profile), R.id.txt_name));

        click(root(profile), R.id.ripple_gender);
        Dialog gender = latestDialog();
        assertEquals("I am a boy", text(gender, R.id.gen_name));
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (1,1), built by MotionEvent.obtain from down time, event time,
        // action, x, y and meta state, is enough for the female choice to change the label from
        // boy to girl.
        gender.findViewById(R.id.female).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("I am a girl", text(gender, R.id.gen_name));
        click(root(gender), R.id.button);
        // The profile screen shows the gender in lowercase, "female", as it is then stored on the
        // server.
        assertEquals("female", text(root(profile), R.id.txt_gender));

        waitFor("name and gender on the server", () -> {
            JSONObject row = onServer(user);
            return "New Name".equals(row.optString("full_name")) && "female".equals(row.optString("gender"));
        });
    }

    @Test
    public void editProfileOpensWithoutAPictureAndAnUntouchedGenderUpdateKeepsTheGender() throws Exception {
        ParseUser user = signedInUser("Plain User");
        // The picture is removed and saved so Edit_Profile has to open without one, and updatedAt
        // is recorded to detect the next write.
        user.remove("profile_pic");
        user.save();
        String before = onServer(user).optString("updatedAt");
        Edit_Profile profile = start(Edit_Profile.class, new Intent());

        click(root(profile), R.id.ripple_gender);
        // The gender dialog is confirmed without touching a choice; the screen shows "male" and
        // reopening still shows the boy label.
        click(root(latestDialog()), R.id.button);
        assertEquals("male", text(root(profile), R.id.txt_gender));
        click(root(profile), R.id.ripple_gender);
        assertEquals("I am a boy", text(latestDialog(), R.id.gen_name));
        // A changed updatedAt proves an update reached the server, and the gender it wrote is
        // still "male".
        waitFor("the update on the server", () -> !before.equals(onServer(user).optString("updatedAt")));
        assertEquals("male", onServer(user).optString("gender"));
    }

    @Test
    public void editProfileSavesACameraPhoto() throws Exception {
        ParseUser user = signedInUser("Photo User");
        String before = user.getParseFile("profile_pic").getUrl();
        Edit_Profile profile = start(Edit_Profile.class, new Intent());

        click(root(profile), R.id.ripple_profile_pic);
        // update_btn in the picture dialog starts the camera for a result; the test checks the
        // capture action and then replies itself with RESULT_OK and a 9x9 bitmap in the "data"
        // extra.
        click(root(latestDialog()), R.id.update_btn);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)));

        // Success means profile_pic is present and its URL differs from the one the user started
        // with.
        waitFor("a new profile_pic on the server", () -> {
            JSONObject row = onServer(user);
            return fileUrl(row, "profile_pic") != null && !before.equals(fileUrl(row, "profile_pic"));
        });
    }

    @Test
    public void editProfileSavesCountryAndItsFlag() throws Exception {
        ParseUser user = signedInUser("Country User");
        String before = user.getParseFile("country_pic").getUrl();
        Edit_Profile profile = start(Edit_Profile.class, new Intent());

        click(root(profile), R.id.ripple_country);
        Dialog dialog = latestDialog();
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        // Selects the last item whose text is "Japan"; if the list had none, the selection would
        // stay where it was and the wait below would never be satisfied.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("Japan".equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
            }
        }
        click(root(dialog), R.id.done);

        // Done must save the country name and a new country_pic file, so the flag's URL has to
        // change too.
        waitFor("country and a new flag on the server", () -> {
            JSONObject row = onServer(user);
            return "Japan".equals(row.optString("country")) && fileUrl(row, "country_pic") != null
                    && !before.equals(fileUrl(row, "country_pic"));
        });
    }

    @Test
    public void editProfileChangesThePasswordAndRefusesSocialAccounts() throws Exception {
        ParseUser user = signedInUser("Password User");
        Edit_Profile profile = start(Edit_Profile.class, new Intent());

        // registration_type is only put on the local user object and not saved; each click is
        // expected to show the refusal that matches the value set just before it.
        user.put("registration_type", "Google");
        click(root(profile), R.id.ripple_password);
        assertEquals("You are using G+ login for this account, password can't be reset.", ((SweetAlertDialog) latestDialog()).getContentText());
        user.put("registration_type", "Facebook");
        click(root(profile), R.id.ripple_password);
        assertEquals("You are using Facebook login for this account, password can't be reset.", ((SweetAlertDialog) latestDialog()).getContentText());
        // Any other registration type, here "PAL", lets the password dialog open.
        user.put("registration_type", "PAL");

        click(root(profile), R.id.ripple_password);
        Dialog dialog = latestDialog();
        type(root(dialog), R.id.pass, "newsecret1");
        type(root(dialog), R.id.cnfrm_pass, "newsecret2");
        click(root(dialog), R.id.ok);
        assertEquals("Password Mismatch, Try Again", ((SweetAlertDialog) latestDialog()).getContentText());
        // A mismatch shows an error alert but leaves the password dialog open so the user can
        // retype.
        assertTrue(dialog.isShowing());

        type(root(dialog), R.id.cnfrm_pass, "newsecret1");
        click(root(dialog), R.id.ok);
        assertFalse(dialog.isShowing());
        // The new password is proven by logging in with it; logIn throws until it works, and the
        // lambda turns that into false so waitFor keeps checking.
        waitFor("the new password on the server", () -> {
            try {
                ParseUser.logIn(user.getUsername(), "newsecret1");
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
