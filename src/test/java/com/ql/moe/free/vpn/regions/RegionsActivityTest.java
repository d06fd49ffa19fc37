/*
 * Runs RegionsActivity against a local backend from a fresh store and an emptied server-list
 * cache, and setup asserts exactly one server-list request. Tests read the RecyclerView's rows
 * after a forced layout and click rows by their visible name. They then check the group
 * ServerGroupHelper resolves, the Home intent started and, for a VIP pick, the dialog and video
 * flow on HomeActivity that ends Connected. A third test drives the request-location dialog
 * through search, pick, the want-location request and the result dialog.
 */
package com.ql.moe.free.vpn.regions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.cache.storage.FreshStore;
import com.bribeza.cache.storage.YoloCache;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.ql.moe.free.vpn.HomeActivity;
import com.ql.moe.free.vpn.ProfileSelector;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.cloud.ServerGroupHelper;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.vm.ServerViewModel;
import com.ql.moe.free.vpn.dialog.PreConnectVipServerDialogFragment;
import com.ql.moe.free.vpn.regions.newlocation.RequestLocationDialog;
import com.ql.moe.free.vpn.regions.newlocation.RequestLocationResultDialog;
import com.telsavio.telsavio.ad.manager.AdPagePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.ApiUrls;
import backend.BackendServer;
import host.StaticHost;
import host.MainLooperWait;

@RunWith(RobolectricTestRunner.class)
public class RegionsActivityTest {
    private RegionsActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh store and server-list cache, as in a new install.
        FreshStore.open(app);
        // cachedResponse is static, and it is cleared by reflection together with the stored
        // last-refresh time before the activity is built; the request count below depends on that.
        Field cached = com.ql.moe.free.vpn.common.cloud.ServerConfigManager.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(null, null);
        YoloCache.remove("sp_key_app_last_refresh_server_time");
        System.setProperty(StaticHost.PROPERTY, "http://127.0.0.1:" + BackendServer.start(0));
        activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        ServerViewModel viewModel = new ViewModelProvider(activity).get(ServerViewModel.class);
        // Waits until the view model's response LiveData holds a value, meaning the server list
        // has arrived.
        runMainUntil(() -> viewModel.getResponseLiveData().getValue() != null);
        assertEquals(1, BackendServer.requestCount(ApiUrls.SERVER_LIST));
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        System.clearProperty(StaticHost.PROPERTY);
    }

    /**
     * Waits with MainLooperWait, then idles the main looper so work posted meanwhile runs, and
     * fails with "timed out" if the condition still does not hold.
     */
    private static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        MainLooperWait.until(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The shown rows' names, laid out as on a phone screen. */
    private static List<String> names(RecyclerView list) {
        // An exact 1080 by 4000 layout makes the list bind and lay out its rows. Only laid-out
        // children are read, so rows past 4000 px would not appear. Each row is tried as a header,
        // a request-location item, then a server item, and a row with none of these ids throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.server_header_country_name);
            if (name == null) {
                name = row.findViewById(R.id.request_new_location_item_region_name_tv);
            }
            if (name == null) {
                name = row.findViewById(R.id.server_item_country_name);
            }
            names.add(name.getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        // names reads getChildAt in order, so the name's index is also the child's index; each
        // call lays the list out again.
        int i = names(list).indexOf(name);
        assertTrue(name + " not listed", i >= 0);
        return list.getChildAt(i);
    }

    @Test
    public void listsTheBackendsGroupsAndAPickGoesHomeToReconnect() throws Exception {
        RecyclerView list = activity.findViewById(R.id.region_server_list);
        assertEquals(List.of("Fastest Server", "United States", "Germany", "Japan"), names(list));

        // A region opens to its smart groups (free, VIP) and its servers.
        row(list, "United States").findViewById(R.id.server_header_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After expanding, the two Smart Connect rows are the free group (child 2, VIP info
        // hidden) and then the VIP group (child 3, VIP info shown).
        assertEquals(List.of("Fastest Server", "United States", "United States - Smart Connect",
                "United States - Smart Connect", "US VIP", "US 1", "US 2", "Germany", "Japan"), names(list));
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.server_item_vip_info).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.server_item_vip_info).getVisibility());

        // Picks the free smart group.
        list.getChildAt(2).findViewById(R.id.server_item_container).performClick();

        // The resolved selection must be the us GROUP with no VIP server in it.
        ServerGroup selected = ServerGroupHelper.resolveServerGroup();
        assertEquals(ServerGroup.SmartType.GROUP, selected.type);
        assertEquals("us", selected.groupId);
        for (Profile p : selected.servers) {
            assertTrue(!p.isVip());
        }
        // The pick starts Home with the HOME action and launch source 6003 and finishes this
        // activity.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.github.shadowsocks.action.HOME", home.getAction());
        assertEquals(6003, home.getIntExtra("home_activity_launch_src", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVipPickGoesThroughHomesVipDialogAndConnectsOnlyAfterTheVideo() throws Exception {
        RecyclerView list = activity.findViewById(R.id.region_server_list);
        row(list, "United States").findViewById(R.id.server_header_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 is the VIP smart group, so every server in the resolved group is VIP.
        list.getChildAt(3).findViewById(R.id.server_item_container).performClick();
        assertTrue(ServerGroupHelper.resolveServerGroup().isAllVip());

        // Building Home from the intent the pick started gives it the same extras, and 2 seconds
        // of idling lets it show its VIP dialog. The engine must still be Idle before any video.
        ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        DialogFragment vip = (DialogFragment) home.get().getSupportFragmentManager()
                .findFragmentByTag(PreConnectVipServerDialogFragment.class.getSimpleName());
        assertNotNull(vip);
        assertEquals(BaseService.State.Idle.ordinal(), Core.engine.getState());

        // The first tap loads the video (a toast says so), the second plays it.
        vip.requireView().findViewById(R.id.dialog_watch_video_now_again_desc).performClick();
        ShadowLooper.idleMainLooper();
        vip.requireView().findViewById(R.id.dialog_watch_video_now_again_desc).performClick();
        AdPagePlayer.play(home);
        // Two seconds of idling lets the reward and the connect finish, so the engine is Connected
        // on a VIP profile.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(BaseService.State.Connected.ordinal(), Core.engine.getState());
        assertTrue(ProfileSelector.selectedProfile.isVip());
    }

    @Test
    public void requestLocationSearchesTheRegionsAndSendsTheWant() throws Exception {
        activity.findViewById(R.id.regions_request_new_location_btn).performClick();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RequestLocationDialog.TAG);
        assertNotNull(dialog);
        RecyclerView list = dialog.requireView().findViewById(R.id.request_new_location_list);
        // Waits until the region list has loaded, which here means more than 50 rows.
        runMainUntil(() -> list.getAdapter().getItemCount() > 50);

        EditText search = dialog.requireView().findViewById(R.id.search_region_et);
        // The leading space and capitals still yield Germany and Nigeria, so the filter trims,
        // ignores case and matches inside names ("ger" in "nigeria").
        search.setText(" GER");
        runMainUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Germany", "Nigeria"), names(list));

        row(list, "Germany").performClick();
        // Picking Germany must send one want-location request and open the result dialog naming
        // it.
        runMainUntil(() -> BackendServer.requestCount(ApiUrls.WANT_LOCATION) == 1);
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RequestLocationResultDialog.TAG);
        TextView name = result.requireView().findViewById(R.id.request_new_location_result_region_name_tv);
        assertEquals("Germany", name.getText().toString());
        // Either state is accepted because the dismiss may still be in progress or already done.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
