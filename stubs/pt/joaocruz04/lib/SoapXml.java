// Part of the stand-in for JSoap (pt.joaocruz04.lib, not served by any registry here): writes the
// SOAP 1.1 request envelope from a request body and reads a response envelope into a SoapObject
// tree (elements with child elements, and those marked xsi:type="SOAP-ENC:Array" even when empty,
// become SoapObjects; other text-only elements SoapPrimitives).
package pt.joaocruz04.lib;

import android.util.Xml;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;

public final class SoapXml {

    public static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    private SoapXml() {
    }

    /** The envelope calling methodName in namespace with the body's elements. */
    public static String envelope(String namespace, String methodName, Object body) {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENVELOPE_NS).append("\"><soap:Body>")
                .append('<').append(methodName).append(" xmlns=\"").append(escape(namespace)).append("\">");
        if (body != null) {
            writeChildren(out, body, namespace);
        }
        return out.append("</").append(methodName).append("></soap:Body></soap:Envelope>").toString();
    }

    /** The @JSoapReqField fields of a body by order, then the properties added to it. */
    private static void writeChildren(StringBuilder out, Object body, String namespace) {
        JSoapClass soapClass = body.getClass().getAnnotation(JSoapClass.class);
        String classNamespace = soapClass != null ? soapClass.namespace() : namespace;
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = body.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(JSoapReqField.class) && !Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        fields.sort(Comparator.comparingInt(field -> field.getAnnotation(JSoapReqField.class).order()));
        try {
            for (Field field : fields) {
                JSoapReqField annotation = field.getAnnotation(JSoapReqField.class);
                field.setAccessible(true);
                writeValue(out,
                        annotation.fieldName().isEmpty() ? field.getName() : annotation.fieldName(),
                        annotation.namespace().isEmpty() ? classNamespace : annotation.namespace(),
                        namespace, field.get(body));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (body instanceof SoapObject) {
            SoapObject object = (SoapObject) body;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                writeValue(out, object.getPropertyName(i), namespace, namespace, object.getProperty(i));
            }
        }
    }

    /** One element per value; arrays and collections repeat the element for each item. */
    private static void writeValue(StringBuilder out, String name, String namespace, String parentNamespace, Object value) {
        if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                writeValue(out, name, namespace, parentNamespace, Array.get(value, i));
            }
            return;
        }
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                writeValue(out, name, namespace, parentNamespace, item);
            }
            return;
        }
        out.append('<').append(name);
        if (!namespace.equals(parentNamespace)) {
            out.append(" xmlns=\"").append(escape(namespace)).append('"');
        }
        if (value == null) {
            out.append("/>");
            return;
        }
        out.append('>');
        if (value instanceof SoapObject) {
            writeChildren(out, value, namespace);
        } else {
            out.append(escape(String.valueOf(value)));
        }
        out.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The response element (the first element in the envelope's Body) as a SoapObject. A SOAP Fault
     * or a text without an envelope body throws XmlPullParserException.
     */
    public static SoapObject parseResponse(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        int depth = 0;
        boolean inBody = false;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG) {
                depth--;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            depth++;
            if (inBody) {
                Object response = readElement(parser);
                if ("Fault".equals(parser.getName()) && ENVELOPE_NS.equals(parser.getNamespace())) {
                    throw new XmlPullParserException("SOAP Fault: " + response);
                }
                return response instanceof SoapObject ? (SoapObject) response
                        : new SoapObject(parser.getNamespace(), parser.getName());
            }
            inBody = depth == 2 && "Body".equals(parser.getName()) && ENVELOPE_NS.equals(parser.getNamespace());
        }
        throw new XmlPullParserException("No SOAP Body in the response");
    }

    /** Reads the element at the parser's START_TAG up to its END_TAG. */
    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI_NS, "nil"));
        StringBuilder text = new StringBuilder();
        // A list (an array, by its xsi:type) is a SoapObject, with or without items.
        String type = parser.getAttributeValue(XSI_NS, "type");
        SoapObject object = type != null && type.endsWith(":Array") ? new SoapObject(namespace, name) : null;
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of the response");
            }
        }
        if (object != null) {
            return object;
        }
        return new SoapPrimitive(namespace, name, nil ? null : text.toString());
    }
}
