/*
 * Reaches DetailsActivity the way a user would: a later start of MainActivity, a tap on a row, and
 * then the intent that the tap started. The pager holds one page per day plus a blank page at each
 * end, so day i sits at item i + 1. The helpers find the page on screen and read the next started
 * intent. The tests cover the page contents, votes after the logins, events and their web page,
 * pulling down to a winery, and sharing a day.
 */
package com.evrivex.biodynamics;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.share.WBShareActivity;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The day detail as a tap on a calendar row opens it, against the stand-in server: its pages,
 * votes, events, the winery behind the pull and sharing a day.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * The base URL that TestServer returns; the expected article and web links are built from it.
     */
    private final String server = TestServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A day type's English name, as the English screens write it. */
    private static String en(String body) {
        // A day's body character picks its name by index: "花" is 0, so Flower, and "空" is 4, so
        // Void.
        return new String[]{"Flower", "Root", "Fruit", "Leaf", "Void"}["花根果叶空".indexOf(body)];
    }

    /** A day of this year that is not today, so the page offers the way back to today. */
    private final int day = DateUtil.getDaysForToday() > 100 ? DateUtil.getDaysForToday() - 60 : DateUtil.getDaysForToday() + 60;

    /** The calendar's days, as the row opening the detail hands them on. */
    private ArrayList<DataModel> days;

    /** Opens the day at index as a tap on its row in the calendar (MainActivity, a later start) does. */
    private DetailsActivity open(int index) throws InterruptedException {
        // With IsOne set to "1", MainActivity shows the calendar instead of starting the guide.
        SharedPreferencesHelper.getInstance(app).putString("IsOne", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleUntil(() -> main.listview.getAdapter() != null && main.listview.getAdapter().getCount() > 0);
        main.listview.setSelection(index);
        // The list needs a short idle after setSelection before its rows are laid out.
        idle(10);
        main.listview.getChildAt(index - main.listview.getFirstVisiblePosition()).findViewById(R.id.imv_calendar_type).performClick();
        Intent details = started();
        // The same list the detail receives, kept so that assertions can compare pages against it.
        days = details.getParcelableArrayListExtra("DATA");
        return Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
    }

    /** The page on screen. */
    private static View page(DetailsActivity a) {
        ViewPager pager = a.findViewById(R.id.pager);
        for (int c = 0; c < pager.getChildCount(); c++) {
            // ViewPager lays pages side by side and scrolls to the current one, so the page whose
            // left edge equals scrollX is on screen.
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(c);
            }
        }
        // No page lines up while a scroll is still in progress, or when the pager has no pages.
        throw new AssertionError("no page on screen");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle(long ms) {
        // Runs the main looper while advancing its clock by ms, so delayed posts and animations
        // get to run.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void swipingShowsEachDaysTypeMoonAndTimesAndTodayLeadsBack() throws Exception {
        DetailsActivity a = open(day);
        ViewPager pager = a.findViewById(R.id.pager);
        // Item days.size() + 1 is the blank page after the last day.
        pager.setCurrentItem(days.size() + 1, false); // the blank page after the last day has nothing to share
        idle(100);
        assertEquals(View.GONE, a.findViewById(R.id.ll_title_right).getVisibility());
        // Item day + 2 shows the day at index day + 1, because of the blank page at the front.
        pager.setCurrentItem(day + 2, false);
        idle(100);

        DataModel d = days.get(day + 1);
        View page = page(a);
        assertEquals(d.getMoonTextEn(), text(page, R.id.tv_moon));
        String[] times = d.getTime().split(",");
        ViewGroup rows = page.findViewById(R.id.r_layout);
        // The page shows one row per "-" separated part of the day's type.
        assertEquals(d.getType().split("-").length, rows.getChildCount());
        for (int r = 0; r < rows.getChildCount(); r++) {
            // When there are fewer times than rows, the last time repeats: 3 rows with times "a,b"
            // read a, b, b.
            assertEquals(times[Math.min(r, times.length - 1)], text(rows.getChildAt(r), R.id.tv_time));
        }
        // Void days are skipped, since there is no star to check.
        if (!"空".equals(d.getBody())) {
            // The expected drawable is named from the English body, e.g. "icon_star_fruit" for 果.
            int star = app.getResources().getIdentifier("icon_star_" + en(d.getBody()).toLowerCase(), "drawable", app.getPackageName());
            assertEquals(star, shadowOf(((ImageView) page.findViewById(R.id.imv_star)).getDrawable()).getCreatedFromResId());
        }

        page.findViewById(R.id.tv_today).performClick();
        // The current item must equal DateUtil.getDaysForToday().
        assertEquals(DateUtil.getDaysForToday(), pager.getCurrentItem());
    }

    @Test
    public void votesNeedALoginAndShowTheCountsTheServerReturns() throws Exception {
        // Logins through WeChat and Weibo while the screens refresh the profile (a later start).
        DetailsActivity a = open(day + 3);
        // Without a logged-in user, voting opens the login screen instead of counting.
        page(a).findViewById(R.id.tvSuitableTasting).performClick();
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());

        ShareApps.weChatLogin(app, "vote-8-yes");
        page(a).findViewById(R.id.tvSuitableTasting).performClick();
        // Each vote button shows its label and count on two lines.
        TestServer.idleUntil(() -> text(page(a), R.id.tvSuitableTasting).equals("Suitable\n1"));
        assertEquals("Suitable\n1", text(page(a), R.id.tvSuitableTasting));
        assertEquals("Not\n0", text(page(a), R.id.tvNotTasting));

        // Emptying user_id leaves the screens without a login, so the next vote needs the Weibo
        // login that follows.
        SharedPreferencesHelper.getInstance(app).putString("user_id", ""); // as unbinding leaves it
        ShareApps.install(app);
        ShareApps.weiboLogin("vote-8-no");
        page(a).findViewById(R.id.tvNotTasting).performClick();
        TestServer.idleUntil(() -> text(page(a), R.id.tvNotTasting).equals("Not\n1"));
        assertEquals("Not\n1", text(page(a), R.id.tvNotTasting));
        assertEquals("Suitable\n1", text(page(a), R.id.tvSuitableTasting));

        // A fresh detail opened while logged out still shows the counts stored on the server.
        SharedPreferencesHelper.getInstance(app).putString("user_id", ""); // logged out: no note days in the answer
        DetailsActivity out = open(day + 3);
        TestServer.idleUntil(() -> text(page(out), R.id.tvNotTasting).equals("Not\n1"));
        assertEquals("Suitable\n1", text(page(out), R.id.tvSuitableTasting));
    }

    @Test
    public void theDaysEventsListAndOneOpensItsPage() throws Exception {
        DetailsActivity a = open(day);
        // The top image opens the event list, passing the page's date under the "日期" extra.
        page(a).findViewById(R.id.ivTop).performClick();
        Intent events = started();
        assertEquals(days.get(day).getDate(), events.getStringExtra("日期"));

        RecommendationAvtivity r = Robolectric.buildActivity(RecommendationAvtivity.class, events).setup().get();
        RecyclerView rv = r.findViewById(R.id.rv);
        TestServer.idleUntil(() -> {
            // The idle runs inside the wait so that RecyclerView can lay out its rows once the
            // data arrives.
            idle(20);
            return rv.getChildCount() > 0;
        });
        assertEquals("Biodynamic Vineyard Open Days", text(rv.getChildAt(0), R.id.tvTitle));
        rv.getChildAt(0).findViewById(R.id.ivPic).performClick();
        Intent web = started();
        assertEquals(server + "v4/Article/show.php?type=activity&id=1", web.getStringExtra("url"));

        WebActivity w = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = w.findViewById(R.id.web);
        // WebActivity appends "&language=en" to the URL it is given.
        assertEquals(web.getStringExtra("url") + "&language=en", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pullingDownOpensTheFeaturedWinery() throws Exception {
        DetailsActivity a = open(day);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(0, false); // also from the blank page before the first day
        View refresh = a.findViewById(R.id.RefreshLayout);
        Intent[] web = new Intent[1];
        // The pull is repeated, with a 500 ms idle before each one, until some activity has been
        // started.
        TestServer.idleUntil(() -> {
            idle(500);
            long t = SystemClock.uptimeMillis();
            // Each pull presses at y=10, moves to 60 and then to 1500, and lifts at 1500.
            for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 1500},
                    {MotionEvent.ACTION_UP, 1500}}) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
            }
            return (web[0] = started()) != null;
        });
        assertEquals("酒庄推荐", web[0].getStringExtra("from"));
        assertTrue(web[0].getStringExtra("url").startsWith(server + "v4/Article/show.php?type=winery&id="));
    }

    @Test
    public void aDayGoesToWeChatMomentsWeiboAndFacebook() throws Exception {
        // Installed before the detail opens, so that the share targets can be found.
        ShareApps.install(app);
        DetailsActivity a = open(day);
        DataModel d = days.get(day);
        // Both WeChat and Facebook share the app's share page for the day, with the date as a
        // query parameter.
        String link = HttpURL.APP_SHARE + "?date=" + d.getDate() + "&";

        // WeChat's scene is 0 for the chat entry and 1 for the moments entry, in that order.
        int scene = 0;
        for (int entry : new int[]{R.id.ll_share_weixin, R.id.ll_share_pengyouquan}) {
            ShareApps.tap(a.findViewById(R.id.ll_title_right));
            ShareApps.tap(ShareApps.entry(entry));
            Intent wechat = started();
            assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
            assertEquals(scene++, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertTrue(wechat.getStringExtra("_wxwebpageobject_webpageUrl").startsWith(link));
        }

        ShareApps.tap(a.findViewById(R.id.ll_title_right));
        ShareApps.tap(ShareApps.entry(R.id.ll_share_weibo));
        // The Weibo entry starts WBShareActivity, and building that activity then starts the Weibo
        // app itself.
        ActivityController<WBShareActivity> wb = Robolectric.buildActivity(WBShareActivity.class, started()).setup();
        Intent weibo = started();
        assertEquals("com.sina.weibo", weibo.getPackage());
        assertTrue(weibo.getStringExtra(Intent.EXTRA_TEXT).contains(" is " + en(d.getBody()) + " Day,Wine tastes "));
        assertFalse(wb.get().isFinishing()); // waits for Weibo's answer
        // An error code of 0 in the reply makes the share screen show "Success" and close.
        wb.newIntent(new Intent().putExtra("_weibo_resp_errcode", 0));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(wb.get().isFinishing());

        ShareApps.tap(a.findViewById(R.id.ll_title_right));
        ShareApps.tap(ShareApps.entry(R.id.ll_share_facebook));
        Intent facebook = started();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The feed's "params" bundle sits inside the METHOD_ARGS extra of the intent that the
        // Facebook SDK started.
        Bundle feed = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertTrue(feed.getString("link").startsWith(link));
    }
}
