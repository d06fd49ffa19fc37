/*
 * Screen for choosing between a global proxy mode and a per-app mode. The mode is stored in
 * YoloCache under AppProxyManager.KEY_GLOBAL_MODE; updateModeViews reads it back, and in per-app
 * mode it shows the list and queries installed apps asynchronously, posting results to the UI
 * thread to fill a three-column grid. A mode switch, an adapter toggle reported through
 * ProxyStateListener, or a successful import from the options dialog sets modeChanged, and finish
 * then restarts home with launch source 3002. ProxyAppCache is cleared when the screen is
 * destroyed.
 */
package com.ql.moe.free.vpn.common.appproxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.moe.free.vpn.common.ui.CommonActivity;
import com.bribeza.cache.storage.YoloCache;

import java.util.ArrayList;
import java.util.List;

import resources.R;

public class ProxyAppsActivity extends CommonActivity implements ProxyStateListener, View.OnClickListener {
    private AppProxyAdapter adapter;
    /**
     * Set while a query is in flight, so repeated updateModeViews calls do not start a second one;
     * cleared when results arrive.
     */
    private boolean loadingApps;
    /**
     * Checked in finish() to decide whether to restart home.
     */
    private boolean modeChanged;
    private ImageView globalModeImage;
    private ImageView customModeImage;
    private ImageView selectAllImage;
    private RelativeLayout appListLayout;
    private TextView proxyInfoText;
    /**
     * Mirrors the select-all icon; onClick flips it and passes the new value to the adapter.
     */
    private boolean selectedAll;

    /**
     * Sent under the same "home_activity_launch_src" extra that HomeHelper uses for its own codes.
     */
    public static final int LAUNCH_SRC_PROXY_APPS = 3002;

    /**
     * The mode comes from AppProxyManager, not a field, so it reflects what setMode just stored;
     * in per-app mode this also calls loadApps, which is how refresh() reloads the list.
     */
    private void updateModeViews() {
        boolean isGlobalMode = AppProxyManager.isGlobalMode();

        if (isGlobalMode) {
            customModeImage.setImageResource(R.drawable.ic_marquee_normal);
            globalModeImage.setImageResource(R.drawable.ic_marquee_sel);
            appListLayout.setVisibility(View.GONE);
        } else {
            customModeImage.setImageResource(R.drawable.ic_marquee_sel);
            globalModeImage.setImageResource(R.drawable.ic_marquee_normal);
            appListLayout.setVisibility(View.VISIBLE);
            loadApps();
        }
    }

    private void loadApps() {
        if (loadingApps) {
            return;
        }
        loadingApps = true;
        // The result lambda is not assumed to run on the UI thread; onAppsLoaded posts the view
        // work back with runOnUiThread.
        AppProxyManager.queryApps(getApplicationContext(), (accepted, declined) -> onAppsLoaded(accepted, declined));
    }

    private void setSelectAll(boolean all) {
        this.selectedAll = all;
        int resId = all ? R.drawable.ql_ic_choose_sel : R.drawable.ql_ic_choose;
        selectAllImage.setImageResource(resId);
    }

    private void initViews() {
        setTitle(R.string.app_proxy_title);

        globalModeImage = findViewById(R.id.img_global_mode_status);
        customModeImage = findViewById(R.id.img_custom_mode_status);

        appListLayout = findViewById(R.id.rl_app_proxy_list);
        adapter = new AppProxyAdapter(getApplicationContext());
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.app_proxy_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        globalModeImage.setOnClickListener(this);
        customModeImage.setOnClickListener(this);
        findViewById(R.id.rl_global_mode_status).setOnClickListener(this);
        findViewById(R.id.ll_custom_mode_status).setOnClickListener(this);
        selectAllImage = findViewById(R.id.menu_app_proxy_select_all);
        selectAllImage.setOnClickListener(this);
        findViewById(R.id.menu_app_proxy_more).setOnClickListener(this);
        findViewById(R.id.iv_toolbar_back).setOnClickListener(this);
        proxyInfoText = findViewById(R.id.tv_proxy_info);

        refresh();
    }

    private void onAppsLoaded(final List acceptedList, final List declinedList) {
        // The guard is cleared before the null check, so a query that returns nothing still allows
        // a later reload.
        loadingApps = false;
        if (acceptedList == null && declinedList == null) return;

        runOnUiThread(() -> showApps(acceptedList, declinedList));
    }

    private void launchHome() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(com.github.shadowsocks.Action.INSTANCE.getHome());
            intent.putExtra("home_activity_launch_src", LAUNCH_SRC_PROXY_APPS);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setMode(boolean global) {
        boolean oldGlobalMode = AppProxyManager.isGlobalMode();
        // Tapping the mode already in force returns here, so it neither marks a change nor reloads
        // the list.
        if (oldGlobalMode == global) {
            return;
        }
        modeChanged = true;
        // The new mode is stored before updateModeViews, which reads it back.
        YoloCache.put(AppProxyManager.KEY_GLOBAL_MODE, global);
        updateModeViews();
    }

    private void showApps(final List acceptedList, final List declinedList) {
        // If both lists are empty the second check wins and select-all shows as on; when every app
        // is accepted the declined list is empty, so it also shows on.
        if (acceptedList == null || acceptedList.size() == 0) {
            setSelectAll(false);
        }
        if (declinedList == null || declinedList.size() == 0) {
            setSelectAll(true);
        }

        findViewById(R.id.app_proxy_progress_bar).setVisibility(View.GONE);

        adapter.setData(acceptedList, declinedList);
        // The counts come from static fields on AppProxyManager, not from the lists passed in.
        proxyInfoText.setText("(" + AppProxyManager.selectedCount + "/" +
            AppProxyManager.totalCount + ")");
    }


    @Override
    public void finish() {
        super.finish();
        // Home is restarted only after a change, through the shadowsocks home action with
        // NEW_TASK; a failed start is printed and ignored.
        if (modeChanged) {
            launchHome();
        }
    }

    @Override
    public void onProxyStateChanged() {
        modeChanged = true;
        proxyInfoText.setText("(" + AppProxyManager.selectedCount + "/" +
            AppProxyManager.totalCount + ")");
    }

    @Override
    public void onBackPressed() {
        // super finishes through finish(), which launches Home once after a change.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_global_mode_status || v.getId() == R.id.rl_global_mode_status) {
            setMode(true);
        } else if (v.getId() == R.id.img_custom_mode_status || v.getId() == R.id.ll_custom_mode_status) {
            setMode(false);
        } else if (v.getId() == R.id.menu_app_proxy_select_all) {
            // The flag flips first, so the adapter receives the new state.
            setSelectAll(!selectedAll);
            adapter.selectAll(selectedAll);
        } else if (v.getId() == R.id.menu_app_proxy_more) {
            final ProxyOptionDialogFragment optionFragment = new ProxyOptionDialogFragment();
            optionFragment.setCallback(new AppProxyManager.ConfigCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful import marks a change, shows the progress bar and
                            // empties the grid before refresh() reloads it.
                            modeChanged = true;
                            findViewById(R.id.app_proxy_progress_bar).setVisibility(View.VISIBLE);
                            adapter.setData(new ArrayList<>(), new ArrayList<>());
                            refresh();
                        }
                    });
                }

            });
            optionFragment.show(getSupportFragmentManager(), "proxy_option_dialog_show_tag");
        } else if (v.getId() == R.id.iv_toolbar_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_app);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProxyAppCache.clear();
    }

    /**
     * Re-runs updateModeViews; used after a successful import to requery the apps.
     */
    public void refresh() {
        updateModeViews();
    }
}
