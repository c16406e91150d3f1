// Stand-in for JSoap's SOAPManager (pt.joaocruz04.lib, not served by any registry here), written
// from its callers: get() sends the request body as a SOAP 1.1 call (POST with the SOAPAction
// header) on a background thread, reads the answer into the output class and calls back on the main
// looper. The steps are public so that a sibling manager with the same call form can reuse them:
// execute() (background work, main-looper callback), call() (envelope, transport, parsing) and
// toOutput() (mapping the response element).
package pt.joaocruz04.lib;

import android.os.Handler;
import android.os.Looper;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pt.joaocruz04.lib.misc.JSoapCallback;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public final class SOAPManager {

    /** onError code: the server could not be reached or did not answer. */
    public static final int ERROR_NO_CONNECTION = 0;
    /** onError code: the answer was not a readable SOAP response for the output class. */
    public static final int ERROR_BAD_RESPONSE = -1;
    // Any other code is the HTTP status of a refused call (a SOAP Fault comes with 500).

    private static final int TIMEOUT_MS = 30000;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "SOAPManager");
        thread.setDaemon(true);
        return thread;
    });

    /** A call that failed with an onError code. */
    public static class SoapCallException extends Exception {
        public final int code;

        public SoapCallException(int code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }
    }

    /** Work run off the main thread; its result goes to onSuccess. */
    public interface Work {
        Object run() throws Exception;
    }

    private SOAPManager() {
    }

    public static void get(final String namespace, final String url, final String methodName, final String soapAction,
                           final Object body, final Class outputClass, final JSoapCallback callback) {
        execute(callback, () -> toOutput(call(namespace, url, methodName, soapAction, body, callback), outputClass));
    }

    /**
     * Runs work on a background thread and calls back on the main looper: onSuccess with its result,
     * or onError with the code of a SoapCallException (ERROR_BAD_RESPONSE for any other failure).
     */
    public static void execute(final JSoapCallback callback, final Work work) {
        WORKERS.execute(() -> {
            Object result;
            try {
                result = work.run();
            } catch (SoapCallException e) {
                onMain(() -> callback.onError(e.code));
                return;
            } catch (Exception e) {
                onMain(() -> callback.onError(ERROR_BAD_RESPONSE));
                return;
            }
            onMain(() -> callback.onSuccess(result));
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Sends the call and returns the response element. Blocks: run it through execute(). The
     * request and response texts go to debug.onDebugMessage on the main looper when debug is given.
     */
    public static SoapObject call(String namespace, String url, String methodName, String soapAction,
                                  Object body, final JSoapCallback debug) throws SoapCallException {
        final String request = SoapXml.envelope(namespace, methodName, body);
        if (debug != null) {
            onMain(() -> debug.onDebugMessage("Request", request));
        }
        int status;
        final String response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? "" : read(in);
            connection.disconnect();
        } catch (IOException e) {
            throw new SoapCallException(ERROR_NO_CONNECTION, "No answer from " + url, e);
        }
        if (debug != null) {
            onMain(() -> debug.onDebugMessage("Response", response));
        }
        if (status != HttpURLConnection.HTTP_OK) {
            throw new SoapCallException(status, "HTTP " + status + " from " + url, null);
        }
        try {
            return SoapXml.parseResponse(response);
        } catch (Exception e) {
            throw new SoapCallException(ERROR_BAD_RESPONSE, "Unreadable answer from " + url, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = input.read(buffer); n >= 0; n = input.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The response element as outputClass: a List of its children (SoapPrimitive or SoapObject) for
     * List, a SOAPDeserializable filled from it, the response itself for SoapObject, or the first
     * child's text converted for String and number classes.
     */
    public static Object toOutput(SoapObject response, Class<?> outputClass) throws ReflectiveOperationException {
        if (outputClass == null || outputClass.isInstance(response)) {
            return response;
        }
        if (List.class.isAssignableFrom(outputClass)) {
            List<Object> children = new ArrayList<>();
            for (int i = 0; i < response.getPropertyCount(); i++) {
                children.add(response.getProperty(i));
            }
            return children;
        }
        if (SOAPDeserializable.class.isAssignableFrom(outputClass)) {
            Constructor<?> constructor = outputClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            SOAPDeserializable result = (SOAPDeserializable) constructor.newInstance();
            result.fromSOAPObject(response);
            return result;
        }
        Object first = response.getPropertyCount() > 0 ? response.getProperty(0) : null;
        if (!(first instanceof SoapPrimitive)) {
            throw new IllegalArgumentException("No " + outputClass.getSimpleName() + " in " + response);
        }
        return convert(((SoapPrimitive) first).toString(), outputClass);
    }

    /**
     * An element's text as type: String as is; numbers and booleans parsed (null for an empty or nil
     * text). A text that is not a number of that type throws NumberFormatException.
     */
    public static Object convert(String text, Class<?> type) {
        if (type == String.class || type == Object.class) {
            return text;
        }
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(value);
        } else if (type == short.class || type == Short.class) {
            return Short.valueOf(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }
        throw new IllegalArgumentException("Cannot read " + type.getName() + " from an element's text");
    }
}
