/*
 * A method-level annotation naming one class. CLASS retention keeps it out of reach of runtime
 * reflection.
 */
package welvazo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface MethodType {
    Class<?> value();
}
