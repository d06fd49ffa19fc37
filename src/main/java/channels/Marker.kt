/*
 * Declares an empty class; its instances carry no state, so only their type and identity set them
 * apart.
 */
package channels

class Marker
