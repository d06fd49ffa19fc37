/*
 * Keeps the rows in one list, with apps using the VPN first and bypassing ones after, and keeps
 * the bypass state in a separate set of package names. setData fills both from AppProxyManager's
 * query. Taps and selectAll change the set, and onChanged then writes it through AppProxyManager,
 * updates its shared counts and calls the listener before the rows are redrawn. setData itself
 * stores and reports nothing.
 */
package com.ql.moe.free.vpn.common.appproxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import resources.R;

/**
 * The app grid: icon, name and a dot that is on while the app uses the VPN. A tap turns an app
 * on or off; each change is stored at once and reported to the listener.
 */
public class AppProxyAdapter extends RecyclerView.Adapter<AppProxyAdapter.AppViewHolder> {
    private final Context context;
    private final List<ApplicationInfo> apps = new ArrayList<>();
    /**
     * Package names that bypass the VPN; an app not in the set uses it. Insertion order is kept,
     * so the saved lines follow it.
     */
    private final Set<String> bypassed = new LinkedHashSet<>();
    private ProxyStateListener listener;

    public AppProxyAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ProxyStateListener listener) {
        this.listener = listener;
    }

    /**
     * Accepted apps use the VPN, declined ones bypass it; null lists count as empty.
     */
    public void setData(List<ApplicationInfo> accepted, List<ApplicationInfo> declined) {
        apps.clear();
        bypassed.clear();
        if (accepted != null) {
            apps.addAll(accepted);
        }
        if (declined != null) {
            apps.addAll(declined);
            for (ApplicationInfo app : declined) {
                bypassed.add(app.packageName);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * true empties the set so every listed app uses the VPN; false puts every listed app in it.
     */
    public void selectAll(boolean all) {
        bypassed.clear();
        if (!all) {
            for (ApplicationInfo app : apps) {
                bypassed.add(app.packageName);
            }
        }
        onChanged();
        notifyDataSetChanged();
    }

    private void toggle(int position) {
        // A row being removed or not yet laid out has no position, and a tap on it is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String packageName = apps.get(position).packageName;
        // remove returns false when the app was not bypassed, so this pair flips the state: a
        // bypassed app starts using the VPN and the other way round.
        if (!bypassed.remove(packageName)) {
            bypassed.add(packageName);
        }
        onChanged();
        notifyItemChanged(position);
    }

    private void onChanged() {
        AppProxyManager.saveBypassed(bypassed);
        AppProxyManager.totalCount = apps.size();
        // For example, 10 listed apps with 3 bypassed give selectedCount 7.
        AppProxyManager.selectedCount = apps.size() - bypassed.size();
        if (listener != null) {
            listener.onProxyStateChanged();
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.proxy_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        ApplicationInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.loadIcon(context.getPackageManager()));
        holder.name.setText(ProxyAppCache.getLabel(context, app));
        // The unselected dot marks a bypassed app; the selected one marks an app using the VPN.
        holder.dot.setImageResource(bypassed.contains(app.packageName) ? R.drawable.ql_ic_choose : R.drawable.ql_ic_choose_sel);
        // The position is read at tap time, since a reused holder may stand at a different
        // position than the one it was bound for.
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final ImageView dot;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_proxy_app_icon_iv);
            name = itemView.findViewById(R.id.app_proxy_app_name_tv);
            dot = itemView.findViewById(R.id.app_proxy_switch_dot);
        }
    }
}
