/*
 * Marker annotation that may only be placed on other annotation classes.
 */
package dalvirix

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSetting(
    AnnotationTarget.ANNOTATION_CLASS
)
annotation class ApiMarker
