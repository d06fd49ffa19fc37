/*
 * A marker with no members, allowed only on local variables. SOURCE retention keeps it out of
 * class files.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.LOCAL_VARIABLE })
public @interface LocalMarker {

}
