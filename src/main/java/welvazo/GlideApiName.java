/*
 * A type-level annotation holding one name string, which defaults to GlideApp when omitted. It is
 * kept in class files only.
 */
package welvazo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface GlideApiName {
    String glideName() default "GlideApp";
}
