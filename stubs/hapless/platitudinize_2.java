// Stand-in type shell (the next-page cursor); the code only names it.
package hapless;

public class platitudinize_2 {
}
