/*
 * Robolectric tests with native graphics cover tasting notes against the test server. Each test
 * first registers its own openid, so its notes stay apart from other tests'. Notes are made by
 * opening CreateNoteActivity for a day, typing into the card that holds the save button and
 * tapping it; the adapter's count is then one more than the notes, since that card is included.
 * Network toggles check that notes and deletions kept on the device go out after registerNetWork.
 * The sharing test renders cards to JPEG files and compares their widths with the shown views.
 */
package com.evrivex.biodynamics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tasting notes: created on a day's card pager (CreateNoteActivity, opened as DetailsActivity's
 * ivBtn opens it), kept on the device while offline, deleted, listed by year
 * (MySampleWineNote_v2_Activity) and shared as pictures (UserShareCardActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesTest {
    /**
     * The date line a card shows for this day is asserted as DAY + " Sun. GMT+8".
     */
    private static final String DAY = "2024-05-12";
    private final String server = TestServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void online() {
        // The network is restored even when a test fails while offline, so the next test does not
        // start without it.
        TestServer.network(true);
    }

    @Test
    public void aNoteNeedsTextOrAPictureAndIsSentAndShownAsACard() throws Exception {
        login("note-create");
        CreateNoteActivity a = open(DAY);
        submit(a, "Riesling", "");
        // A title with no content and no picture is refused with a toast, and nothing is sent.
        assertEquals(app.getString(R.string.toast_messsage_content), ShadowToast.getTextOfLatestToast());

        // The next request to the insert path fails. The returned flag lets the test wait for that
        // failure before tapping save again.
        AtomicBoolean failed = TestServer.failNext("/v4/note/ins.php");
        submit(a, "Riesling", "Stone fruit, \"dry\"");
        TestServer.idleUntil(failed::get);
        submit(a, "Riesling", "Stone fruit, \"dry\"");
        // Two cards means the save card plus the one note that was sent.
        TestServer.idleUntil(() -> count(a) == 2);
        View card = page(a.mViewPager, R.id.tvTitle, "Riesling");
        // The card shows the content with its double quotes removed.
        assertEquals("Stone fruit, dry", text(card, R.id.tvContent));
        assertEquals(DAY + " Sun. GMT+8", text(card, R.id.tvDate));
        // These lines come from the Attr and Moon extras that open() passes, not from the server.
        assertEquals("GOOD", text(card, R.id.tvDateInfo));
        assertEquals("First quarter", text(card, R.id.tvDateItem));
        // A fresh screen loads the day from the server. A count of 2 shows that neither the
        // refused save nor the failed request stored a note.
        assertEquals("the title alone was not sent", 2, count(open(DAY)));
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedWithTheNoteAndShownOnItsCard() throws Exception {
        login("note-album");
        CreateNoteActivity a = open(DAY);
        // Tapping the album button on the save card starts a GET_CONTENT intent for a result.
        page(a.mViewPager, R.id.rlAlbum, null).findViewById(R.id.rlAlbum).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(app.getFilesDir(), "vineyard.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG is written, so the uploaded bytes can be compared with the file
            // later.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked file's Uri is returned as the result, and the save card then shows the image
        // preview.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, page(a.mViewPager, R.id.ivCreatImg, null).findViewById(R.id.ivCreatImg).getVisibility());

        // With a picture attached, an empty title and empty content are enough to save.
        submit(a, "", "");
        TestServer.idleUntil(() -> count(a) == 2);
        // Index 0 is the save card, so index 1 is the new note. The bytes served from its image
        // URL must equal the file, which shows the upload was not altered.
        try (InputStream in = new URL(a.noteCardAdapter.getList().get(1).getImg()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }
        page(a.mViewPager, R.id.myRoundLayout, null); // the card with the picture
    }

    @Test
    public void offlineANoteIsKeptOnTheDeviceShownAndUploadedOnceTheNetworkIsBack() throws Exception {
        login("note-offline");
        // The network goes off before the screen opens, so both the day's load and the save run
        // offline.
        TestServer.network(false);
        CreateNoteActivity a = open(DAY);
        submit(a, "Cellar", "No signal down here");
        TestServer.idleUntil(() -> count(a) == 2);
        assertEquals("No signal down here", text(page(a.mViewPager, R.id.tvTitle, "Cellar"), R.id.tvContent));
        // The offline note is kept in the device store under "NoteData" with its day.
        assertEquals(DAY, a.NoteDataQuery("NoteData").get(0).getDay());
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app);
        String uid = prefs.getString("user_id", "");
        // The user id is cleared only for this one save, then restored, so exactly one of the two
        // kept notes is refused when the network returns.
        prefs.putString("user_id", ""); // a note kept while logged out, which the server refuses
        submit(a, "", "Logged out");
        TestServer.idleUntil(() -> count(a) == 3);
        prefs.putString("user_id", uid);

        TestServer.network(true);
        // This call is what starts the upload of kept notes. Waiting for one note to remain shows
        // the refused note stays on the device while the other reaches the server, as the fresh
        // screen at index 1 confirms.
        a.registerNetWork();
        TestServer.idleUntil(() -> a.NoteDataQuery("NoteData").size() == 1);
        assertEquals("Logged out", a.NoteDataQuery("NoteData").get(0).getContent());
        assertEquals("No signal down here", open(DAY).noteCardAdapter.getList().get(1).getContent());

        delete(a.mViewPager, "Logged out"); // on the device; the day then comes from the server
        // Three cards become two as the device-only note goes.
        TestServer.idleUntil(() -> count(a) == 2);
        delete(a.mViewPager, "No signal down here");
        TestServer.idleUntil(() -> count(a) == 1);
        // A fresh open shows only the save card, so the server no longer has a note for the day.
        assertEquals(1, count(open(DAY)));
    }

    @Test
    public void aNoteIsDeletedOnlineAndOfflineTheDeleteWaitsForTheNetwork() throws Exception {
        login("note-delete");
        CreateNoteActivity a = open(DAY);
        submit(a, "One", "first");
        TestServer.idleUntil(() -> count(a) == 2);
        submit(a, "Two", "second");
        TestServer.idleUntil(() -> count(a) == 3);

        // The first delete request fails and the card stays. The retry removes it, and the note
        // titled "One" no longer appears.
        AtomicBoolean failed = TestServer.failNext("/v4/note/del.php");
        delete(a.mViewPager, "first");
        TestServer.idleUntil(failed::get);
        delete(a.mViewPager, "first");
        TestServer.idleUntil(() -> count(a) == 2);
        assertNull(find(a.mViewPager, R.id.tvTitle, "One"));

        TestServer.network(false);
        delete(a.mViewPager, "second");
        // Offline, the card goes at once and one deletion is queued on the device. Once the
        // network is back, the queue empties, and the fresh open confirms the server deleted it
        // too.
        TestServer.idleUntil(() -> count(a) == 1 && a.DelNoteDataListQuery().size() == 1);
        TestServer.network(true);
        a.registerNetWork();
        TestServer.idleUntil(() -> a.DelNoteDataListQuery().isEmpty());
        assertEquals(1, count(open(DAY)));
    }

    @Test
    public void myNotesOpenedOfflineAreDeletedOnTheServerOnceItAnswersAgain() throws Exception {
        login("note-back-online");
        // This note is saved while online, so it exists on the server before the offline part
        // starts.
        add(DAY, "On the server");
        TestServer.network(false);
        CreateNoteActivity a = open(DAY);
        submit(a, "", "Kept offline");
        TestServer.idleUntil(() -> count(a) == 2);
        a.findViewById(R.id.ll_title_right).performClick();
        // The title bar's right button starts the notes list. The activity is built with the
        // intent it started, so any extras it carries arrive.
        MySampleWineNote_v2_Activity m = Robolectric.buildActivity(MySampleWineNote_v2_Activity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> m.mViewPager.getAdapter() != null);

        TestServer.network(true);
        delete(m.mViewPager, "Kept offline"); // on the device; the year then comes from the server
        // After the device-only note is deleted, the screen reloads the year, and the server's
        // note must appear on a card again.
        TestServer.idleUntil(() -> find(m.mViewPager, R.id.tvContent, "On the server") != null);
        AtomicBoolean failed = TestServer.failNext("/v4/note/del.php");
        delete(m.mViewPager, "On the server");
        TestServer.idleUntil(failed::get);
        delete(m.mViewPager, "On the server");
        // The test waits for llTop to show after the second, successful delete. The fresh open
        // then confirms no note is left for the day.
        TestServer.idleUntil(() -> m.llTop.getVisibility() == View.VISIBLE);
        assertEquals(1, count(open(DAY)));
    }

    @Test
    public void myNotesAreListedByYearAndAnotherYearCanBeChosen() throws Exception {
        login("note-years");
        // The current year is read at run time, so the first note always falls in the year the
        // screen shows first.
        String year = DateUtil.getYear();
        add(year + "-01-02", "This year");
        add("2023-03-04", "Last vintage");
        MySampleWineNote_v2_Activity m = Robolectric.buildActivity(MySampleWineNote_v2_Activity.class).setup().get();
        TestServer.idleUntil(() -> m.mViewPager.getAdapter() != null);
        assertEquals(3, m.mViewPager.getAdapter().getCount());
        // The summary page counts both notes, while the current year's page counts only its one
        // note.
        View summary = page(m.mViewPager, R.id.tvWineListData, "You have recorded 2 wine tasting notes");
        page(m.mViewPager, R.id.tvContent, "This year");
        assertEquals("1", text(page(m.mViewPager, R.id.tvYear, year), R.id.tvNotNum));

        ListView years = summary.findViewById(R.id.lvData);
        // The summary's year list has one row for each year with notes.
        assertEquals(2, years.getAdapter().getCount());
        // The row is built straight from the adapter, then clicked, to choose 2023.
        View row = years.getAdapter().getView(1, null, years);
        assertEquals("2023 Year", text(row, R.id.tvYear));
        row.performClick();
        TestServer.idleUntil(() -> find(m.mViewPager, R.id.tvContent, "Last vintage") != null);
        // After switching to 2023, the pager still has three pages, and the year page counts
        // 2023's single note.
        assertEquals(3, m.mViewPager.getAdapter().getCount());
        assertEquals("1", text(page(m.mViewPager, R.id.tvYear, "2023"), R.id.tvNotNum));
    }

    @Test
    public void theYearAndANoteAreSavedAsPicturesAndSharedToWeChatAndFacebook() throws Exception {
        login("note-share");
        add(DateUtil.getYear() + "-02-03", "Cherry and earth");
        MySampleWineNote_v2_Activity m = Robolectric.buildActivity(MySampleWineNote_v2_Activity.class).setup().get();
        TestServer.idleUntil(() -> m.mViewPager.getAdapter() != null);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // DCIM is created first so the saved picture has a folder. The picture is then looked for
        // in its swdlf subfolder.
        dcim.mkdirs();

        page(m.mViewPager, R.id.tvNotNum, "1").findViewById(R.id.ivPreserve).performClick();
        UserShareCardActivity year = share(shadowOf(app).getNextStartedActivity());
        year.findViewById(R.id.tvConserve).performClick();
        // The clock is advanced by 300 ms so work the tap posted with a delay runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        File[] saved = new File(dcim, "swdlf").listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // The saved JPEG is as wide as the card's scroll view, which shows the whole width was
        // rendered. Native graphics mode is what lets real bitmaps be drawn and decoded.
        assertEquals(year.scrollView.getWidth(), BitmapFactory.decodeStream(new FileInputStream(saved[0])).getWidth());

        ShareApps.install(app);
        page(m.mViewPager, R.id.tvContent, "Cherry and earth").findViewById(R.id.ivPreserve).performClick();
        UserShareCardActivity note = share(shadowOf(app).getNextStartedActivity());
        note.findViewById(R.id.tvWX).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        // The share must go to that package's activity, with an image path extra pointing at a
        // file as wide as the card.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        String picture = toWeChat.getStringExtra("_wximageobject_imagePath");
        assertEquals(note.scrollView.getWidth(), BitmapFactory.decodeStream(new FileInputStream(picture)).getWidth());

        // The token expires an hour from now (3600_000 ms), so it is current when the share button
        // is tapped. The tap must then start FacebookActivity.
        AccessToken.setCurrentAccessToken(new AccessToken("token", FacebookSdk.getApplicationId(), "1", null, null, null,
                new Date(System.currentTimeMillis() + 3600_000L), null, null));
        note.findViewById(R.id.tvFacebook).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(FacebookActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private UserShareCardActivity share(Intent intent) {
        // The intent's target is checked before the activity is built from it, so its extras reach
        // the share screen.
        assertEquals(UserShareCardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserShareCardActivity.class, intent).setup().get();
    }

    private void login(String openid) throws Exception {
        // A bare screen is built only to use its Post method for the registration request.
        BaseActTest.Screen screen = Robolectric.buildActivity(BaseActTest.Screen.class).setup().get();
        Map<String, String> form = new ArrayMap<>();
        form.put("openid", openid);
        form.put("log_type", "1");
        // The uid is held in a one-element array because the anonymous callback can only capture
        // effectively final locals.
        String[] uid = new String[1];
        screen.Post(screen, HttpURL.UserReg, form, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject json) {
                uid[0] = json.get("uid").getAsString();
            }

            @Override
            public void OnOther(StatusBean statusBean) {
            }
        });
        TestServer.idleUntil(() -> uid[0] != null);
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app);
        // These three preferences are what the notes screens read to know the user.
        prefs.putString("user_id", uid[0]);
        prefs.putString("open_id", openid);
        prefs.putString("type", "1");
    }

    /** As DetailsActivity's ivBtn opens it for a first-quarter flower day; waits for the day's notes. */
    private CreateNoteActivity open(String day) throws InterruptedException {
        Bundle bundle = new Bundle();
        // These keys carry the day, moon, weekday and attribute that the cards show. The test uses
        // the same values for every day.
        bundle.putString("Data", day);
        bundle.putString("Moon", "上弦月");
        bundle.putString("Week", "星期日");
        bundle.putString("Attr", "花");
        CreateNoteActivity a = Robolectric.buildActivity(CreateNoteActivity.class, new Intent(app, CreateNoteActivity.class).putExtras(bundle)).setup().get();
        // A non-null adapter means the day's notes have loaded. Tests count cards only after this.
        TestServer.idleUntil(() -> a.noteCardAdapter != null);
        return a;
    }

    private void add(String day, String content) throws Exception {
        CreateNoteActivity a = open(day);
        submit(a, "", content);
        // Waiting for two cards assumes the day had no notes before this one.
        TestServer.idleUntil(() -> count(a) == 2);
    }

    /** Fills in the camera card and taps save, past the button's 600 ms guard against double taps. */
    private void submit(CreateNoteActivity a, String title, String content) throws Exception {
        // The card holding the save button is the one with the title and content fields.
        View camera = page(a.mViewPager, R.id.ivSubmit, null);
        ((TextView) camera.findViewById(R.id.etTitle)).setText(title);
        ((TextView) camera.findViewById(R.id.etContent)).setText(content);
        // This is a real sleep, 50 ms past the guard, so back-to-back submits in one test are not
        // dropped.
        Thread.sleep(650);
        camera.findViewById(R.id.ivSubmit).performClick();
    }

    private void delete(ViewGroup pager, String content) {
        page(pager, R.id.tvContent, content).findViewById(R.id.ivDelete).performClick();
        // The delete asks for confirmation, so the dialog's confirm text is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dlg_up_text).performClick();
    }

    private static int count(CreateNoteActivity a) {
        // The count includes the save card, so a day with no notes counts 1.
        return a.noteCardAdapter.getCount();
    }

    /** The card in the pager holding a view id (showing text, unless null). */
    private static View find(ViewGroup pager, int id, String text) {
        // Only pages the pager has attached are searched, so a page it has not created yet is not
        // found. The result is the page itself, not the matching view.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(id);
            // Whenever text is given, the view with that id must be a TextView, or this cast
            // throws.
            if (v != null && (text == null || text.equals(((TextView) v).getText().toString()))) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static View page(ViewGroup pager, int id, String text) {
        View card = find(pager, id, text);
        if (card == null) {
            throw new AssertionError("No card with " + text);
        }
        return card;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is copied one byte at a time until read() returns -1 at its end.
        for (int n; (n = in.read()) >= 0; ) {
            out.write(n);
        }
        return out.toByteArray();
    }
}
