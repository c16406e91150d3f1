package com.tallenix.managers;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.SOAPManager;
import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * SOAPManager.get with the answers of the servlets that report their own errors: an answer that
 * starts with Coderror (the error code plus its message and data) reaches onSuccess as the List of
 * its elements (SoapPrimitive or SoapObject, in order), whatever the output class, and so does any
 * answer asked for as List.class. An answer of one text element reaches onSuccess as that text.
 * Other answers are read into the output class as SOAPManager.get does. onError gets 0 when the
 * server could not be reached, else the HTTP status or -1 for an unreadable answer.
 */
public class SOAPManagerErrorPlus {

    public static void get(final String namespace, final String url, final String methodName, final String soapAction,
                           final Object body, final Class outputClass, final JSoapCallback callback) {
        SOAPManager.execute(callback, () -> {
            SoapObject response = SOAPManager.call(namespace, url, methodName, soapAction, body, callback);
            int count = response.getPropertyCount();
            if (outputClass == List.class || (count > 0 && "Coderror".equals(response.getPropertyName(0)))) {
                List<Object> elements = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    elements.add(response.getProperty(i));
                }
                return elements;
            }
            if (count == 1 && response.getProperty(0) instanceof SoapPrimitive) {
                return response.getProperty(0).toString();
            }
            return SOAPManager.toOutput(response, outputClass);
        });
    }
}
