/*
 * Declares a class with no members, so an instance holds no data and equals only itself.
 */
package channels

class Placeholder
