/*
 * Holds mutable min and max floats that start at zero.
 */
package sybeno

import java.util.Random

class Range(random: Random) {
    var min = 0f
    var max = 0f
}
