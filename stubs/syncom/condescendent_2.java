// Stand-in type shell (an event); the code only names it.
package syncom;

public class condescendent_2 {
}
