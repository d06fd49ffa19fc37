/*
 * Global mutable label and enabled flag kept on the companion object.
 */
package woodstock

class Settings {
    companion object {
        var label = "gp"
        var enabled = false
    }
}
