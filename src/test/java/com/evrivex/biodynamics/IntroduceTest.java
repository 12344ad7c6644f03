/*
 * Robolectric tests for the winery and event introduction screens. Each test stores a country and
 * year in shared preferences, then builds the activity and waits for its lists to fill from the
 * test server. It then checks row titles, country chips, tab titles, paging by an upward pull, and
 * the web intent a tapped row starts. The helpers wrap the waiting: a test reads only rows that
 * are already attached, so every assertion follows an idleUntil on the condition it needs.
 */
package com.evrivex.biodynamics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.evrivex.biodynamics.https.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The winery and event introductions (Settings l_layout_7 and l_layout_8) and their older
 * versions, against the stand-in server (English, the system language under Robolectric), on a
 * screen tall enough to show a whole page of rows (shorter where a list has to scroll).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class IntroduceTest {
    /**
     * JUnit makes a new instance for each test method, so this runs before every test's activity
     * is built.
     */
    private final String server = TestServer.start();

    /**
     * The preferences are written with commit(), which is synchronous, before the activity is
     * built, so its onCreate already sees the country and year. setup() takes the activity through
     * create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> screen, String country, String year) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE).edit()
                .putString("CurryCountry", country).putString("CurryYear", year).commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The titles the list shows, once it shows at least the given number of rows. */
    private static List<String> rows(RecyclerView list, int atLeast) throws InterruptedException {
        // Only attached children are read, so on a short screen this returns the visible rows, not
        // every adapter item. That is why the paging tests scroll before reading the last title.
        TestServer.idleUntil(() -> list.getChildCount() >= atLeast);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row layout must hold a TextView with id R.id.id; a row without one throws
            // NullPointerException here.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.id)).getText().toString());
        }
        return titles;
    }

    /** The list of each tab's page, in tab order. */
    private static List<RecyclerView> pages(FragmentActivity screen) throws InterruptedException {
        // The pages are read only once the fragment manager holds exactly two fragments, one per
        // tab.
        TestServer.idleUntil(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            View list = page.getView().findViewById(R.id.rvList);
            // Some pages put the list under rvList, while others use a RecyclerView as their root
            // view. Any other root fails this cast.
            lists.add((RecyclerView) (list != null ? list : page.getView()));
        }
        return lists;
    }

    /** Scrolls the list to its end, then drags a finger up the refresh layout and lets go. */
    private static void pullUp(SmartRefreshLayout layout, RecyclerView list) throws InterruptedException {
        // The list is scrolled to its last item first, and the code waits until it cannot scroll
        // further down. Without this, the drag would scroll the list instead of reaching the
        // refresh layout's load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idleUntil(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All four events share down time t and sit 16 ms apart at x 100. They press at y 300 and
        // move to 250, then to 50, and release there: a 250-pixel drag up.
        float[] ys = {300, 250, 50, 50};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each event goes back to the pool only after it is dispatched.
            e.recycle();
        }
    }

    private static void assertOpens(Activity screen, View row, String type, String id, String title, String from) {
        row.performClick();
        // This pops the intent the click started. If the click started nothing, the next line
        // throws.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path and query are checked, so the server's host does not matter. For type
        // "winery" and id "2", the URL must end with "v4/Article/show.php?type=winery&id=2".
        assertTrue(web.getStringExtra("url").endsWith("v4/Article/show.php?type=" + type + "&id=" + id));
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(from, web.getStringExtra("from"));
    }

    @Test
    public void wineriesShowTheFirstPageAndTheCountries() throws Exception {
        WineryIntroduceAct_V3 screen = start(WineryIntroduceAct_V3.class, "中国", "2025");
        assertEquals(Arrays.asList("Helan Mountain Estate", "Penglai Coast Winery", "North Tianshan Winery", "Chateau du Medoc"),
                rows(screen.findViewById(R.id.recyc), 4));
        assertEquals("Chateau Introduction", ((TextView) screen.findViewById(R.id.tvTitleTop)).getText().toString());
        RecyclerView chips = screen.findViewById(R.id.recyc_top);
        // The chips are "All" followed by three countries, and "All" starts checked.
        assertEquals(4, chips.getChildCount());
        assertEquals("All", ((TextView) chips.getChildAt(0)).getText().toString());
        assertTrue(((Checkable) chips.getChildAt(0)).isChecked());
        assertEquals("France", ((TextView) chips.getChildAt(2)).getText().toString());
    }

    @Test
    public void wineryCountryChipsFilterTheList() throws Exception {
        WineryIntroduceAct_V3 screen = start(WineryIntroduceAct_V3.class, "中国", "2025");
        RecyclerView list = screen.findViewById(R.id.recyc), chips = screen.findViewById(R.id.recyc_top);
        rows(list, 4);
        chips.getChildAt(2).performClick();
        // The code waits for the list to drop to exactly the two French rows before reading them.
        TestServer.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Chateau du Medoc", "Domaine de Beaune"), rows(list, 2));
        assertTrue(((Checkable) chips.getChildAt(2)).isChecked());

        chips.getChildAt(0).performClick();
        // Checking "All" again brings back the four-row first page.
        assertEquals(4, rows(list, 4).size());
    }

    @Test
    @Config(qualifiers = "h600dp")
    public void pullingUpTheWineriesLoadsTheNextPageUntilTheLast() throws Exception {
        WineryIntroduceAct_V3 screen = start(WineryIntroduceAct_V3.class, "中国", "2025");
        RecyclerView list = screen.findViewById(R.id.recyc);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        rows(list, 4);
        pullUp(refresh, list);
        // One pull takes the adapter from four items to six, one further page of two.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());
        rows(list, 1);
        // As with the events: the list stays where it was scrolled to.
        assertTrue(list.canScrollVertically(-1));
        list.scrollToPosition(5);
        TestServer.idleUntil(() -> !list.canScrollVertically(1));
        // After scrolling to position 5, the last attached row is the sixth item.
        assertEquals("Langhe Hills Winery", rows(list, 1).get(list.getChildCount() - 1));

        // A debug toast: BaseApplication turns LogUtil's output off at start.
        LogUtil.DEBUG = true;
        pullUp(refresh, list);
        // The second pull finds no further page. The toast appears only because LogUtil.DEBUG was
        // set above, and the item count stays at six.
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAWineryOpensItsPage() throws Exception {
        WineryIntroduceAct_V3 screen = start(WineryIntroduceAct_V3.class, "中国", "2025");
        RecyclerView list = screen.findViewById(R.id.recyc);
        rows(list, 4);
        // The second row is winery id 2, and this screen sends the "from" extra with its title.
        assertOpens(screen, list.getChildAt(1), "winery", "2", "Penglai Coast Winery", "酒庄推荐");
    }

    @Test
    public void eventTabsShowTheUnderwayAndFinishedEvents() throws Exception {
        ActIntroduceActivity_v2 screen = start(ActIntroduceActivity_v2.class, "中国", "2025");
        TabLayout tabs = screen.findViewById(R.id.tabtitle);
        assertEquals("Underway", tabs.getTabAt(0).getText().toString());
        assertEquals("Finished", tabs.getTabAt(1).getText().toString());
        List<RecyclerView> pages = pages(screen);
        assertEquals(Arrays.asList("Biodynamic Vineyard Open Days"), rows(pages.get(0), 1));
        // With China and 2025, the underway tab has one event and the finished tab has two.
        assertEquals(Arrays.asList("Yantai Wine Festival", "Champagne Day Tasting"), rows(pages.get(1), 2));
    }

    @Test
    @Config(qualifiers = "h600dp")
    public void pullingUpTheFinishedEventsLoadsMore() throws Exception {
        // Germany in 2023 gives a finished list of four rows that grows to five after a pull.
        ActIntroduceActivity_v2 screen = start(ActIntroduceActivity_v2.class, "德国", "2023");
        RecyclerView finished = pages(screen).get(1);
        assertEquals(4, rows(finished, 4).size());
        // On the finished page, the refresh layout is the list's direct parent.
        pullUp((SmartRefreshLayout) finished.getParent(), finished);
        TestServer.idleUntil(() -> finished.getAdapter().getItemCount() == 5);
        rows(finished, 1);
        // The list stays where it was scrolled to; the new row comes in below.
        assertTrue(finished.canScrollVertically(-1));
        finished.scrollToPosition(4);
        TestServer.idleUntil(() -> !finished.canScrollVertically(1));
        assertEquals("Franconia Autumn Tasting", rows(finished, 1).get(finished.getChildCount() - 1));
    }

    @Test
    public void tappingAnEventOpensItsPage() throws Exception {
        ActIntroduceActivity_v2 screen = start(ActIntroduceActivity_v2.class, "中国", "2025");
        RecyclerView underway = pages(screen).get(0);
        rows(underway, 1);
        assertOpens(screen, underway.getChildAt(0), "activity", "1", "Biodynamic Vineyard Open Days", "活动推荐");
    }

    @Test
    public void olderEventScreenShowsBothTabsAndOpensARow() throws Exception {
        ActIntroduceActivity screen = start(ActIntroduceActivity.class, "中国", "2025");
        List<RecyclerView> pages = pages(screen);
        assertEquals("Biodynamic Vineyard Open Days", rows(pages.get(0), 1).get(0));
        assertEquals("Beijing International Wine Fair", rows(pages.get(1), 1).get(0));
        // The older screen sends the title in Chinese, not the English row text, and sets no
        // "from" extra, so the extra reads null.
        assertOpens(screen, pages.get(0).getChildAt(0), "activity", "1", "生物动力法葡萄园开放日", null);
    }

    @Test
    public void olderWineryScreenShowsHomeAndAbroadAndOpensARow() throws Exception {
        WineryIntroduceAct screen = start(WineryIntroduceAct.class, "中国", "2025");
        assertEquals("酒庄介绍", ((TextView) screen.findViewById(R.id.tv_title_top)).getText().toString());
        List<RecyclerView> pages = pages(screen);
        // The first tab shows three wineries; the second begins with the French one, id 4.
        assertEquals(3, rows(pages.get(0), 3).size());
        assertEquals("Chateau du Medoc", rows(pages.get(1), 1).get(0));
        assertOpens(screen, pages.get(1).getChildAt(0), "winery", "4", "梅多克城堡", null);
    }

    @Test
    public void secondWineryScreenShowsItsPagedTabsAndOpensARow() throws Exception {
        WineryIntroduceAct_V2 screen = start(WineryIntroduceAct_V2.class, "中国", "2025");
        List<RecyclerView> pages = pages(screen);
        assertEquals(3, rows(pages.get(0), 3).size());
        assertEquals(Arrays.asList("Chateau du Medoc", "Domaine de Beaune", "Langhe Hills Winery"), rows(pages.get(1), 3));
        // Unlike the older screens, this version sends the "from" extra.
        assertOpens(screen, pages.get(0).getChildAt(0), "winery", "1", "贺兰山酒庄", "酒庄推荐");

        // A page's view made anew, as a pager does that detaches a page and attaches it again.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // commitNow() runs the transaction at once, so each fragment's view is destroyed and
            // recreated before the pages are read again. The new lists must show the same rows.
            screen.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commitNow();
        }
        pages = pages(screen);
        assertEquals(3, rows(pages.get(0), 3).size());
        assertEquals(Arrays.asList("Chateau du Medoc", "Domaine de Beaune", "Langhe Hills Winery"), rows(pages.get(1), 3));
    }
}
