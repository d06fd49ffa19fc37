// Stand-in marker annotations of a library: whortle_2 on functions, millcake_2 on serialized properties.
package ressentiment

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class whortle_2

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class millcake_2
