/*
 * Pins down how lanrivik Options combine. Merging plain options flattens to one set of the parts,
 * and a lone option flattens to itself. UnspecifiedOptions drops out of a merge, while the
 * EmptyOptions from none() stays in. filter wraps its predicate in a FilteredOptions. The results
 * are compared as sets, so order and duplicates inside a merge are not checked.
 */
package lanrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class OptionsTest {

    @Test
    public void mergingFlattensIntoOneSetOfPlainOptions() {
        Options a = Options.filter(event -> true);
        Options b = Options.filter(event -> false);
        Options c = Options.none();
        Options merged = a.merge(b).merge(c);
        assertEquals(new HashSet<>(Arrays.asList(a, b, c)), merged.flatten());
        assertEquals(Collections.singleton(a), a.flatten());
    }

    @Test
    public void unspecifiedOptionsVanishInAMergeWhileNoneStays() {
        Options a = Options.filter(event -> true);
        assertEquals(Collections.singleton(a), UnspecifiedOptions.INSTANCE.merge(a).flatten());
        assertEquals(new HashSet<>(Arrays.asList(EmptyOptions.INSTANCE, a)), Options.none().merge(a).flatten());
    }

    @Test
    public void filterKeepsItsPredicate() {
        Options options = Options.filter(event -> event != null);
        assertTrue(options instanceof FilteredOptions);
        // The predicate is invoked as a Kotlin function with a new syncom.condescendent_2 as the
        // event, and a non-null event must give true.
        assertTrue(((FilteredOptions) options).getPredicate().invoke(new syncom.condescendent_2()));
        // none() is expected to hand back the single EmptyOptions instance, not a new object per
        // call.
        assertSame(EmptyOptions.INSTANCE, Options.none());
    }
}
