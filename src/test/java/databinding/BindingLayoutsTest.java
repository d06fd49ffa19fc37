/*
 * Checks the generated view-binding classes against their layouts, inflating through the
 * application wrapped in AppTheme so theme attributes resolve. Each listed class is loaded by name
 * and its static inflate(LayoutInflater) is called through reflection. The test expects a root
 * view and every public instance field to be filled in. A second test removes one view from an
 * inflated about screen and expects bind to throw NullPointerException naming the missing id by
 * its package-qualified resource name.
 */
package databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.ql.moe.free.vpn.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Bindings whose layouts hold only views that inflate without a host screen. */
    private static final String[] BINDINGS = {
            "databinding.ActivityAboutBinding", "databinding.ActivityRegionsBinding",
            "databinding.ActivitySplashBinding", "databinding.ActivitySplashHotBinding",
            "databinding.ActivitySummaryBinding", "databinding.DialogPreConnectVipVideoBinding",
            "databinding.DialogProxyOptionBinding", "databinding.DialogRequestLocationResultBinding",
            "databinding.DrawerMainBinding", "databinding.LayoutNotificationRemoteViewBinding",
            "databinding.LayoutServerListItemBinding", "databinding.ListItemReqestNewLocationBinding",
            "databinding.RateUsBinding", "databinding.ServerListHeaderBinding",
            "databinding.ViewReviewBinding", "databinding.VpnTimeHomeContainerBinding",
            "ixlaren.DialogVpnRunningHintBinding", "ixlaren.FaqBinding", "ixlaren.FaqListItemBinding",
            "ixlaren.LoadingDialogBinding", "ixlaren.ProxyAppBinding", "ixlaren.ProxyAppItemBinding",
            "ixlaren.ToolbarBaseBinding", "ixlaren.WebviewBinding",
            "mpm.BottomSheetBinding", "mpm.SponsoredBottomSheetBinding", "mpm.StoryGroupViewItemBinding",
    };

    @Test
    public void inflatingEachBindingOverItsLayoutBindsEveryField() throws Exception {
        for (String name : BINDINGS) {
            // Class.forName throws for a name that is not on the classpath, so a renamed or
            // dropped binding fails the test instead of being skipped.
            Class<?> type = Class.forName(name);
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            // getFields returns only public fields, inherited ones included; static fields are
            // skipped, which leaves the view fields set by inflate.
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // The message carries the binding and field name, so a null points straight at
                    // the view that failed to bind.
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void bindOnAViewMissingOneIdNamesThatId() {
        View root = ActivityAboutBinding.inflate(inflater).getRoot();
        View policy = root.findViewById(R.id.about_privacy_policy_layout);
        ((ViewGroup) policy.getParent()).removeView(policy);
        try {
            ActivityAboutBinding.bind(root);
            fail("bound without about_privacy_policy_layout");
        } catch (NullPointerException e) {
            // The expected text joins the package, ":id/" and the id's entry name.
            assertEquals("Missing required view with ID: com.ql.moe.free.vpn:id/about_privacy_policy_layout",
                    e.getMessage());
        }
    }
}
