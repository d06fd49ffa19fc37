// Stand-in type shell (a page cursor); the code only names it.
package paging;

public class Page {
}
