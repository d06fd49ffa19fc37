/*
 * Keeps one mutable static int shared package-wide, starting at -1.
 */
package jalrebex;

public class JalrebexState {

    public static int currentState = -1;

}
