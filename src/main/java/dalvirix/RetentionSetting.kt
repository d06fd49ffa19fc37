package dalvirix

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

/**
 * Annotation holding an [AnnotationRetention] value.
 *
 * @property value the retention value, [AnnotationRetention.RUNTIME] by default
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSetting(
    AnnotationTarget.ANNOTATION_CLASS
)
/**
 * This only holds a retention value as data, and the compiler honours only
 * kotlin.annotation.Retention.
 */
annotation class RetentionSetting constructor(val value: AnnotationRetention = AnnotationRetention.RUNTIME)
