/*
 * Shows the server list from ServerConfigManager's cached response, then again from the
 * ServerViewModel's LiveData each time it delivers. Each update rebuilds the adapter's flat row
 * list. The adapter keeps the set of open regions across rebuilds, so a refresh or a header tap
 * leaves open regions open. A pick is saved through ServerGroupHelper, Home is launched inside
 * this package, and this screen finishes. Pull-to-refresh forces a reload, and the repair button
 * reports and then tests connections.
 */
package com.ql.moe.free.vpn.regions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.optimizer.LatencyOptimizer;
import com.ql.moe.free.vpn.R;
import com.ql.moe.free.vpn.common.cloud.ServerConfigManager;
import com.ql.moe.free.vpn.common.cloud.ServerGroupHelper;
import com.ql.moe.free.vpn.common.report.biz.FixNetworkReport;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.ql.moe.free.vpn.common.server.vm.ServerViewModel;
import com.ql.moe.free.vpn.common.tool.ServerGroupUi;
import com.ql.moe.free.vpn.regions.newlocation.RequestLocationDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import databinding.ActivityRegionsBinding;
import databinding.LayoutServerListItemBinding;
import databinding.ServerListHeaderBinding;

/**
 * Lists the server groups: the auto group, then each region as a header that expands to its smart
 * groups and single servers. A pick is saved as the selection and Home reconnects to it.
 */
public class RegionsActivity extends AppCompatActivity {
    /**
     * Sent to Home for a non-VIP pick under the extra key "home_activity_launch_src".
     */
    public static final int LAUNCH_SRC_REGIONS = 6003;

    private ActivityRegionsBinding binding;
    private final RegionsAdapter adapter = new RegionsAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarTitleTv.setText(R.string.regions_title);
        binding.toolbarBackIv.setOnClickListener(v -> finish());
        binding.regionServerList.setAdapter(adapter);
        // The second argument true forces a reload, unlike the plain load at the end of onCreate.
        // The spinner is stopped only in showResponse.
        binding.regionsRefresh.setOnRefreshListener(() -> ServerConfigManager.loadServerResponse(this, true, null));
        binding.regionsRepairBtn.setOnClickListener(v -> {
            FixNetworkReport.report(this);
            ServerConfigManager.testConnections(this);
        });
        binding.regionsRequestNewLocationBtn.setOnClickListener(v -> RequestLocationDialog.show(getSupportFragmentManager()));

        ServerViewModel viewModel = new ViewModelProvider(this).get(ServerViewModel.class);
        viewModel.getResponseLiveData().observe(this, this::showResponse);
        // The cached response is drawn at once, so the list is not empty while the non-forced load
        // below runs. Responses observed later rebuild it.
        showResponse(ServerConfigManager.getServerResponse());
        ServerConfigManager.loadServerResponse(this, false, null);
    }

    private void showResponse(ServerResponse response) {
        // The spinner stops even on a null response, but a null leaves the current rows as they
        // are.
        binding.regionsRefresh.setRefreshing(false);
        if (response != null) {
            // The selection is resolved again for each response, so the check marks follow
            // whatever group is saved now.
            adapter.setGroups(response.serverGroups, ServerGroupHelper.resolveServerGroup());
        }
    }

    private void onPick(ServerGroup group) {
        ServerGroupHelper.saveSelectedGroup(group);
        Intent intent = new Intent(com.github.shadowsocks.Action.INSTANCE.getHome());
        // Restricts the Home intent to this app's own package.
        intent.setPackage(getPackageName());
        if (group.isAllVip()) {
            // A VIP pick goes through Home's connect check (the VIP dialog and its video), as a
            // Connect tap does; source 6003 would connect at once.
            intent.setAction(com.github.shadowsocks.utils.Action.INSTANCE.getConnect());
        } else {
            intent.putExtra("home_activity_launch_src", LAUNCH_SRC_REGIONS);
        }
        startActivity(intent);
        // The list closes after each pick, VIP or not.
        finish();
    }

    /**
     * Wraps one server as a SINGLE group that keeps its region's isoCode and groupId and takes the
     * server's name. It can then be saved, drawn and matched like any other group.
     */
    private static ServerGroup singleGroup(ServerGroup region, Profile profile) {
        ServerGroup group = new ServerGroup();
        group.isoCode = region.isoCode;
        group.groupId = region.groupId;
        group.description = profile.getName();
        group.type = ServerGroup.SmartType.SINGLE;
        group.servers = new ArrayList<>();
        group.servers.add(profile);
        return group;
    }

    /**
     * Types must agree first. A SINGLE matches on its one server, and a GROUP on groupId plus the
     * VIP flag, so a region's normal and VIP smart groups are checked separately. Any other type,
     * such as the auto group, matches on type alone.
     */
    private static boolean isSelected(ServerGroup group, ServerGroup selected) {
        if (group.type != selected.type) {
            return false;
        }
        if (group.type == ServerGroup.SmartType.SINGLE) {
            // The size check covers a saved SINGLE with no servers. A row built by singleGroup
            // always holds exactly one.
            return selected.servers.size() > 0 && group.servers.get(0).equals(selected.servers.get(0));
        }
        if (group.type == ServerGroup.SmartType.GROUP) {
            return group.groupId.equals(selected.groupId) && group.isAllVip() == selected.isAllVip();
        }
        return true;
    }

    /**
     * Rows: a header (a region) or a group to pick.
     */
    private class RegionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER = 0;
        private static final int GROUP = 1;
        private final List<ServerGroup> rows = new ArrayList<>();
        /**
         * Open regions, keyed by groupId. The set lives in the adapter so that it survives each
         * setGroups rebuild.
         */
        private final Set<String> expanded = new HashSet<>();
        /**
         * Kept to rebuild the rows when a header toggles, and to tell header rows apart in
         * getItemViewType.
         */
        private List<ServerGroup> regions = new ArrayList<>();
        private ServerGroup selected;

        void setGroups(List<ServerGroup> regions, ServerGroup selected) {
            this.regions = regions;
            this.selected = selected;
            rows.clear();
            // The auto group is built from every region and always comes first, so the list is
            // never empty after setGroups.
            rows.add(ServerGroupHelper.createAutoGroup(regions));
            for (ServerGroup region : regions) {
                rows.add(region);
                // A closed region adds only its header.
                if (!expanded.contains(region.groupId)) {
                    continue;
                }
                // Example: an open region whose normal and VIP lists are both non-empty and whose
                // servers list holds 3 profiles adds 1 header, 2 smart groups and 3 single rows, 6
                // rows in all.
                if (!region.getNormalServers().isEmpty()) {
                    rows.add(ServerGroupHelper.createSmartGroup(region, false));
                }
                if (!region.getVipServers().isEmpty()) {
                    rows.add(ServerGroupHelper.createSmartGroup(region, true));
                }
                for (Profile profile : region.servers) {
                    rows.add(singleGroup(region, profile));
                }
            }
            // The whole list is refreshed because the rows were rebuilt from scratch.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The region objects themselves are the headers; every other row is a built group.
            return regions.contains(rows.get(position)) ? HEADER : GROUP;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = viewType == HEADER
                    ? ServerListHeaderBinding.inflate(inflater, parent, false).getRoot()
                    : LayoutServerListItemBinding.inflate(inflater, parent, false).getRoot();
            // The holder carries only the view. Each bind calls the generated binding's bind on
            // itemView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ServerGroup group = rows.get(position);
            if (getItemViewType(position) == HEADER) {
                ServerListHeaderBinding header = ServerListHeaderBinding.bind(holder.itemView);
                ServerGroupUi.setFlag(header.headerFlag, group.isoCode);
                header.countryName.setText(group.description);
                boolean open = expanded.contains(group.groupId);
                // The arrow is turned 180 degrees while the region is open.
                header.expandButton.setRotation(open ? 180 : 0);
                // The dot marks the region holding the selection, found by groupId. It stays
                // hidden when the selection is of type ALL, the auto group, which sits under no
                // region.
                header.statusView.setVisibility(selected.type != ServerGroup.SmartType.ALL
                        && group.groupId.equals(selected.groupId) ? View.VISIBLE : View.INVISIBLE);
                header.headerContainer.setOnClickListener(v -> {
                    // Toggles the region: remove returns false when it was closed, so it is added.
                    // The rebuild then inserts or drops the region's rows.
                    if (!expanded.remove(group.groupId)) {
                        expanded.add(group.groupId);
                    }
                    setGroups(regions, selected);
                });
                return;
            }
            LayoutServerListItemBinding item = LayoutServerListItemBinding.bind(holder.itemView);
            ServerGroupUi.bindGroup(item.countryNameText, item.flagImage, group);
            item.vipInfo.setVisibility(group.isAllVip() ? View.VISIBLE : View.GONE);
            // A row's signal is the strongest level among its servers, as LatencyOptimizer reports
            // it by formatted address. For example, levels 1, 3 and 2 give 3, and a group with no
            // servers stays at 0.
            int signal = 0;
            for (Profile profile : group.servers) {
                signal = Math.max(signal, LatencyOptimizer.signalLevel(profile.getFormattedAddress()));
            }
            item.signalView.setSignal(signal);
            item.statusView.setVisibility(isSelected(group, selected) ? View.VISIBLE : View.INVISIBLE);
            item.container.setOnClickListener(v -> onPick(group));
        }
    }
}
