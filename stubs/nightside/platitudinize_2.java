// Stand-in type shell (a filter expression); the code only names it.
package nightside;

public class platitudinize_2 {
}
