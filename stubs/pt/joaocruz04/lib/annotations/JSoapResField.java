// Stand-in for JSoap's @JSoapResField (pt.joaocruz04.lib, not served by any registry here): marks a
// response field filled from the element of that name (default: the field's name).
package pt.joaocruz04.lib.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSoapResField {
    String name() default "";
}
