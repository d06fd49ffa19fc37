// Stand-in type shell (a record); the code only names it.
package record;

public class Record {
}
