// Stand-in for a mangled androidx.annotation nullness annotation (marks a value that may be absent).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface compuserve_2 {
}
