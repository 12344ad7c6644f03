/*
 * Drives a bare BaseAct screen under Robolectric against TestServer. A shared recorder collects
 * each callback's outcome, and post waits for the next outcome before it returns. The tests cover
 * three things. The first is how Post routes answers: success, other status, or no server. The
 * second is the profile refresh that a pause and resume triggers, before and after the account is
 * removed. The third is how each saved language choice sets the locale and the weekday names.
 */
package com.evrivex.biodynamics;

import android.app.Application;
import android.util.ArrayMap;

import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * BaseAct, under every screen: its form POST, the login refresh on resume and the language.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActTest {

    /** BaseAct as every screen has it, with nothing added. */
    public static class Screen extends BaseAct {
    }

    /** Before the app first loads HttpURL. */
    private final String server = TestServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    /**
     * Every post call shares this recorder, so results grows by one entry per answered call.
     */
    private final HttpCallBack callBack = recorder(results);

    /** A callback that adds what it is handed (the data, the status, or "fail") to answers. */
    private static HttpCallBack recorder(List<Object> answers) {
        return new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject jsonObject) {
                answers.add(jsonObject);
            }

            @Override
            public void OnOther(StatusBean statusBean) {
                answers.add(statusBean);
            }

            @Override
            public void OnFail() {
                super.OnFail();
                answers.add("fail");
            }
        };
    }

    /**
     * Fields come in key/value pairs, so ("content", "x") becomes {content=x}; an odd count throws
     * on the missing value. It returns the first entry added after the call, not the latest one.
     */
    private Object post(BaseAct screen, String url, String... fields) throws InterruptedException {
        Map<String, String> form = new ArrayMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        int before = results.size();
        screen.Post(screen, url, form, callBack);
        // The callback runs after Post returns, so the test idles until the list grows.
        TestServer.idleUntil(() -> results.size() > before);
        return results.get(before);
    }

    @Test
    public void postReachesOnSucccessForStatus1OnOtherOtherwiseAndOnFailWithoutServer() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // Two calls at once: each answer reaches the callback of its own call.
        List<Object> refused = new ArrayList<>();
        // A blank content gets a status "0" answer, delivered to this separate recorder rather
        // than to results.
        screen.Post(screen, HttpURL.FeedBack, Collections.singletonMap("content", " "), recorder(refused));
        assertTrue(post(screen, HttpURL.FeedBack, "content", "good wine", "source", "5") instanceof JsonObject);
        TestServer.idleUntil(() -> refused.size() > 0);
        assertEquals("0", ((StatusBean) refused.get(0)).getStatus());
        // Only the second call's answer landed in results, which shows that each answer went to
        // its own callback.
        assertEquals(1, results.size());

        int port;
        // The socket closes at the end of the try, so nothing listens on that port and the later
        // POST is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // Set to true first, so the assertion after the failed POST shows that OnFail cleared it.
        Constant.isIntnet = true;
        assertEquals("fail", post(screen, "http://127.0.0.1:" + port + "/", "content", "x"));
        assertFalse(Constant.isIntnet);
    }

    @Test
    public void resumeRefreshesTheLoginAndClearsItOnceTheAccountIsGone() throws Exception {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // The registration answer carries the new uid; the himg value is what the refresh later
        // stores as head_pic.
        JsonObject reg = (JsonObject) post(screen, HttpURL.UserReg, "openid", "fb-7", "log_type", "1", "himg", "h.png");
        String uid = reg.get("uid").getAsString();
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(screen.getApplicationContext());
        prefs.putString("user_id", uid);
        // With IsOne set to "1" the screen treats this as a later start, as CalendarTest's
        // laterStart also does.
        prefs.putString("IsOne", "1");

        // The pause and resume trigger the profile refresh; head_pic changing from empty to
        // "h.png" shows it has finished.
        controller.pause().resume();
        TestServer.idleUntil(() -> "h.png".equals(prefs.getString("head_pic", "")));
        assertEquals(uid, prefs.getString("user_id", ""));
        assertEquals("fb-7", prefs.getString("open_id", ""));
        assertEquals("1", prefs.getString("type", ""));

        // After this call the next refresh finds no account, so the login keys are emptied.
        post(screen, HttpURL.UserRel, "uid", uid, "openid", "fb-7");
        controller.pause().resume();
        // With null as the default, the wait ends only when head_pic is stored as an empty string,
        // not while it is still the earlier value.
        TestServer.idleUntil(() -> "".equals(prefs.getString("head_pic", null)));
        assertEquals("", prefs.getString("user_id", null));
        assertEquals("", prefs.getString("open_id", null));
        assertEquals("", prefs.getString("type", null));
    }

    @Test
    public void languageChoiceSetsTheLocaleAndTheWeekdayNames() {
        // The saved choices map as 2 to English, 1 to Chinese and 0 to the system language, as
        // these assertions show.
        LaunageManager.getInstance(app).saveLanguage(2);
        assertEquals("en", LaunageManager.getSetLanguageLocale(app).getLanguage());
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("en", screen.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Mon.", screen.DataConvert("星期一"));

        LaunageManager.getInstance(app).saveLanguage(1);
        assertEquals("zh", LaunageManager.getSetLanguageLocale(app).getLanguage());
        // A new screen is built so that its resources are created under the newly saved language.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("zh", screen.getResources().getConfiguration().locale.getLanguage());
        assertEquals("星期日", screen.DataConvert("Sun."));

        // Auto follows the system language saved at start, en-US under Robolectric.
        LaunageManager.getInstance(app).saveLanguage(0);
        // With 0 saved, the chosen locale equals the system locale, so under Robolectric the
        // weekday names come out in English.
        assertEquals(LaunageManager.getSystemLocale(app), LaunageManager.getSetLanguageLocale(app));
        assertEquals("Sat.", Robolectric.buildActivity(Screen.class).setup().get().DataConvert("星期六"));
    }
}
