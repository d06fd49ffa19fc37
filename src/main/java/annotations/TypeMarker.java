/*
 * A marker with no members, allowed on type declarations and local variables. SOURCE retention
 * drops it after compilation.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.TYPE, ElementType.LOCAL_VARIABLE })
public @interface TypeMarker {
}
