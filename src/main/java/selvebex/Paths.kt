package selvebex

/**
 * The segments of this path joined with "/".
 */
val Path.joinedPath: String
    get() = segments.joinToString("/")
