/*
 * A source-only field annotation that holds one optional string, which defaults to empty. The
 * compiler drops it.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.FIELD })
public @interface FieldNote {
    String value() default "";
}
