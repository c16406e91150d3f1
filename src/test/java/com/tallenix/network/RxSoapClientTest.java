/*
 * Checks that the bonus service's WS53 call returns the text of one parameter-table entry, with a
 * local backend started once for the whole class and stopped after it. The request nests a
 * WS53Parameter in a WS53Body inside a BonusEnvelopeWS53. blockingFirst waits for the first
 * response before its body's value is compared with the expected sentence.
 */
package com.tallenix.network;

import static org.junit.Assert.assertEquals;

import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The WS53 parameter table through RxSoapClient, as the points screen asks for its text. */
@RunWith(RobolectricTestRunner.class)
public class RxSoapClientTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void getParameterReadsTheTableValue() {
        WS53Parameter parameter = new WS53Parameter();
        parameter.setCodtab(288);
        parameter.setCodtabtab(0);
        // The client is built with a null context here. The table code and sub-code set just above
        // pick the entry whose text is expected.
        String value = RxSoapClient.getServiceClient(null).getBonusService()
                .getParameter(new BonusEnvelopeWS53(new WS53Body(parameter))).blockingFirst().getBody().getValue();
        assertEquals("Recarga desde S/ 10.00 hasta S/ 500.00.", value);
    }
}
