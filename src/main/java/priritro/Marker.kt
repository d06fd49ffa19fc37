/*
 * Member-less interface, so implementing it adds no methods to provide.
 */
package priritro

interface Marker
