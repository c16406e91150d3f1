/*
 * Drives the static AnalyticsCollector against an AnalyticsServer started before each test and
 * stopped after it. setUp sets merchant id 0, environment 2 and a session id before every test.
 * With collection on, device data and then a login event must arrive as two requests, in that
 * order, with the session and environment in the body. With collection off, the status reads
 * DISABLED and nothing arrives within 500 ms.
 */
package com.jalvafen.api.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import analytics.AnalyticsServer;

/** N1: what MainActivity configures and the log-in screens track reaches the analytics server. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsCollectorTest {

    private AnalyticsServer server;

    @Before
    public void startServer() throws Exception {
        server = AnalyticsServer.start();
        AnalyticsCollector.setMerchantId(0);
        AnalyticsCollector.setEnvironment(2);
        AnalyticsCollector.setSessionId("123E4567E89B12D3A456426614174000");
    }

    @After
    public void stopServer() {
        AnalyticsServer.stop();
    }

    @Test
    public void deviceDataAndLoginEventReachTheServerForTheSession() throws Exception {
        AnalyticsCollector.collectAnalytics(true);
        AnalyticsCollector.collectDeviceDataForSession(RuntimeEnvironment.getApplication());
        AnalyticsCollector.trackLoginEvent(true);

        // Waits up to 20 s for two requests and returns them in the order asserted below:
        // device-data first, then events.
        List<AnalyticsServer.Received> received = server.await(2, 20000);
        assertEquals(2, received.size());
        assertEquals("device-data", received.get(0).path);
        JsonObject device = received.get(0).body;
        assertEquals("123E4567E89B12D3A456426614174000", device.get("session_id").getAsString());
        assertEquals(2, device.get("environment").getAsInt());
        // Only the presence of device_cookie is checked, not its value.
        assertTrue(device.getAsJsonObject("device_data").has("device_cookie"));
        assertEquals("android", device.getAsJsonObject("device_data").get("sdk_type").getAsString());
        assertEquals("events", received.get(1).path);
        assertTrue(received.get(1).body.get("success").getAsBoolean());
        // Sending does not change the session id set in setUp.
        assertEquals("123E4567E89B12D3A456426614174000", AnalyticsCollector.getSessionId());
    }

    @Test
    public void nothingIsSentWhileCollectionIsOff() throws Exception {
        AnalyticsCollector.collectAnalytics(false);
        AnalyticsCollector.collectDeviceDataForSession(RuntimeEnvironment.getApplication());
        AnalyticsCollector.trackLoginEvent(false);

        // The status follows the collectAnalytics(false) call made at the top of this test.
        assertEquals(AnalyticsCollector.CollectionStatus.DISABLED, AnalyticsCollector.getCollectionStatus());
        // Waits 500 ms for one request; an empty list means nothing arrived in that time.
        assertTrue(server.await(1, 500).isEmpty());
    }
}
