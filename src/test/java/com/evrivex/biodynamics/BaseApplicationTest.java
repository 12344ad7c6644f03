/*
 * Checks the Application that Robolectric builds from the manifest. The assertions show it is the
 * app's own instance and has set up the Facebook SDK, the WeChat API and a writable notes
 * database.
 */
package com.evrivex.biodynamics;

import com.evrivex.biodynamics.NoteDBflow.NoteDBflowDataBase;
import com.evrivex.biodynamics.base.BaseApplication;
import com.facebook.FacebookSdk;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The manifest's Application starts: its SDKs and the notes database are set up in onCreate. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsTheSdksAndDatabases() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.sAppInstance);
        assertTrue(FacebookSdk.isInitialized());
        // No WeChat app is installed under Robolectric, so the API reports it as missing.
        assertFalse(app.getmWxApi().isWXAppInstalled());
        // Opening a writable database fails if FlowManager was never given the note database.
        assertNotNull(FlowManager.getDatabase(NoteDBflowDataBase.class).getWritableDatabase());
    }
}
