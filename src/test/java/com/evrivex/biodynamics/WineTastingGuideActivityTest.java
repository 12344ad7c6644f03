/*
 * Robolectric tests of the vintage guide against the local test server. Before each test a user is
 * registered through BaseActTest.Screen's Post and its uid is saved as user_id, so the guide runs
 * as a logged-in user. open() builds a guide, records its controller so that @After can tear it
 * down, and waits for the year wheel to fill. Wheel turns and row swipes are sent as raw touch
 * sequences made slow enough that they end without a fling. Compared pairs are read from the
 * on-screen count and from the "WineTastingGuide_Favorites" preference.
 */
package com.evrivex.biodynamics;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vintage guide (WineTastingGuideActivity), opened as DetailsActivity's ivBtn1 opens it for a
 * logged-in user, with its year wheel, region popup and comparison popup, against the stand-in
 * server (stubs/server/data/scores.json: Bordeaux, Burgundy, Napa; 2010-2020).
 */
@RunWith(RobolectricTestRunner.class)
public class WineTastingGuideActivityTest {

    private final String server = TestServer.start();
    private final SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    /**
     * Every guide built by open() is added here so that close() can tear it down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // The screen is only a host for calling Post.
        BaseActTest.Screen screen = Robolectric.buildActivity(BaseActTest.Screen.class).setup().get();
        Map<String, String> form = new ArrayMap<>();
        form.put("openid", "wtg-1");
        form.put("log_type", "1");
        // A one-element array lets the anonymous callback store the reply.
        JsonObject[] reg = new JsonObject[1];
        screen.Post(screen, HttpURL.UserReg, form, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject jsonObject) {
                reg[0] = jsonObject;
            }

            @Override
            public void OnOther(StatusBean statusBean) {
            }
        });
        TestServer.idleUntil(() -> reg[0] != null);
        prefs.putString("user_id", reg[0].get("uid").getAsString());
    }

    @After
    public void close() {
        // setup() left each guide resumed, so each is paused, stopped and destroyed before the
        // next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private WineTastingGuideActivity open() throws InterruptedException {
        ActivityController<WineTastingGuideActivity> controller = Robolectric.buildActivity(WineTastingGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WineTastingGuideActivity.class)).setup();
        opened.add(controller);
        WineTastingGuideActivity guide = controller.get();
        // The wheel gets children only once scores are loaded; off the network this waits the full
        // five seconds and then returns anyway.
        TestServer.idleUntil(() -> guide.rvList_right.getChildCount() > 0);
        // Runs another 400 ms of main-looper time so posted layout and scrolling work can finish.
        idle(400);
        return guide;
    }

    private static void idle(int ms) {
        // Advances the main looper's clock by ms and runs every task that falls due in that time.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void click(View view) {
        view.performClick();
        // Zero runs only the tasks already due, which includes whatever the click posted.
        idle(0);
    }

    /** Drags across view from (x, y) by dx in small steps, holds still (no fling), lets go and lets it settle. */
    private static void drag(View view, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            int action = i < 20 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // For dx = -300, steps 1 to 10 move 30 pixels each to x - 300, and steps 11 to 20 stay
            // there. That gives 500 ms without movement before the lift at step 20, so no fling
            // velocity is left.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x + dx * Math.min(i, 10) / 10, y, 0));
        }
        idle(1000);
    }

    /** Turns the year wheel by a number of years (positive: later positions come to the middle). */
    private static void turn(WineTastingGuideActivity guide, int years) {
        RecyclerView wheel = guide.rvList_right;
        int slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        // The touch slop is added in the direction of travel because that first stretch does not
        // scroll; for example, width 200, slop 8 and years 2 give dx = -408, a drag to the left.
        drag(wheel, wheel.getWidth() / 2f, 1, -(wheel.getChildAt(0).getWidth() * years + slop * Integer.signum(years)));
    }

    private static String middleYear(WineTastingGuideActivity guide) {
        RecyclerView wheel = guide.rvList_right;
        // The row under the horizontal centre, one pixel from the top, is the year in the middle.
        return ((TextView) wheel.findChildViewUnder(wheel.getWidth() / 2f, 1).findViewById(R.id.tvTitle)).getText().toString();
    }

    private static RecyclerView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Runs the looper so the popup's list is laid out before it is read.
        idle(0);
        return popup.getContentView().findViewById(R.id.rvList);
    }

    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        // The row reads "<area> <year> <score>", for example "Bordeaux 2020 95".
        return ((TextView) row.findViewById(R.id.tvArea)).getText() + " " + ((TextView) row.findViewById(R.id.tvYear)).getText()
                + " " + ((TextView) row.findViewById(R.id.tvFraction)).getText();
    }

    @Test
    public void showsTheScoresFromTheServerAndTheCachedCopyWithoutIt() throws Exception {
        // Off the network on the first start there is nothing to show, and taps do nothing.
        TestServer.network(false);
        // The finally block puts the network back even when an assertion fails, because
        // TestServer's offline state is static and would leak into later tests.
        try {
            WineTastingGuideActivity first = open();
            click(first.tvTitle);
            click(first.ivAdd);
            // The count stays hidden, so the add tap stored nothing.
            assertEquals(View.GONE, first.tvCut.getVisibility());
        } finally {
            TestServer.network(true);
        }
        WineTastingGuideActivity guide = open();
        assertEquals("Bordeaux", guide.tvTitle.getText().toString());
        assertEquals("Medoc & Graves", guide.tvContent_En.getText().toString());
        assertEquals("波尔多", guide.tvContent.getText().toString());
        // A fresh start shows Bordeaux with 2020 in the middle and a score of 95.
        assertEquals("2020", middleYear(guide));
        assertEquals("95", guide.tvFraction.getText().toString());

        // The server answers with an error: the next start shows the copy the first one kept.
        TestServer.failNext("/v4/score/list.php");
        WineTastingGuideActivity cached = open();
        assertEquals("Bordeaux", cached.tvTitle.getText().toString());
        assertEquals("95", cached.tvFraction.getText().toString());
    }

    @Test
    public void scrollingTheWheelShowsThatYearsScore() throws Exception {
        WineTastingGuideActivity guide = open();
        turn(guide, 2);
        // Two positions on from 2020 is 2018.
        assertEquals("2018", middleYear(guide));
        assertEquals("97", guide.tvFraction.getText().toString());
        // Past the wheel's last year it goes on with its first.
        turn(guide, 4);
        // Four more positions from 2018 brings 2014, scored 91.
        assertEquals("2014", middleYear(guide));
        assertEquals("91", guide.tvFraction.getText().toString());
    }

    @Test
    public void pickingAnotherRegionChangesTheScores() throws Exception {
        WineTastingGuideActivity guide = open();
        click(guide.tvTitle);
        RecyclerView regions = popupList();
        // The third row of the region popup, index 2, is Napa.
        assertEquals("Napa", ((TextView) regions.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString());
        click(regions.getChildAt(2));
        // After the pick, the title shows "Napa Valley", not the popup's label, and the popup
        // closes.
        assertEquals("Napa Valley", guide.tvTitle.getText().toString());
        assertEquals("纳帕谷", guide.tvContent.getText().toString());
        assertEquals("85", guide.tvFraction.getText().toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void comparedPairsShowAndGoBySwipeAndByEdit() throws Exception {
        WineTastingGuideActivity guide = open();
        // Adds Bordeaux 2020, then Bordeaux 2019 after one turn, so the count reads 2.
        click(guide.ivAdd);
        turn(guide, 1);
        click(guide.ivAdd);
        assertEquals("2", guide.tvCut.getText().toString());
        // The favourites preference holds a JSON array with one entry per pair.
        assertEquals(2, new JsonParser().parse(prefs.getString("WineTastingGuide_Favorites", "")).getAsJsonArray().size());

        click(guide.tvBtn);
        RecyclerView compared = popupList();
        // Rows are listed in the order the pairs were added.
        assertEquals("Bordeaux 2020 95", row(compared, 0));
        assertEquals("Bordeaux 2019 96", row(compared, 1));

        // Swipe the first row open and tap its delete button.
        View first = compared.getChildAt(0);
        // Starting at 80% of the row's width and dragging half the width to the left opens its
        // right-hand swipe menu.
        drag(compared, first.getWidth() * 0.8f, first.getTop() + 1, -first.getWidth() / 2f);
        // The menu's first child is the delete button.
        click(((ViewGroup) first.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(0));
        // Gives the removal time to finish before the counts are read.
        idle(500);
        assertEquals(1, compared.getAdapter().getItemCount());
        assertEquals("Bordeaux 2019 96", row(compared, 0));
        // The count on the guide follows the list and drops to 1.
        assertEquals("1", guide.tvCut.getText().toString());

        // Edit, mark the row left and delete it: the list is empty, the popup closes and keeps nothing.
        View popup = compared.getRootView();
        // Edit mode lets rows be marked for deletion.
        click(popup.findViewById(R.id.tvEdit));
        // Select all and its cancel rebind the rows; a tap on the row before that is done does nothing.
        popup.findViewById(R.id.tvAll_In).performClick();
        popup.findViewById(R.id.tvAll_In).performClick();
        ((View) compared.getChildAt(0).findViewById(R.id.tvArea).getParent()).performClick();
        Thread.sleep(600); // a row takes one tap in 600 ms
        idle(0);
        // This tap arrives after the wait, so it marks the row.
        click((View) compared.getChildAt(0).findViewById(R.id.tvArea).getParent());
        click(popup.findViewById(R.id.tvDelete));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // With a null default, this proves the favourites preference was set to an empty string
        // rather than removed.
        assertEquals("", prefs.getString("WineTastingGuide_Favorites", null));
        // With no pairs left, the count is hidden.
        assertEquals(View.GONE, guide.tvCut.getVisibility());
    }
}
