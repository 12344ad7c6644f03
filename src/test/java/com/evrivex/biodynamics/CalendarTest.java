package com.evrivex.biodynamics;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrivex.biodynamics.NoteDBflow.NoteDBflowDataBase;
import com.evrivex.biodynamics.NoteDBflow.NoteData;
import com.evrivex.biodynamics.bean.CountryModel;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.evrivex.biodynamics.view.popview.AbstractWheel;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the year calendar (MainActivity) against the stand-in server: first run through
 * the guide and the place list, later starts, the year wheel, today, a day, the offline notes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private static final String THIS_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    private String server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        TestServer.idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity shown(MainActivity main) throws InterruptedException {
        await(() -> main.listview.getAdapter() != null && main.listview.getAdapter().getCount() > 0);
        return main;
    }

    private static DataModel day(MainActivity main, int position) {
        return (DataModel) main.listview.getAdapter().getItem(position);
    }

    private MainActivity laterStart() throws InterruptedException {
        SharedPreferencesHelper.getInstance(app).putString("IsOne", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        return shown(main);
    }

    @Test
    public void firstStartGoesGuideThenPlaceListThenCalendar() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        NewbieGuideActivity guide = start(NewbieGuideActivity.class, shadowOf(launcher).getNextStartedActivity());
        ((ViewPager) guide.findViewById(R.id.image_slide_page)).setCurrentItem(3);
        guide.findViewById(R.id.btn_newbie).performClick();
        CountryActivity country = start(CountryActivity.class, shadowOf(guide).getNextStartedActivity());
        ListView places = country.findViewById(R.id.listview_country);
        int paris = 0;
        while (!"Paris".equals(((CountryModel) places.getAdapter().getItem(paris)).getEnCityName())) {
            paris++;
        }
        places.performItemClick(places.getAdapter().getView(paris, null, places), paris, paris);
        MainActivity main = shown(start(MainActivity.class, shadowOf(country).getNextStartedActivity()));
        assertEquals("巴黎  GMT +1", main.mTvTitleTop.getText().toString());
        assertEquals(THIS_YEAR + "-01-01", day(main, 0).getDate());
        assertEquals(THIS_YEAR, main.getSharedPreferences("SWDLF2018", 0).getString("CurryYear", ""));
        assertEquals("France", main.getSharedPreferences("SWDLF2018", 0).getString("CurryCountry", ""));
    }

    @Test
    public void locatedPlaceLeadsToCalendar() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.07);
        here.setLongitude(7.69);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SharedPreferencesHelper.getInstance(app).putString("IsOne", "1");
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class).setup().get();
        TextView zone = country.findViewById(R.id.tv_timezone);
        await(() -> zone.getText().length() > 0);
        assertEquals("Italy", ((TextView) country.findViewById(R.id.tv_country_name)).getText().toString());
        country.findViewById(R.id.r_layout_local).performClick();
        MainActivity main = shown(start(MainActivity.class, shadowOf(country).getNextStartedActivity()));
        assertEquals("Italy  GMT +1", main.mTvTitleTop.getText().toString());
        assertEquals("Italy", main.getSharedPreferences("SWDLF2018", 0).getString("CurryCountry", ""));
    }

    @Test
    public void laterStartShowsCalendarTodayAndOpensADay() throws Exception {
        MainActivity main = laterStart();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        main.listview.setSelection(0);
        main.tv_today.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int first = main.listview.getFirstVisiblePosition();
        assertTrue(first <= today && today <= main.listview.getLastVisiblePosition());
        View row = main.listview.getChildAt(today - first);
        row.findViewById(R.id.imv_calendar_type).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(today, details.getIntExtra("POSTION", -1));
        assertEquals(THIS_YEAR, details.getStringExtra("CurryYear"));
        List<DataModel> days = details.getParcelableArrayListExtra("DATA");
        assertEquals(main.listview.getAdapter().getCount(), days.size());
    }

    @Test
    public void anotherYearFromTheWheel() throws Exception {
        MainActivity main = laterStart();
        main.sel_year.performClick();
        assertEquals(View.VISIBLE, main.view_show_pop.getVisibility());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        List<String> years = Arrays.asList(SharedPreferencesHelper.getInstance(app).getString("YearList", "").split(","));
        ((AbstractWheel) pop.getContentView().findViewById(R.id.spinner)).setCurrentItem(years.indexOf("2019"));
        pop.getContentView().findViewById(R.id.tv_pop_ok).performClick();
        await(() -> "2019-01-01".equals(day(main, 0).getDate()));
        assertEquals(View.GONE, main.view_show_pop.getVisibility());
        assertEquals("2019", main.getCurrYear());
        assertEquals(365, main.listview.getAdapter().getCount());
    }

    @Test
    public void pendingNotesAreUploadedWhenTheCalendarStarts() throws Exception {
        NoteData note = new NoteData();
        note.setId(7);
        note.setTabName("NoteData");
        note.setUid("u-offline");
        note.setTitle("Offline note");
        note.setContent("written without a network");
        note.setDay(THIS_YEAR + "-03-01");
        note.setWeek("Sat");
        note.setMoon("上");
        note.setTimezone("GMT +8");
        note.setAttr_string("");
        note.setImg("");
        note.setLanguage("en");
        note.setSystem_version("15");
        note.setApp_version("2.1.4");
        note.setEquipment("robolectric");
        note.save(FlowManager.getDatabase(NoteDBflowDataBase.class).getWritableDatabase());
        MainActivity main = laterStart();
        await(() -> main.NoteDataQuery("NoteData").isEmpty());
        try (Scanner answer = new Scanner(new URL(server + "v4/note/lists.php?uid=u-offline&year=" + THIS_YEAR).openStream(), "UTF-8")) {
            assertTrue(answer.useDelimiter("\\A").next().contains("Offline note"));
        }
    }
}
