// Stand-in: androidx.activity's ActivityResultContracts.RequestPermission under the names the code uses.
package resultcontract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ResultContracts {
    /** RequestPermission (a final class there): a permission name in, granted or not out. */
    public static class PermissionRequest extends ActivityResultContract<String, Boolean> {
        private final ActivityResultContracts.RequestPermission contract =
                new ActivityResultContracts.RequestPermission();

        @Override
        public Intent createIntent(Context context, String input) {
            return contract.createIntent(context, input);
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent) {
            return contract.parseResult(resultCode, intent);
        }

        @Override
        public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
            return contract.getSynchronousResult(context, input);
        }
    }
}
