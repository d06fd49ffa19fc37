// Stand-in: Kotlin's Int.coerceIn (kotlin.ranges) under the names the code uses; Java, as a kotlin.* package must be.
package kotlin.ranges;

public class glycolate_2 {
    /** coerceIn(minimumValue, maximumValue). */
    public static int again(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
