/*
 * Checks app start under Robolectric, which builds the manifest's application for each test. That
 * application must be a ProjectApplication with fixed app and CP ids, must register a project
 * named "project", and must have called VivoUnionSDK.initSdk, which shows in the stub's log. The
 * second test reads the game, channel and package ids back through the ChannelApi singleton.
 */
package com.velvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velvonex.api.ChannelApi;
import com.velvonex.common.parse.project.ProjectManager;
import com.velvonex.project.application.ProjectApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** App start and the ids the project gives. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestApplicationCreatesChannelProjectAndVivoSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ProjectApplication);
        assertEquals("105000001", ProjectApplication.APP_ID);
        assertEquals("cp0000001", ProjectApplication.CP_ID);
        assertNotNull(ProjectManager.getInstance().getProject("project"));
        // get(0) needs initSdk to be the first message logged under the VivoUnionSDK tag during
        // start, and its text must begin with the app id checked above.
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg.startsWith("initSdk appId=105000001"));
    }

    @Test
    public void idsComeFromTheProject() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelApi api = ChannelApi.getInstance();
        assertEquals("1001", api.getGameId(app));
        assertEquals("vivo", api.getChannelId(app));
        assertEquals("1001001", api.getPackageId(app));
    }
}
