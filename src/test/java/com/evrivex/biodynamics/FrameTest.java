package com.evrivex.biodynamics;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameTest {
    @Test
    public void manifestAndResourcesLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(app.getString(R.string.facebook_app_id), info.metaData.getString("com.facebook.sdk.ApplicationId"));
    }
}
