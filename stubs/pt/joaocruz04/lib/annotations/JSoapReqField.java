// Stand-in for JSoap's @JSoapReqField (pt.joaocruz04.lib, not served by any registry here): marks a
// request field sent as an element; fieldName (default: the field's name), namespace (default: the
// class's @JSoapClass or the call's namespace) and its place among the elements.
package pt.joaocruz04.lib.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSoapReqField {
    String fieldName() default "";

    String namespace() default "";

    int order();
}
