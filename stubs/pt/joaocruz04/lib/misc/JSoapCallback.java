// Stand-in for JSoap's JSoapCallback (pt.joaocruz04.lib, not served by any registry here): the
// answer of a SOAPManager call, delivered on the main looper. onError gets SOAPManager's codes
// (0: no connection; the HTTP status when the server refused the call; -1: unreadable answer).
package pt.joaocruz04.lib.misc;

public abstract class JSoapCallback {

    public abstract void onSuccess(Object result);

    public abstract void onError(int error);

    /** The request and response texts of a call ("Request"/"Response"); nothing by default. */
    public void onDebugMessage(String title, String message) {
    }
}
