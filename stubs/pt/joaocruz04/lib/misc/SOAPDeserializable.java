// Stand-in for JSoap's SOAPDeserializable (pt.joaocruz04.lib, not served by any registry here): a
// response filled from a SoapObject through its @JSoapResField fields. A field takes the text of the
// child element of that name (String, numbers, booleans), a nested SOAPDeserializable takes that
// child element, and an array of SOAPDeserializable takes every child element of that name, or the
// items inside a single list element of that name (none when it is empty). Fields whose element is
// absent keep their value.
package pt.joaocruz04.lib.misc;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.SOAPManager;
import pt.joaocruz04.lib.annotations.JSoapResField;

public abstract class SOAPDeserializable {

    public void fromSOAPObject(SoapObject object) {
        try {
            for (Class<?> type = getClass(); type != SOAPDeserializable.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    JSoapResField annotation = field.getAnnotation(JSoapResField.class);
                    if (annotation == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    String name = annotation.name().isEmpty() ? field.getName() : annotation.name();
                    field.setAccessible(true);
                    fill(field, object, name);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void fill(Field field, SoapObject object, String name) throws ReflectiveOperationException {
        Class<?> type = field.getType();
        if (type.isArray()) {
            List<SoapObject> items = items(object, name, true);
            if (items != null) {
                Object array = Array.newInstance(type.getComponentType(), items.size());
                for (int i = 0; i < items.size(); i++) {
                    Array.set(array, i, create(type.getComponentType(), items.get(i)));
                }
                field.set(this, array);
            }
            return;
        }
        Object value = child(object, name);
        if (value instanceof SoapObject && SOAPDeserializable.class.isAssignableFrom(type)) {
            field.set(this, create(type, (SoapObject) value));
        } else if (value instanceof SoapPrimitive) {
            Object text = ((SoapPrimitive) value).getValue();
            Object converted = SOAPManager.convert(text == null ? null : text.toString(), type);
            if (converted != null || !type.isPrimitive()) {
                field.set(this, converted);
            }
        }
    }

    private static Object create(Class<?> type, SoapObject object) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        SOAPDeserializable item = (SOAPDeserializable) constructor.newInstance();
        item.fromSOAPObject(object);
        return item;
    }

    private static Object child(SoapObject object, String name) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            if (name.equals(object.getPropertyName(i))) {
                return object.getProperty(i);
            }
        }
        return null;
    }

    /**
     * The elements of an array field: the children of that name, where a single one holding only
     * elements (or none) is the list itself; failing that, the same one level down. Null when none
     * is found, unless the list element of a dotted name is there and empty.
     */
    private static List<SoapObject> items(SoapObject object, String name, boolean descend) {
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < object.getPropertyCount(); i++) {
            if (name.equals(object.getPropertyName(i))) {
                found.add(object.getProperty(i));
            }
        }
        if (found.isEmpty()) {
            for (int i = 0; descend && i < object.getPropertyCount(); i++) {
                if (object.getProperty(i) instanceof SoapObject) {
                    List<SoapObject> nested = items((SoapObject) object.getProperty(i), name, false);
                    if (nested != null) {
                        return nested;
                    }
                }
            }
            // An empty list element, the one that a dotted name starts at, holds zero items.
            return name.startsWith(object.getName() + ".") ? new ArrayList<>() : null;
        }
        if (found.size() == 1 && found.get(0) instanceof SoapObject && onlyElements((SoapObject) found.get(0))) {
            SoapObject list = (SoapObject) found.get(0);
            found.clear();
            for (int i = 0; i < list.getPropertyCount(); i++) {
                found.add(list.getProperty(i));
            }
        }
        List<SoapObject> result = new ArrayList<>();
        for (Object item : found) {
            if (item instanceof SoapObject) {
                result.add((SoapObject) item);
            }
        }
        return result;
    }

    private static boolean onlyElements(SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            if (!(object.getProperty(i) instanceof SoapObject)) {
                return false;
            }
        }
        return true;
    }
}
