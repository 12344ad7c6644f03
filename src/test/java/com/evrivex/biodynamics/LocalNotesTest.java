package com.evrivex.biodynamics;

import com.evrivex.biodynamics.NoteDBflow.DelNoteData;
import com.evrivex.biodynamics.NoteDBflow.NoteDBflowDataBase;
import com.evrivex.biodynamics.NoteDBflow.NoteData;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The notes kept on the device (DBFlow tables on SQLite): saved offline, read back by day and by
 * "NoteData", sent when the network is back; deletes queued by the server's note id.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotesTest {

    private final String server = TestServer.start();
    private final List<String> callbacks = new ArrayList<>();

    /** As CreateNoteActivity.NoteDataSave does when the upload fails. */
    private void saveOffline(long clock, String uid, String day, String title) {
        FlowManager.getDatabase(NoteDBflowDataBase.class)
                .beginTransactionAsync(databaseWrapper -> {
                    NoteData noteData = new NoteData();
                    noteData.setId((int) clock);
                    noteData.setTabName("NoteData");
                    noteData.setUid(uid);
                    noteData.setImg("");
                    noteData.setTitle(title);
                    noteData.setContent("Notes of " + title);
                    noteData.setMoon("上");
                    noteData.setWeek("星期三");
                    noteData.setDay(day);
                    noteData.setAttr_string("果");
                    noteData.setTimezone("GMT +8");
                    noteData.setLanguage("zh");
                    noteData.setSystem_version("Android 15");
                    noteData.setApp_version("2.1.4");
                    noteData.setEquipment("robolectric");
                    noteData.save(databaseWrapper);
                })
                .success(transaction -> callbacks.add("saved " + title))
                .error((transaction, error) -> callbacks.add("error " + error))
                .build()
                .execute();
    }

    @Test
    public void offlineNotesComeBackByDayAndEachGoesUpWhenTheNetworkIsBack() throws Exception {
        BaseActTest.Screen screen = Robolectric.buildActivity(BaseActTest.Screen.class).setup().get();
        saveOffline(1700000000000L, "7", "2024-05-01", "Riesling");
        saveOffline(1700000001000L, "", "2024-05-02", "Logged out");
        assertEquals("[saved Riesling, saved Logged out]", callbacks.toString());

        List<NoteData> day = screen.NoteDataQuery("2024-05-01");
        assertEquals(1, day.size());
        assertEquals("Riesling", day.get(0).getTitle());
        assertEquals(-807049216, day.get(0).getId());
        List<NoteData> all = screen.NoteDataQuery("NoteData");
        assertEquals(2, all.size());
        assertEquals("Logged out", all.get(1).getTitle());

        // The first note goes up and its row is deleted by id; the server refuses the second
        // (no uid), so it stays.
        screen.registerNetWork();
        for (int i = 0; i < 500 && screen.NoteDataQuery("NoteData").size() == 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        all = screen.NoteDataQuery("NoteData");
        assertEquals(1, all.size());
        assertEquals("Logged out", all.get(0).getTitle());
    }

    @Test
    public void deletesAreQueuedUnderTheServersNoteId() {
        BaseActTest.Screen screen = Robolectric.buildActivity(BaseActTest.Screen.class).setup().get();
        screen.DelNoteDataSave("4711");
        screen.DelNoteDataSave("12");
        List<DelNoteData> queued = screen.DelNoteDataListQuery();
        assertEquals(2, queued.size());
        assertEquals(12, queued.get(0).getId());
        assertEquals(4711, queued.get(1).getId());
    }
}
