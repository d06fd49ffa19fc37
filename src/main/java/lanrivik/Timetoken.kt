/*
 * Wraps a single Long timetoken value in an immutable class.
 */
package lanrivik

class Timetoken(val timetoken: Long)
