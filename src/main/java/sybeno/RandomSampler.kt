/*
 * Mutable state holder pairing a Random with scale, offset, threshold and weight fields.
 */
package sybeno

import java.util.Random

class RandomSampler(val random: Random) {
    var lastValue: Float = -1f
    var scale = 0.0
    var offset: Double? = null
    var threshold: Float? = null
    var weight: Float = 0f
}
