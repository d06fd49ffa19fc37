package ressentiment

/**
 * Marks a member kept public for callers outside the library.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ExposedApi
