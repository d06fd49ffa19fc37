// Stand-in: androidx.activity's ActivityResultContracts.RequestPermission under the names the code uses.
package resultcontract;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ResultContracts {
    /** RequestPermission: a permission name in, granted or not out. */
    public static class PermissionRequest extends ActivityResultContracts.RequestPermission {
    }
}
