/*
 * Annotation-class-only marker; TargetSetting in this package carries it.
 */
package dalvirix

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSetting(
    AnnotationTarget.ANNOTATION_CLASS
)
annotation class InternalMarker
