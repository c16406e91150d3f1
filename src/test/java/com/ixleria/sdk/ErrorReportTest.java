/*
 * Builds one Sentry event by hand, with a card number in its message and a mail and a JSON
 * response in its contexts. It sends the event through LyraSentryClient to a local
 * ErrorReportServer and checks the single payload that arrives. Before the event is captured, the
 * hub is set up with the server's DSN, the SDK version as the release and the public key as a
 * scope extra.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixleria.sentry.LyraSentryClient;
import errorreport.ErrorReportServer;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.Message;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E1: an error event, built and sent as ErrorTracker does, reaches the error-report server scrubbed. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {

    @Test
    public void eventIsScrubbedAndDelivered() throws Exception {
        ErrorReportServer server = new ErrorReportServer();
        try {
            SentryAndroidOptions options = new SentryAndroidOptions();
            options.setDsn(server.dsn("296"));
            options.setRelease(Lyra.INSTANCE.getSdkVersion());
            options.setEnvironment("PROD");
            LyraSentryClient.INSTANCE.initHub(RuntimeEnvironment.getApplication(), options);
            // The key added here must appear in the delivered payload, as the last assertion
            // checks.
            LyraSentryClient.INSTANCE.addExtraToHubScope("publicKey", SdkTestSupport.KEY);

            SentryEvent event = new SentryEvent();
            Message message = new Message();
            message.setMessage("Payment refused for card 4970100000000006");
            event.setMessage(message);
            event.setLevel(SentryLevel.ERROR);
            event.setLogger(Lyra.class.getName());
            event.setContexts(new Contexts());
            event.getContexts().put("extraDatas", Map.of("mail", "j.doe@fake.com", "response", "{\"pan\":\"4970100000000006\"}"));
            LyraSentryClient.INSTANCE.captureEvent(event);

            List<String> events = server.events(15000);
            // Exactly one event must arrive, and each assertion prints the payload when it fails.
            assertEquals(1, events.size());
            String sent = events.get(0);
            assertTrue(sent, sent.contains("497010XXXXXX0006"));
            // The raw number must appear nowhere, neither in the message nor in the response JSON
            // inside the context.
            assertFalse(sent, sent.contains("4970100000000006"));
            assertFalse(sent, sent.contains("j.doe@fake.com"));
            assertTrue(sent, sent.contains("00000000:publickey_PLACEHOLDER"));
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop();
        }
    }
}
