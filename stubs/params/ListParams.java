// Stand-in type shell (a parameters type); the code only names it.
package params;

public class ListParams {
}
