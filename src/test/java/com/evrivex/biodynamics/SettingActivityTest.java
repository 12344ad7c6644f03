/*
 * Robolectric tests that tap SettingActivity's rows by view id and check whatever each tap
 * produces: screens it starts, a confirm dialog, popups, toasts and saved preferences. A field
 * initializer starts the local test server before the test body runs, and the tests share the
 * Application and its SharedPreferencesHelper. The click helpers run the main looper after each
 * tap and return the next started activity, which open() checks by class name before building it.
 * Flows that wait for a server reply poll with TestServer.idleUntil, which gives up after about
 * five seconds.
 */
package com.evrivex.biodynamics;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.share.WBAuthActivity;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.evrivex.biodynamics.view.popview.AbstractWheel;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and what it opens: info pages, language, login and unbinding, feedback, sharing the app, web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Before the app first loads HttpURL. */
    private final String server = TestServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app);

    /**
     * Each call builds and resumes a new SettingActivity, so tests that reopen settings see a
     * fresh screen.
     */
    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The search starts at the window's decor view, so any id in the activity's layout is found.
     */
    private Intent click(Activity screen, int id) {
        return click(screen.getWindow().getDecorView(), id);
    }

    /** Clicks a view and runs the looper (ButterKnife takes the next click only after that). */
    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent from the queue and returns null when the tap
        // started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The class is checked before building so that a wrong target fails here with both names,
        // and a null intent fails with a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The popup is read only after click() has run the looper, so the window the tap showed is the
     * latest one.
     */
    private PopupWindow popup(Activity screen, int id) {
        click(screen, id);
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The rows the other tests do not open: share 3, language 4, account 5, feedback 6, partners 9, privacy 11. */
    @Test
    public void everyEntryReachesItsScreen() {
        SettingActivity screen = settings();
        assertEquals("Setting", text(screen, R.id.tvTitleTop));
        // The about row must show the text from the biody_info_text string resource.
        assertEquals(app.getString(R.string.biody_info_text), text(open(BiodyInfoActivity.class, click(screen, R.id.l_layout_1)), R.id.tv_info));
        // matches() covers the whole string and '.' does not match a newline, so the text must be
        // exactly two lines: "Biodynamic Calendar", then one line ending in the build's version
        // name.
        assertTrue(text(open(InfoActivity.class, click(screen, R.id.l_layout_2)), R.id.tv_info).matches("Biodynamic Calendar\n.*" + BuildConfig.VERSION_NAME));
        open(WineryIntroduceAct_V3.class, click(screen, R.id.l_layout_7));
        open(ActIntroduceActivity_v2.class, click(screen, R.id.l_layout_8));
        open(UserLoginActivity.class, click(screen, R.id.l_layout_10)); // my notes, logged out
        // The left title button must finish settings.
        click(screen, R.id.imb_title_left);
        assertTrue(screen.isFinishing());
    }

    /** Picks a wheel item in the language popup; the app restarts at MainActivity. */
    private MainActivity chooseLanguage(int item) throws InterruptedException {
        SettingActivity screen = settings();
        // Row 4 opens the language wheel as a popup.
        PopupWindow wheel = popup(screen, R.id.l_layout_4);
        ((AbstractWheel) wheel.getContentView().findViewById(R.id.spinner)).setCurrentItem(item);
        wheel.getContentView().findViewById(R.id.tv_pop_ok).performClick();
        // Confirming the language closes settings before MainActivity is started.
        assertTrue(screen.isFinishing());
        MainActivity main = open(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // MainActivity's list fills from a server reply, so the helper waits for rows before
        // reading the weekday text.
        TestServer.idleUntil(() -> main.listview.getCount() > 0);
        return main;
    }

    /** MainActivity's today button and the first day's weekday. */
    private static String texts(MainActivity main) {
        // The result reads "<today button> <weekday>", for example "Today Mon.", with a space
        // between the two parts.
        return text(main, R.id.tv_today) + " " + ((TextView) main.listview.getAdapter().getView(0, null, main.listview)
                .findViewById(R.id.tv_calendar_week)).getText();
    }

    @Test
    public void languageSwitchesToEnglishAndBackAfterTheRestart() throws Exception {
        // Stored before the restart; the test does not read this key back.
        prefs.putString("IsOne", "1");
        // Language 1 is saved first, so the app starts this test in the state that wheel item 0
        // produces.
        LaunageManager.getInstance(app).saveLanguage(1);
        // The English form is "Today", a capitalised weekday and an optional full stop.
        assertTrue(texts(chooseLanguage(1)).matches("Today [A-Z][a-z]+\\.?"));
        // Wheel item 1 is stored as language 2, and item 0 is stored as 1 below, so the saved
        // value is the wheel index plus one.
        assertEquals(2, LaunageManager.getInstance(app).getSelectLanguage());
        assertEquals("Setting", text(settings(), R.id.tvTitleTop));
        // In English the wheel reads CHINESE, ENGLISH, AUTO, with the current choice picked.
        AbstractWheel wheel = popup(settings(), R.id.l_layout_4).getContentView().findViewById(R.id.spinner);
        // The wheel reopens on English, which is index 1.
        assertEquals(1, wheel.getCurrentItem());
        // The wheel's first child holds the row views, and its second row, index 1, is labelled
        // ENGLISH.
        assertEquals("ENGLISH", ((TextView) ((ViewGroup) wheel.getChildAt(0)).getChildAt(1).findViewById(R.id.tv_pop_wheel_name)).getText().toString());
        // Back in Chinese, the text must be the Chinese word for today followed by 星期 and exactly
        // one more character.
        assertTrue(texts(chooseLanguage(0)).matches("今天 星期."));
        assertEquals(1, LaunageManager.getInstance(app).getSelectLanguage());
        assertEquals("设置", text(settings(), R.id.tvTitleTop));
    }

    @Test
    public void facebookLoginRegistersTheProfileFacebookGives() throws Exception {
        UserLoginActivity login = open(UserLoginActivity.class, click(settings(), R.id.l_layout_5));
        // The Facebook button hands control to the SDK's FacebookActivity, which is not run here.
        assertEquals("com.facebook.FacebookActivity", click(login, R.id.tvFacebook).getComponent().getClassName());
        // What the SDK holds once Facebook has logged the user in.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", app.getString(R.string.facebook_app_id), "fb-1001",
                Collections.singletonList("public_profile"), null, null, null, null, null));
        // Once both the token and the profile are set, the login screen goes on to register with
        // the server.
        Profile.setCurrentProfile(new Profile("fb-1001", "Ann", null, "Lee", "Ann Lee", null));
        // The login screen finishes only after registration has answered, so the preferences below
        // are filled in by then.
        TestServer.idleUntil(login::isFinishing);
        assertEquals("Ann Lee", prefs.getString("user_name", ""));
        assertEquals("fb-1001", prefs.getString("open_id", ""));
        // user_id comes from the server's reply, so only its presence is checked.
        assertFalse(prefs.getString("user_id", "").isEmpty());
    }

    @Test
    public void weChatLoginRegistersTheCodeAndSettingsShowsTheBoundAccount() throws Exception {
        SettingActivity screen = settings();
        // The account label is empty while nothing is bound.
        assertEquals("", text(screen, R.id.tvImg));
        ShareApps.weChatLogin(app, "wx-code-7");
        // WeChat logins are saved with type "2".
        assertEquals("2", prefs.getString("type", ""));
        assertEquals("wx-code-7", prefs.getString("open_id", ""));
        // The screen built before the login updates its label without being rebuilt.
        assertEquals(app.getString(R.string.tv_account_binding_yes), text(screen, R.id.tvImg));
    }

    @Test
    public void weiboLoginWithoutTheWeiboAppSaysSoAndCloses() {
        // No share targets are installed in this test, so the Weibo app is missing.
        UserLoginActivity login = open(UserLoginActivity.class, click(settings(), R.id.l_layout_5));
        // WBAuthActivity finishes as soon as it starts.
        assertTrue(open(WBAuthActivity.class, click(login, R.id.tvWeiBo)).isFinishing());
        assertEquals(app.getString(R.string.weibo_not_installed), ShadowToast.getTextOfLatestToast());
        // The login screen behind it closes as well.
        assertTrue(login.isFinishing());
    }

    @Test
    public void boundAccountShowsAndUnbindingClearsIt() throws Exception {
        // The account is bound before settings is built, so the screen opens already showing it.
        ShareApps.weChatLogin(app, "wx-code-8");
        SettingActivity screen = settings();
        assertEquals(app.getString(R.string.tv_account_binding_yes), text(screen, R.id.tvImg));
        // With an account bound, row 5 asks to unbind instead of opening the login screen.
        click(screen, R.id.l_layout_5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.promptDialog_message), text(dialog, R.id.tv_dlg_message_text));
        // The up button confirms the unbinding.
        dialog.findViewById(R.id.tv_dlg_up_text).performClick();
        // The dialog closes only after the server has answered the unbind request.
        TestServer.idleUntil(() -> !dialog.isShowing());
        assertEquals("", text(screen, R.id.tvImg));
        // With a null default, these checks prove each key was set to an empty string rather than
        // removed.
        assertEquals("", prefs.getString("user_id", null));
        assertEquals("", prefs.getString("open_id", null));
        assertEquals("", prefs.getString("type", null));
        // Once unbound, row 5 opens the login screen again.
        open(UserLoginActivity.class, click(screen, R.id.l_layout_5));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, click(settings(), R.id.l_layout_6));
        // The feedback screen hides the right-hand title button.
        assertEquals(View.GONE, feedback.findViewById(R.id.ll_title_right).getVisibility());
        click(feedback, R.id.btnUpLoad);
        // An empty message is refused with a toast asking for feedback text, and the screen stays
        // open.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.etContent)).setText("More moon phases, please");
        click(feedback, R.id.btnUpLoad);
        // After a successful upload the screen closes and a thank-you toast follows.
        TestServer.idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppIsSharedToWeChatAndFacebook() throws Exception {
        // Installs WeChat and Weibo packages and grants internet access, so the share entries have
        // targets.
        ShareApps.install(app);
        SettingActivity screen = settings();
        // Row 3 opens the share sheet, and its WeChat entry starts an intent aimed at the WeChat
        // package.
        Intent toWeChat = click(popup(screen, R.id.l_layout_3).getContentView(), R.id.ll_share_weixin);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The SDK request is rebuilt from the intent's extras so its fields can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        // The share goes to a chat session rather than to Moments.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://www.app-vendor.example/app/biodynamics/en/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The share sheet is opened again through row 3 for the second entry.
        Intent toFacebook = click(popup(screen, R.id.l_layout_3).getContentView(), R.id.ll_share_facebook);
        assertEquals("com.facebook.FacebookActivity", toFacebook.getComponent().getClassName());
        // The Facebook share link is checked by searching the extras' toString text.
        assertTrue(toFacebook.getExtras().toString().contains("link=www.app-vendor.example/app/biodynamics/en/android.html"));
    }

    /** What the server answers for the page a WebActivity loads. */
    private static String page(WebActivity web) throws IOException {
        // The test fetches the URL the WebView last loaded straight from the server and reads the
        // whole body as one token through the \A delimiter; an empty body makes next() throw.
        try (Scanner in = new Scanner(new URL(shadowOf(web.webView).getLastLoadedUrl()).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void partnersAndPrivacyPagesOpen() throws IOException {
        SettingActivity screen = settings();
        WebActivity partners = open(WebActivity.class, click(screen, R.id.l_layout_9));
        // The partners page URL is the HttpURL constant with "&language=en" appended.
        assertEquals(HttpURL.Cooperative_partner + "&language=en", shadowOf(partners.webView).getLastLoadedUrl());
        assertTrue(page(partners).contains("<li>Helan Mountain Estate"));
        WebActivity privacy = open(WebActivity.class, click(screen, R.id.l_layout_11));
        // The privacy page URL is the HttpURL constant with "en/" appended.
        assertEquals(HttpURL.Privacy_Policy + "en/", shadowOf(privacy.webView).getLastLoadedUrl());
        assertTrue(page(privacy).contains("<h1>Privacy Policy</h1>"));
    }
}
