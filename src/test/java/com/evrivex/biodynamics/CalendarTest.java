/*
 * Runs MainActivity and its lead-in screens under Robolectric against TestServer. The first start
 * goes MainActivity, then the guide, then the place list, then the calendar; a located place also
 * leads to the calendar. Setting IsOne to "1" gives a later start, where MainActivity stays open
 * and shows this year's rows. The helpers build each screen from the intent the previous screen
 * started, and wait until the list has rows. Several scenarios then tap or touch the calendar.
 */
package com.evrivex.biodynamics;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.biodynamics.bean.CountryModel;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.evrivex.biodynamics.view.popview.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the year calendar (MainActivity) against the stand-in server: first run through
 * the guide and the place list, later starts, the year wheel, today, a day.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Read once, when the class loads, and compared with the first row's date and the saved
     * CurryYear.
     */
    private static final String THIS_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front so the place screen can read the last known
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * If idleUntil returns while done is still false, the assertion fails here rather than at a
     * later step.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        TestServer.idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * The intent must name the expected class, so a wrong next screen fails here before anything
     * is built.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity shown(MainActivity main) throws InterruptedException {
        // The adapter is set only after data arrives, so both null and an empty list mean not
        // ready yet.
        await(() -> main.listview.getAdapter() != null && main.listview.getAdapter().getCount() > 0);
        return main;
    }

    private static DataModel day(MainActivity main, int position) {
        return (DataModel) main.listview.getAdapter().getItem(position);
    }

    private MainActivity laterStart() throws InterruptedException {
        SharedPreferencesHelper.getInstance(app).putString("IsOne", "1");
        // The preference is saved before the activity is built, so MainActivity sees a later start
        // and does not finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        return shown(main);
    }

    @Test
    public void firstStartGoesGuideThenPlaceListThenCalendar() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without IsOne, MainActivity finishes at once and starts the guide instead.
        assertTrue(launcher.isFinishing());
        NewbieGuideActivity guide = start(NewbieGuideActivity.class, shadowOf(launcher).getNextStartedActivity());
        ((ViewPager) guide.findViewById(R.id.image_slide_page)).setCurrentItem(3);
        guide.findViewById(R.id.btn_newbie).performClick();
        CountryActivity country = start(CountryActivity.class, shadowOf(guide).getNextStartedActivity());
        ListView places = country.findViewById(R.id.listview_country);
        int place = 0;
        // Only the first two letters of each adjacent pair are compared, so "Austria" then
        // "Australia" still passes, since "Au" equals "Au".
        for (int p = 1; p < places.getCount(); p++) { // in the order of the English names' first two letters
            String before = ((CountryModel) places.getAdapter().getItem(p - 1)).getEnglishName();
            assertTrue(before.substring(0, 2).compareTo(((CountryModel) places.getAdapter().getItem(p)).getEnglishName().substring(0, 2)) <= 0);
        }
        while (!"St.Petersburg".equals(((CountryModel) places.getAdapter().getItem(place)).getEnCityName())) {
            place++;
        }
        // A click needs a row view, so one is taken from the adapter for that position.
        places.performItemClick(places.getAdapter().getView(place, null, places), place, place);
        MainActivity main = shown(start(MainActivity.class, shadowOf(country).getNextStartedActivity()));
        // The title joins the city and its offset with two spaces, e.g. "St.Petersburg  GMT +3".
        assertEquals("St.Petersburg  GMT +3", main.mTvTitleTop.getText().toString());
        assertEquals(THIS_YEAR + "-01-01", day(main, 0).getDate());
        // CurryYear and CurryCountry are kept in the "SWDLF2018" preferences file, not in
        // SharedPreferencesHelper.
        assertEquals(THIS_YEAR, main.getSharedPreferences("SWDLF2018", 0).getString("CurryYear", ""));
        assertEquals("Russia", main.getSharedPreferences("SWDLF2018", 0).getString("CurryCountry", ""));
    }

    @Test
    public void locatedPlaceLeadsToCalendar() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61); // New Delhi, half an hour off the whole hours
        here.setLongitude(77.21);
        here.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager returns this as the last known GPS fix.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SharedPreferencesHelper.getInstance(app).putString("IsOne", "1");
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class).setup().get();
        TextView zone = country.findViewById(R.id.tv_timezone);
        // The time zone text fills in only once the located place has been looked up.
        await(() -> zone.getText().length() > 0);
        assertEquals("India", ((TextView) country.findViewById(R.id.tv_country_name)).getText().toString());
        country.findViewById(R.id.ll_title_right).performClick(); // saves the located place
        MainActivity main = shown(start(MainActivity.class, shadowOf(country).getNextStartedActivity()));
        // A half-hour offset shows as a decimal, so +5:30 becomes "+5.5".
        assertEquals("India  GMT +5.5", main.mTvTitleTop.getText().toString());
        assertEquals("India", main.getSharedPreferences("SWDLF2018", 0).getString("CurryCountry", ""));
    }

    @Test
    public void laterStartShowsCalendarTodayAndOpensADay() throws Exception {
        MainActivity main = laterStart();
        // DAY_OF_YEAR starts at 1 while row 0 is January 1st, so February 1st (day 32) is row 31.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        // Starting from the top makes the today button actually scroll the list.
        main.listview.setSelection(0);
        main.tv_today.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int first = main.listview.getFirstVisiblePosition();
        assertTrue(first <= today && today <= main.listview.getLastVisiblePosition());
        // getChildAt counts only visible rows, so today's index is offset by the first visible
        // position.
        View row = main.listview.getChildAt(today - first);
        row.findViewById(R.id.imv_calendar_type).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The "POSTION" extra carries the tapped row's index, and "DATA" carries every day of the
        // year.
        assertEquals(today, details.getIntExtra("POSTION", -1));
        assertEquals(THIS_YEAR, details.getStringExtra("CurryYear"));
        List<DataModel> days = details.getParcelableArrayListExtra("DATA");
        assertEquals(main.listview.getAdapter().getCount(), days.size());
    }

    @Test
    public void theMonthBarJumpsToTheMonthAtEachTouch() throws Exception {
        MainActivity main = laterStart();
        // The bar is split into 12 equal slices, and 5.5 slices down lands in the middle of the
        // sixth, June. For example, a height of 600 gives 50 per month and y = 275, inside 250 to
        // 300.
        float june = main.alpha.getMeasuredHeight() / 12f * 5.5f;
        // The jump is done twice from the top, so a second touch must jump again and not only the
        // first one.
        for (int i = 0; i < 2; i++) {
            main.listview.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                main.alpha.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, june, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(THIS_YEAR + "-06-01", day(main, main.listview.getFirstVisiblePosition()).getDate());
        }
    }

    @Test
    public void anotherYearFromTheWheel() throws Exception {
        MainActivity main = laterStart();
        // Opening the year wheel also shows the dimming view_show_pop; confirming hides it again.
        main.sel_year.performClick();
        assertEquals(View.VISIBLE, main.view_show_pop.getVisibility());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // The wheel's positions are taken to follow the comma-separated YearList preference, so
        // the index of "2019" there selects 2019.
        List<String> years = Arrays.asList(SharedPreferencesHelper.getInstance(app).getString("YearList", "").split(","));
        ((AbstractWheel) pop.getContentView().findViewById(R.id.spinner)).setCurrentItem(years.indexOf("2019"));
        pop.getContentView().findViewById(R.id.tv_pop_ok).performClick();
        // The rows reload after the choice, so the test waits for the first row to read
        // "2019-01-01".
        await(() -> "2019-01-01".equals(day(main, 0).getDate()));
        assertEquals(View.GONE, main.view_show_pop.getVisibility());
        assertEquals("2019", main.getCurrYear());
        // 2019 is not a leap year, so it has 365 rows.
        assertEquals(365, main.listview.getAdapter().getCount());
    }
}
