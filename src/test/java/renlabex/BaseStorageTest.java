/*
 * Round-trips values through the static helpers of BaseStorage and reads the backing
 * SharedPreferences directly to see which file each lands in. The test expects values to come back
 * as strings, null to be stored as "null", and remove to clear both contains and getString.
 */
package renlabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesRoundTripInTheFileNamedByTheKeysSecondFragment() {
        assertTrue(BaseStorage.putValue(context, "user_profile_age", 42));
        assertEquals("42", BaseStorage.getString(context, "user_profile_age"));
        // Split on underscores, "user_profile_age" has profile as its second fragment, hence the
        // file base_storage_profile.
        assertEquals("42", context.getSharedPreferences("base_storage_profile", Context.MODE_PRIVATE)
                .getString("user_profile_age", null));

        assertTrue(BaseStorage.putValue(context, "plain", null));
        // A key with no underscore has no second fragment, so it lands in the common file.
        assertEquals("null", context.getSharedPreferences("sp_base_storage_common", Context.MODE_PRIVATE)
                .getString("plain", null));

        assertTrue(BaseStorage.remove(context, "user_profile_age"));
        assertFalse(BaseStorage.contains(context, "user_profile_age"));
        assertNull(BaseStorage.getString(context, "user_profile_age"));
    }
}
