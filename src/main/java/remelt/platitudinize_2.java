package remelt;

/**
 * The data of the whitelist reply; the caller reads only the reply's code.
 */
public class platitudinize_2 {
}
