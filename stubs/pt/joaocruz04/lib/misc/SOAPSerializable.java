// Stand-in for JSoap's SOAPSerializable (pt.joaocruz04.lib, not served by any registry here): a
// request body. Its @JSoapReqField fields, by order, then any properties added to it become the
// elements of the call (see pt.joaocruz04.lib.SoapXml).
package pt.joaocruz04.lib.misc;

import org.ksoap2.serialization.SoapObject;

public abstract class SOAPSerializable extends SoapObject {

    protected SOAPSerializable() {
    }
}
