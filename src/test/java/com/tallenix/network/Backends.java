/*
 * Collects the answers of asynchronous SOAP and Retrofit callbacks for tests. Soap and Rest store
 * what they receive in an AtomicReference. await polls it until a value appears or 20 seconds
 * pass, idling the main looper every 10 ms so posted callbacks run.
 */
package com.tallenix.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import pt.joaocruz04.lib.misc.JSoapCallback;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Test helpers: callbacks that keep what they get, and a wait that runs the main looper (where the
 * SOAP and Retrofit 1 callbacks land) until it came.
 */
final class Backends {

    private Backends() {
    }

    /** Keeps onSuccess's result; onError keeps its code in error (and as the result). */
    static final class Soap extends JSoapCallback {
        /**
         * A null here means no answer yet; onError stores the Integer code too, so get returns a
         * code where a success value was expected.
         */
        final AtomicReference<Object> result = new AtomicReference<>();
        /**
         * Null unless onError ran.
         */
        Integer error;

        @Override
        public void onSuccess(Object value) {
            result.set(value);
        }

        @Override
        public void onError(int code) {
            error = code;
            result.set(code);
        }

        @SuppressWarnings("unchecked")
        <T> T get() {
            return (T) await(result);
        }
    }

    static final class Rest<T> implements Callback<T> {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void success(T value, Response response) {
            result.set(value);
        }

        @Override
        public void failure(RetrofitError error) {
            result.set(error);
        }

        @SuppressWarnings("unchecked")
        T get() {
            Object value = await(result);
            if (value instanceof RetrofitError) {
                // A failure is rethrown from get so the test stops with Retrofit's error instead
                // of a failed cast.
                throw (RetrofitError) value;
            }
            return (T) value;
        }
    }

    static Object await(AtomicReference<Object> result) {
        long deadline = System.currentTimeMillis() + 20000;
        while (result.get() == null) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop ends here after about 20 seconds.
                fail("no answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result.get();
    }
}
