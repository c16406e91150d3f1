package com.tallenix.network.entities_v2.result.bonus.ws94;

import com.tallenix.network.entities_v2.result.ResultEnvelope;

import org.simpleframework.xml.Element;

public class ResponseWS94 extends ResultEnvelope {

    @Element(name = "Body")
    BodyResponse body;

    /**
     * Returns the operation's result and skips the ExecuteResponse wrapper level.
     */
    public Result getBody() {
        return body.getResult();
    }

}
