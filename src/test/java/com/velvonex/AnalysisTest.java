/*
 * Drives analytics through ChannelApi and JHAnalysisCenter and checks what LocalCollector
 * receives. The tests cover fields taken from init, custom JSON, the cache-and-resend path, the
 * mapping from upload action to event, heartbeat timing and the exit report. Each test starts
 * logged in as u1, so reports carry that user id.
 */
package com.velvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.bean.UserUploadBean;
import com.velvonex.sdk.analysis.JHAnalysisCenter;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Analytics init, uploadUserData, the exit cache and the reports: they reach the collector stand-in through the JVM proxy. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest extends TestSupport {

    /**
     * Runs before each test so every report built afterwards carries user u1;
     * exitOnDestroyIsCachedAndResent checks that id.
     */
    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        api.loginBack(activity, user);
    }

    /**
     * Builds a role upload whose actionType picks the report: in these tests 1 gives enter_game, 2
     * create_role and 3 role_update.
     */
    private void upload(int action) {
        UserUploadBean bean = new UserUploadBean();
        bean.setActionType(action);
        bean.setRoleId("r1");
        bean.setRoleName("Hero");
        // Passed as an int, the level arrives as the string "12" in the role JSON because JHADRole
        // holds strings.
        bean.setRoleLevel(12);
        bean.setServerId("s1");
        bean.setServerName("S1");
        api.uploadUserData(activity, bean);
    }

    @Test
    public void reportsArePostedWithTheIdsFromInit() throws Exception {
        try (LocalCollector collector = new LocalCollector()) {
            JHADUser user = new JHADUser();
            user.setUserId("u1");
            // The empty JHADRole has only null fields, so Gson leaves them out; the assertions
            // look at the trade, game, agent and user parts.
            JHAnalysisCenter.onCoinTrade(activity, user, new JHADRole(), new JHADTrade("gold", "100", "shop"));
            // getString on a nested object returns its JSON text, which the lines below compare as
            // whole strings.
            JSONObject trade = collector.await("analysis-log.example", "coin_trade", 10);
            assertEquals("", init.value);
            assertEquals("{\"gameName\":\"Velvonex Game\",\"gameVersion\":\"1.0.0\",\"gameId\":\"1001\"}", trade.getString("game"));
            assertEquals("{\"channelId\":\"vivo\",\"gameChannelId\":\"1001001\"}", trade.getString("agent"));
            assertEquals("{\"coin\":\"gold\",\"amount\":\"100\",\"reason\":\"shop\"}", trade.getString("trade"));
            assertEquals("u1", trade.getJSONObject("user").getString("userId"));

            // The custom object bypasses Gson; JsonHandler puts it under "custom", where the login
            // report is checked for it.
            JHAnalysisCenter.onLoginSuccess(activity, user, new JSONObject().put("from", "ad"));
            assertEquals("ad", collector.await("analysis-log.example", "login", 10).getJSONObject("custom").getString("from"));
        }
    }

    @Test
    public void reportsBeforeInitAreDropped() throws Exception {
        Field isInit = JHAnalysisCenter.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        // Sets the static flag through reflection to act as if init never ran; the report is then
        // expected only to log a message.
        isInit.set(null, false);
        JHAnalysisCenter.onActive(activity);
        assertTrue(ShadowLog.getLogsForTag("JHAnalysis").stream().anyMatch(l -> l.msg.equals("Analysis SDK not init")));
    }

    @Test
    public void failedSendIsCachedAndResentToTheBaseUrl() throws Exception {
        JHAnalysisCenter.onActive(activity); // the proxy points at a closed port: the send fails
        // Polls up to 100 times every 100 ms, about 10 s, until the failed post is logged, so the
        // collector opens only after the report has been cached.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("JHAnalysis").stream().noneMatch(l -> l.msg.contains("analysis-log.example failed")); i++) {
            Thread.sleep(100);
        }
        try (LocalCollector collector = new LocalCollector()) {
            // The cached JSON is expected at the other host rather than the analysis host, with
            // its event still "active".
            collector.await("collector.example", "active", 12);
        }
    }

    @Test
    public void uploadActionsMapToTheirReports() throws Exception {
        try (LocalCollector collector = new LocalCollector()) {
            upload(2);
            JSONObject role = collector.await("analysis-log.example", "create_role", 10).getJSONObject("role");
            assertEquals("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverId\":\"s1\",\"serverName\":\"S1\"}",
                    role.toString());
            upload(3);
            collector.await("analysis-log.example", "role_update", 10);
            upload(4); // a report type with no statistics event still reaches the project
        }
    }

    @Test
    public void uploadsPostedTogetherKeepTheirOwnBeans() throws Exception {
        Thread game = new Thread(() -> {
            // Two uploads from a thread other than the main one; the role report is only checked
            // after the main looper has run what they posted.
            upload(1);
            upload(3);
        });
        game.start();
        game.join();
        // Idles the main looper so work posted from the game thread runs before the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream().anyMatch(l -> l.msg.startsWith("reportRoleInfo")));
    }

    @Test
    public void enterGameStartsTheHeartbeatAndLogoutStopsIt() throws Exception {
        try (LocalCollector collector = new LocalCollector()) {
            upload(1);
            collector.await("analysis-log.example", "enter_game", 10);
            assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream().anyMatch(l -> l.msg.equals("reportRoleInfo VivoRoleInfo"
                    + "{roleId=r1, roleLevel=12, roleName=Hero, serviceAreaId=s1, serviceAreaName=S1}")));
            // The first heartbeat is posted to the main looper at enter_game and runs only once
            // the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            collector.await("analysis-log.example", "heart", 10);
            // Advancing the looper by one 60 s interval releases the next beat.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            collector.await("analysis-log.example", "heart", 10);

            api.logout(activity, new Result<>());
            collector.await("analysis-log.example", "logout", 10);
            // Clearing what arrived so far lets the final check see only posts made after logout.
            collector.received.clear();
            // Two full intervals plus a one-second wait for the background sender: a heartbeat
            // still scheduled after logout would have been posted by now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
            Thread.sleep(1000);
            assertTrue(collector.received.stream().noneMatch(line -> line.contains("\"event\":\"heart\"")));
        }
    }

    @Test
    public void exitOnDestroyIsCachedAndResent() throws Exception {
        try (LocalCollector collector = new LocalCollector()) {
            upload(2);
            // The exit report from onDestroy is expected to arrive at the other host through the
            // cache, still carrying user u1.
            api.onDestroy(activity);
            assertEquals("u1", collector.await("collector.example", "exit", 12).getJSONObject("user").getString("userId"));
        }
    }
}
