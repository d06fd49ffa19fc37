// Stand-in: androidx.activity's ActivityResultContracts.GetContent under the names the code uses.
package condescendent;

import androidx.activity.result.contract.ActivityResultContracts;

public final class attest_2 {
    /** GetContent: a MIME type in, the picked content's Uri out. */
    public static class nonpsychotic_2 extends ActivityResultContracts.GetContent {
    }
}
