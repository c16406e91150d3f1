// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive (not served by any registry
// here): an XML element with text only. The value is the element's text ("" when empty, null when
// the element is marked xsi:nil).
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}
