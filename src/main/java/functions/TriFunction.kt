package functions

/**
 * A function of three arguments (the page-scrolled callback's position, offset and pixels).
 */
typealias TriFunction<A, B, C, R> = (A, B, C) -> R
