/*
 * Contract to clear, and to subscribe from a timetoken that defaults to zero.
 */
package lanrivik

interface TimetokenSubscribable {
    fun clear()
    fun subscribe(timetoken: Timetoken = Timetoken(0))
}
