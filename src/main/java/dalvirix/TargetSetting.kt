package dalvirix

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Target

/**
 * Annotation holding a list of [AnnotationTarget]s.
 *
 * @property allowedTargets the list of allowed targets
 */
@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetSetting(
    AnnotationTarget.ANNOTATION_CLASS
)
/**
 * InternalMarker itself carries TargetSetting, so these two annotations annotate each other.
 */
@InternalMarker
annotation class TargetSetting constructor(vararg val allowedTargets: AnnotationTarget)
