/*
 * A type-level annotation holding an array of classes. RUNTIME retention lets reflection read it
 * while the program runs.
 */
package welvazo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassList {
    Class<?>[] value();
}
