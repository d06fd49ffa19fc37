// Stand-in for the analytics SDK's event-parameter name holder that the app's *Keys classes
// extend; the app uses none of its members.
package kaiserism.platitudinize_2;

public class attest_2 {
}
