/*
 * Runs the home screen of the VPN client. It binds a ShadowsocksConnection and observes
 * MainViewModel LiveData for service state, traffic and binder death, and it sends each state
 * through onStateChanged, which switches between the idle, connecting, connected and disconnecting
 * layouts. Connects start from taps, launch intents or a rewarded ad result in onResume.
 * startConnect picks a server group and may stop at a VIP dialog; requestConnect then either calls
 * ProfileSelector.connect or stops the engine three seconds later. The connectRequested flag ties
 * a user-started connect to the next Connected state, which runs a simulated progress count before
 * connectVpn records success. The busy and stopping flags gate user actions through isVpnBusy.
 */
package com.ql.moe.free.vpn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.service.manager.KeepAliveManager;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.MMKVStore;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ql.moe.free.vpn.common.appproxy.ProxyAppsActivity;
import com.ql.moe.free.vpn.common.bean.UpgradeConfigBean;
import com.ql.moe.free.vpn.common.more.ProxyInfoActivity;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.ql.moe.free.vpn.common.ui.CircleView;
import com.ql.moe.free.vpn.common.ui.CommonActivity;
import com.ql.moe.free.vpn.common.ui.GoProAnimationView;
import com.ql.moe.free.vpn.common.ui.ViewUtilsKt;
import com.ql.moe.free.vpn.dialog.PreConnectVipServerDialogFragment;
import com.ql.moe.free.vpn.dialog.RegionsLimitDialogFragment;
import com.ql.moe.free.vpn.popup.UpdatePopup;
import com.ql.moe.free.vpn.regions.RegionsActivity;
import com.ql.moe.free.vpn.time.AddConnectTimeItemView;
import com.ql.moe.free.vpn.vpn.ConnectTimeStore;
import com.ql.moe.free.vpn.vpn.ConnectedSummaryActivity;
import com.ql.moe.free.vpn.vpn.SummaryActivity;
import com.bribeza.base.util.AnimationKt;
import com.bribeza.base.util.Logger;
import com.bribeza.base.util.NetworkUtils;
import com.bribeza.base.util.Toaster;
import com.bribeza.base.util.MarketUtils;
import com.bribeza.cache.storage.YoloCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

public class HomeActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Log tag for the state-change messages written by the show methods.
     */
    private static String TAG = HomeActivity.class.getSimpleName();

    /**
     * A single rotation is shared by the connecting and disconnecting rings. It is started by
     * showConnectingState and showDisconnectingState and cancelled by showIdleState and
     * showConnectedState.
     */
    private RotateAnimation rotateAnimation;
    private TextView uploadText;
    private TextView downloadText;
    private ImageView regionsIcon;
    private TextView privacyText;
    private TextView drawerUidText;
    private DrawerLayout drawerLayout;
    public AddConnectTimeItemView addTimeItemView;
    private TextView remainTimeText;
    private TextView disconnectInfoText;
    private GuideHelper guideHelper;
    private ConstraintLayout rootLayout;
    private View stopButtonLayout;

    /* State */
    private boolean connectRequested = false;
    /**
     * Last state passed to onStateChanged, starting as Idle. requestConnect, startConnect,
     * handleIntent and onResume read it to decide whether to connect, restart or only show a
     * toast.
     */
    private BaseService.State state = BaseService.State.Idle;
    /**
     * Chooses which toast isVpnBusy shows. Each onStateChanged call resets it to false first, so
     * among the states it is true only after Stopping.
     */
    private Boolean stopping = Boolean.FALSE;
    /**
     * Set by Connecting, Stopping and the delayed-stop path in requestConnect, and cleared by
     * Stopped and connectVpn. While it is true, isVpnBusy blocks the drawer, the region screen and
     * connect taps.
     */
    private Boolean busy = Boolean.FALSE;
    /**
     * Static, so it outlives this activity instance. Once it is set, each later onStart in the
     * process shows the regions-limit dialog again, unless the white-list flag is already stored.
     */
    public static boolean regionsLimitShown = false;

    /**
     * Connected in onCreate, dropped in onDestroy and rebuilt by rebindService when the binder
     * dies. Its bandwidth timeout is switched in onStart and onStop.
     */
    private ShadowsocksConnection connection = new ShadowsocksConnection(true);
    /**
     * Bound to remainTimeText and progressRing in initViews. It is shown on idle and resume and
     * hidden in onStop.
     */
    private com.ql.moe.free.vpn.time.ConnectTimeCountdown timeController;

    private View connectInfoLayout;
    private View idleInfoLayout;
    private GoProAnimationView tapToConnectView;
    private ImageView connectLottieView;
    private TextView tapToConnectText;
    private com.ql.moe.free.vpn.drawer.adapter.DrawerAdapter drawerAdapter;
    private ImageView connectIcon;
    private ImageView connectingRing;
    private CircleView progressRing;
    /**
     * Total from the latest traffic update. connectVpn reports the server only while it is 0 or
     * below, and Stopped opens the summary only when it is above 0 before resetting it.
     */
    private long lastTrafficTotal;
    private ImageView cotGuideView;
    private View timeGuideView;

    /**
     * Together with animationCount and animationLimit, this caps the privacy pulse. The flag
     * allows one start per instance, and the count runs from 1 until it passes 5.
     */
    private boolean animationStarted = false;
    private int animationCount = 1;
    private int animationLimit = 5;

    /**
     * Dialog last shown by startConnect for an all-VIP group. onResume dismisses it when a
     * rewarded ad result arrives.
     */
    private PreConnectVipServerDialogFragment preConnectDialog;

    /**
     * Built with the factory's create rather than ViewModelProvider.get, so this instance is not
     * kept in the activity's ViewModelStore and each activity instance makes its own.
     */
    private final com.bribeza.base.viewmodel.PurchaseViewModel adViewModel = new ViewModelProvider.AndroidViewModelFactory(com.bribeza.base.app.AppHolder.INSTANCE.getApplication()).create(com.bribeza.base.viewmodel.PurchaseViewModel.class);

    /**
     * After the first full check has attached the observer, later onStart calls only fetch the
     * count again, so the observer is not added twice.
     */
    private boolean whiteListChecked = false;

    /**
     * Resets the screen to the tap-to-connect layout: it stops the ring rotation, clears the icon
     * tint, shows "Start" in the large text and hides both rings and the add-time item.
     */
    private void showIdleState() {
        Logger.d(TAG, "vpn do idle");
        rotateAnimation.cancel();
        connectIcon.setColorFilter(null);
        tapToConnectView.setVisibility(View.VISIBLE);
        tapToConnectText.setText("Tap to Connect");
        addTimeItemView.setVisibility(View.INVISIBLE);
        HomeHelper.updateTimeGuide(timeGuideView);
        timeController.show();
        remainTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        remainTimeText.setText("Start");
        connectInfoLayout.setVisibility(View.GONE);
        idleInfoLayout.setVisibility(View.VISIBLE);
        HomeHelper.onIdleShown(this);
        connectingRing.setVisibility(View.GONE);
        progressRing.setVisibility(View.GONE);
    }

    /**
     * The pair's second element is cast to TrafficStats. Upload and download rates are formatted
     * by Formatter.formatFileSize with "/s" appended, and the total is stored for connectVpn and
     * the Stopped branch. A throw inside the try is only printed, which leaves the labels and
     * lastTrafficTotal as they were.
     */
    private void updateTraffic(Pair trafficStatsPair) {
        TrafficStats trafficStats = (TrafficStats) trafficStatsPair.getSecond();

        try {
            uploadText.setText(Formatter.formatFileSize(getApplicationContext(), trafficStats.getTxRate()) + "/s");
            downloadText.setText(Formatter.formatFileSize(getApplicationContext(), trafficStats.getRxRate()) + "/s");

            lastTrafficTotal = trafficStats.getTotal();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * isVpnBusy shows its own toast when it refuses, so a blocked tap still gets feedback.
     */
    private void openRegions() {
        if (isVpnBusy()) {
            return;
        }
        RegionsActivity.start(this);
    }

    /**
     * Posted by scheduleStop. It sets HomeHelper.manualStop before stopping the engine, so the
     * flag is already set when the stop begins.
     */
    private static void stopCoreDelayed() {
        HomeHelper.manualStop = true;
        Core.engine.stop();
    }

    /**
     * The argument is not read: every binder-death event drops the connection and connects again.
     */
    private void rebindService(Boolean rebind) {
        connection.disconnect(this);
        connection.connect(this, null);
    }

    /**
     * Finishes a connect once the service reports Connected, either right away or after the
     * simulated progress in onAdRetry. It saves the best server's host, port and ISO code, shows
     * the connected layout and keeps or starts the stored connect time. For a user-started connect
     * it also reports success, records it and opens the connected summary.
     */
    private void connectVpn() {
        HomeHelper.hasConnected = true;
        ViewUtilsKt.hide(privacyText);
        // busy is cleared so taps work again once connected. The next onStateChanged call resets
        // stopping.
        stopping = true;
        busy = false;

        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        boolean enabled = instance.isGooglePlayServicesAvailable(this) == 0;

        // Reads the best server from MMKVStore; this method uses its host, port, ISO code and VIP
        // flag.
        Profile profile = MMKVStore.INSTANCE.getBestServer();

        ProfileSelector.saveServerInfo(profile.getHost(), profile.getRemotePort(), profile.getIsoCode());
        // The server is reported only when no traffic total above zero has arrived in this
        // session.
        if (lastTrafficTotal <= 0) {
            tracking.ConnectTracker.reportServer(getApplicationContext(), profile.isVip(), profile.getHost());
        }

        showConnectedState();
        // An existing stored start time is kept, so a rebind or repeat Connected keeps counting
        // from the first connect. Only when none is stored (0 or below) is the current
        // elapsedRealtime saved.
        long time = ConnectTimeStore.getConnectTime();
        if (time <= 0) time = SystemClock.elapsedRealtime();
        ConnectTimeStore.setConnectTime(time);
        onConnectTime(time);

        if (connectRequested) {
            ixvolix.VpnEvents.reportConnectSuccess(getApplicationContext(), profile.isVip(), profile.getHost());
            HomeHelper.showConnectedPrompt(this);
            HomeHelper.recordConnected(this);
            com.ql.moe.free.vpn.common.report.biz.FixNetworkReport.report(getApplicationContext());
            ConnectedSummaryActivity.start(this);
            // Handled once: a Connected reported again (a rebind, say) goes straight to connectVpn.
            connectRequested = false;
        }
    }

    /**
     * The notice with its policy link and pulse appears only on first launch. Otherwise the text
     * is hidden.
     */
    private void setupPrivacyText() {
        if (com.bribeza.base.install.LaunchTracker.isFirstLaunch()) {
            String googlePrivacy = getResources().getString(com.ql.moe.free.vpn.R.string.privacy_policy);
            String text = "By Using this app, you agree the " + googlePrivacy + ".";
            // Only the policy string inside the sentence becomes a link, coloured C6FF61, and a
            // tap on it goes to onPrivacyClick.
            ViewUtilsKt.setHtmlLinkText(privacyText, text, googlePrivacy, getResources().getColor(com.ql.moe.free.vpn.R.color.color_C6FF61), this::onPrivacyClick);
            ViewUtilsKt.show(privacyText);
            startPrivacyAnimation();
        } else {
            ViewUtilsKt.hide(privacyText);
        }
    }

    /**
     * Shows the checking layout: a tinted icon, a spinning ring and a progress message starting at
     * 0. onAdRetry later fills in the progress value.
     */
    private void showConnectingState() {
        Logger.d(TAG, "vpn do connecting");
        connectIcon.setColorFilter(getResources().getColor(com.ql.moe.free.vpn.R.color.color_C6FF61), PorterDuff.Mode.MULTIPLY);
        remainTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        remainTimeText.setVisibility(View.VISIBLE);
        remainTimeText.setText("Checking");
        connectInfoLayout.setVisibility(View.GONE);
        idleInfoLayout.setVisibility(View.VISIBLE);
        addTimeItemView.setVisibility(View.INVISIBLE);
        tapToConnectView.setVisibility(View.VISIBLE);
        HomeHelper.updateTimeGuide(timeGuideView);
        tapToConnectText.setText(getResources().getString(com.ql.moe.free.vpn.R.string.vpn_state_msg_force_check_special_ad_available, 0));
        progressRing.setVisibility(View.GONE);
        connectingRing.setVisibility(View.VISIBLE);
        connectingRing.startAnimation(rotateAnimation);
    }

    /**
     * Switches to the connected layout and the progress ring. connectVpn calls this before it
     * clears connectRequested, so ensureMinimumHour gets true for a user-started connect and false
     * for a restored one.
     */
    private void showConnectedState() {
        Logger.d(TAG, "vpn do connect");
        rotateAnimation.cancel();
        com.ql.moe.free.vpn.time.ConnectTimeManager timeManager = com.ql.moe.free.vpn.time.ConnectTimeManager.getInstance();
        timeManager.ensureMinimumHour(connectRequested);
        addTimeItemView.setVisibility(View.VISIBLE);
        remainTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        remainTimeText.setText(com.ql.moe.free.vpn.R.string.purchase_vip_default_time);
        remainTimeText.setVisibility(View.VISIBLE);
        // addTimeItemView.onResume is called here as well as in the activity's onResume, so the
        // item refreshes each time the connected layout is shown.
        addTimeItemView.onResume();
        connectInfoLayout.setVisibility(View.VISIBLE);
        idleInfoLayout.setVisibility(View.GONE);
        tapToConnectView.setVisibility(View.GONE);
        com.ql.moe.free.vpn.common.report.biz.UacReport.reportConnectVpn(this);
        connectingRing.setVisibility(View.GONE);
        progressRing.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the same percentage into both the ring label and the large text through two format
     * strings.
     */
    private void updateAdLoadProgress(int progress) {
        tapToConnectText.setText(getResources().getString(com.ql.moe.free.vpn.R.string.vpn_state_msg_force_check_special_ad_available, progress));
        remainTimeText.setText(getResources().getString(com.ql.moe.free.vpn.R.string.vpn_state_msg_force_check_special_ad_available_main, progress));
    }

    /**
     * A result of 0 stores the white-list flag, so checkWhiteListDialog returns early from then
     * on. A result of 9 marks the limit as shown, opens the dialog and stops the engine if it is
     * connecting or connected. Other non-zero values change nothing.
     */
    private void onRegionsLimitResult(Integer result) {
        if (result != 0) {
            if (result == 9) {
                regionsLimitShown = true;
                RegionsLimitDialogFragment.show(getSupportFragmentManager());
                MMKVStore mmkvStore = MMKVStore.INSTANCE;
                if (mmkvStore.getVpnState() == BaseService.State.Connecting || mmkvStore.getVpnState() == BaseService.State.Connected) {
                    Core.engine.stop();
                }
            }
        } else {
            YoloCache.put("sp_key_app_white_list_user", true);
        }
    }

    /**
     * Number of simulated progress ticks done in the current connect. connectWithAd resets it.
     */
    private int adRetryCount = 0;

    private void connectWithAd() {
        adRetryCount = 0;
        scheduleAdRetry();
    }

    private void scheduleAdRetry() {
        Random random = new Random();
        // The delay before each tick is a random multiple of 100 ms, from 0 to 1900 ms.
        long delay = (long) random.nextInt(20) * 100;
        com.bribeza.base.util.HandlerUtil.getMainHandler().postDelayed(this::onAdRetry, delay);
    }

    private void onAdRetry() {
        // Tick k, counting from 0, shows k*10 plus a random 0 to 9. For example, tick 3 shows 30
        // to 39. After tick 10 the count is 11, and 110 > 100 ends the loop, so there are eleven
        // ticks of up to 1.9 s each.
        int subProgress = new Random().nextInt(10);
        int totalProgress = adRetryCount * 10 + subProgress;
        updateAdLoadProgress(totalProgress);

        adRetryCount++;

        if (adRetryCount * 10 > 100) {
            // The label is set to exactly 100 before connectVpn runs, and the analytics event is
            // logged each time this loop completes.
            updateAdLoadProgress(100);
            connectVpn();
            ixvolix.AnalyticsHelper.logEvent(getApplicationContext(), "ad_load_fail_connect_vpn", new Bundle());
            return;
        }

        scheduleAdRetry();
    }

    /**
     * The MainViewModel is scoped to this activity. Each LiveData feeds one handler: state
     * triples, ad shows, traffic, persisted traffic, service binding, service disconnection and
     * binder death.
     */
    private void observeViewModel() {
        com.github.shadowsocks.mvvm.MainViewModel mainViewModel = new ViewModelProvider(this).get(com.github.shadowsocks.mvvm.MainViewModel.class);
        mainViewModel.getState().observe(this, this::onTripleState);
        mainViewModel.getShowAd().observe(this, this::onShowAd);
        mainViewModel.getTraffic().observe(this, this::updateTraffic);
        mainViewModel.getTrafficPersisted().observe(this, HomeActivity::onLongChanged);
        mainViewModel.getService().observe(this, this::onServiceState);
        mainViewModel.getServiceDisconnected().observe(this, this::onSubshellChanged);
        mainViewModel.getBinderDied().observe(this, this::rebindService);
    }

    /**
     * Must run after guideHelper is created in onCreate, because it hands views to it. It builds
     * the ring rotation: 0 to 359 degrees about the view centre, repeating forever at one second
     * per turn.
     */
    private void initViews() {
        rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(1000);
        rootLayout = findViewById(com.ql.moe.free.vpn.R.id.cl_root);
        connectInfoLayout = findViewById(com.ql.moe.free.vpn.R.id.connect_info_layout);
        idleInfoLayout = findViewById(com.ql.moe.free.vpn.R.id.connect_idle_info_layout);
        uploadText = findViewById(com.ql.moe.free.vpn.R.id.tv_main_upload);
        downloadText = findViewById(com.ql.moe.free.vpn.R.id.tv_main_download);
        regionsIcon = findViewById(com.ql.moe.free.vpn.R.id.regions_current_regions_icon);
        privacyText = findViewById(com.ql.moe.free.vpn.R.id.tv_privacy);
        drawerUidText = findViewById(com.ql.moe.free.vpn.R.id.tv_drawer_uid);
        addTimeItemView = findViewById(com.ql.moe.free.vpn.R.id.add_connect_time_item_view);
        remainTimeText = findViewById(com.ql.moe.free.vpn.R.id.tv_connect_remain_time);
        disconnectInfoText = findViewById(com.ql.moe.free.vpn.R.id.dis_connect_info_tv);
        connectLottieView = findViewById(com.ql.moe.free.vpn.R.id.main_connect_lottie_view);
        stopButtonLayout = findViewById(com.ql.moe.free.vpn.R.id.ll_stop_btn);
        tapToConnectView = findViewById(com.ql.moe.free.vpn.R.id.tap_to_connect);
        tapToConnectText = findViewById(com.ql.moe.free.vpn.R.id.tap_to_connect_text);
        connectIcon = findViewById(com.ql.moe.free.vpn.R.id.connectIcon);
        connectingRing = findViewById(com.ql.moe.free.vpn.R.id.connecting_ring);
        progressRing = findViewById(com.ql.moe.free.vpn.R.id.progressRing);
        timeGuideView = findViewById(com.ql.moe.free.vpn.R.id.img_home_time_guide);
        guideHelper.init(this, addTimeItemView);
        timeController = new com.ql.moe.free.vpn.time.ConnectTimeCountdown();
        // The countdown writes into the same remainTimeText that the show methods overwrite, so
        // which text appears depends on the order of calls.
        timeController.bind(this, remainTimeText, progressRing);
        cotGuideView = findViewById(com.ql.moe.free.vpn.R.id.img_home_cot_guide);
        guideHelper.attachCotGuide(cotGuideView);
        final View reviewLayout = findViewById(com.ql.moe.free.vpn.R.id.home_layout_review);
        // The review layout is shown or removed once, based on AppReviewHelper when the views are
        // created.
        boolean enableReview = com.bribeza.base.install.AppReviewHelper.INSTANCE.isReviewEnabled();
        reviewLayout.setVisibility(enableReview ? View.VISIBLE : View.GONE);
        resetTraffic();
        // Idle is shown on every create, until the service reports its real state; the engine's
        // stored state is left as it is. So handleIntent in onCreate always sees Idle here.
        onStateChanged(BaseService.State.Idle, "");
        findViewById(com.ql.moe.free.vpn.R.id.img_home_time_guide).setOnClickListener(view -> onTimeGuideClick(view));
    }

    /**
     * Shows the group's region icon in the toolbar flag. ServerGroupUi.bindGroup gets null as its
     * first argument.
     */
    private void loadRegionIcon(ServerGroup serverGroup) {
        com.ql.moe.free.vpn.common.tool.ServerGroupUi.bindGroup(null, regionsIcon, serverGroup);
    }

    /**
     * Clones the current constraints and pins the lottie view to the parent's top, start and end.
     * Both branches use 83% width, and they differ in vertical bias (0.15 or 0.05), stop button
     * visibility and text sizes and colours. The changes take effect only when applyTo runs.
     */
    private void updateConnectLayout(boolean connecting) {
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        set.connect(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        if (connecting) {
            stopButtonLayout.setVisibility(View.VISIBLE);
            set.setVerticalBias(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, 0.15f);
            set.constrainPercentWidth(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, 0.83f);
            remainTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            disconnectInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            disconnectInfoText.setTextColor(Color.parseColor("#6365A6"));
        } else {
            stopButtonLayout.setVisibility(View.GONE);
            set.constrainPercentWidth(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, 0.83f);
            set.setVerticalBias(com.ql.moe.free.vpn.R.id.main_connect_lottie_view, 0.05f);
            remainTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            disconnectInfoText.setTextColor(Color.parseColor("#85868B"));
            disconnectInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        set.applyTo(rootLayout);
    }

    /**
     * Central state handler for both service callbacks and local resets. It syncs the launch
     * state, clears stopping and records the new state before choosing a layout.
     */
    private void onStateChanged(BaseService.State s, String msg) {
        launch.LaunchHelper.syncConnectionState();
        stopping = false;
        this.state = s;
        switch (s) {
            case Idle:
                showIdleState();
                break;
            case Connecting:
                busy = true;
                showConnectingState();
                resetTraffic();
                resetPending();
                // The stored connect time is updated at the start of each connect and again on
                // Stopped.
                ConnectTimeStore.update();
                break;
            case Connected:
                guideHelper.hideCotGuide(cotGuideView);
                // The connect ad scene is requested on each Connected state, before either connect
                // path runs.
                com.telsavio.handler.handler.SceneAdHandler.show(this, "ad_scenes_connect");
                // connectRequested is true only after a connect started through requestConnect.
                // Those go through the progress phase before connectVpn. A Connected state
                // reported without such a request, for example after rebinding, goes straight to
                // connectVpn and skips its first-connect reporting.
                if (connectRequested) {
                    connectWithAd();
                } else {
                    connectVpn();
                }
                break;
            case Stopping:
                busy = true;
                stopping = true;
                resetPending();
                // Stopping only shows the disconnecting layout here. The engine is stopped
                // elsewhere, by scheduleStop or the service.
                showDisconnectingState();
                break;
            case Stopped:
                if (!TextUtils.isEmpty(msg)) {
                    // When Stopped arrives with a non-empty message, the best server's VIP flag
                    // and host are reported.
                    Profile profile = MMKVStore.INSTANCE.getBestServer();
                    tracking.ConnectTracker.reportServer(getApplicationContext(), profile.isVip(), profile.getHost());
                }
                // Cleared so that a later Connected without a new request takes the direct
                // connectVpn path.
                connectRequested = false;
                showIdleState();
                resetTraffic();
                busy = false;
                // resetTraffic above clears the labels, not lastTrafficTotal. A summary opens only
                // if this session received a traffic total above zero; the total is then cleared
                // for the next one.
                if (lastTrafficTotal > 0) {
                    SummaryActivity.start(this);
                }
                lastTrafficTotal = 0;
                ConnectTimeStore.update();
                break;
        }
    }

    /**
     * Entry point for connects and restarts. With no network while idle or stopped, and while
     * connecting, it only shows a toast. Otherwise it sets connectRequested, so the next Connected
     * runs the progress path. In a state whose getCanStop is true, force reconnects at once
     * through ProfileSelector; without force it shows disconnecting and stops the engine three
     * seconds later.
     */
    private void requestConnect(ServerGroup group, boolean force) {
        guideHelper.hideCotGuide(cotGuideView);
        if ((state == BaseService.State.Idle || state == BaseService.State.Stopped) && !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toaster.show(com.ql.moe.free.vpn.R.string.network_unavailable_warning_str);
            return;
        }
        if (state == BaseService.State.Connecting) {
            Toaster.show(com.ql.moe.free.vpn.R.string.vpn_is_connecting_warning_str);
            return;
        }

        connectRequested = true;
        if (state.getCanStop()) {
            com.ql.moe.free.vpn.time.ConnectTimeManager timeManager = com.ql.moe.free.vpn.time.ConnectTimeManager.getInstance();
            // The time manager is moved to its final state before either the forced reconnect or
            // the delayed stop.
            timeManager.enterFinalState();
            if (force) {
                ProfileSelector.connect(getApplicationContext(), group, true);
            } else {
                busy = true;
                disconnectAndWait();
            }
        } else {
            ProfileSelector.connect(getApplicationContext(), group, false);
        }
    }

    /**
     * Applies one status to all four Firebase consent types: analytics storage, ad storage, ad
     * user data and ad personalization. Any exception is swallowed, so consent failures never
     * reach the caller.
     */
    private void updateConsent(boolean grant) {
        try {
            FirebaseAnalytics.ConsentStatus consentStatus = grant ?
                    FirebaseAnalytics.ConsentStatus.GRANTED :
                    FirebaseAnalytics.ConsentStatus.DENIED;
            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new HashMap<>();
            consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consentStatus);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, consentStatus);
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus);
            FirebaseAnalytics.getInstance(com.bribeza.base.app.AppHolder.INSTANCE.getApplication()).setConsent(consentSettings);
        } catch (Exception ignored) {
        }
    }

    /**
     * The disconnecting layout appears at once, and the engine stop follows 3000 ms later through
     * scheduleStop.
     */
    private void disconnectAndWait() {
        showDisconnectingState();
        scheduleStop();
    }

    private void checkUpgrade() {
        final UpgradeConfigBean upgradeConfig = com.ql.moe.free.vpn.common.cloud.CloudConfigManager.getInstance().getConfig().getUpgradeConfig();
        // The popup shows when the configured version code is newer than this build. It can be
        // dismissed only when the update is not forced. Jump type 0 opens the URL; any other type
        // opens the store.
        if (BuildConfig.VERSION_CODE < upgradeConfig.getVersionCode()) {
            UpdatePopup updatePopup = new UpdatePopup(HomeActivity.this);
            updatePopup.showWithText(upgradeConfig.getTitle(), upgradeConfig.getUpdateDesc(), "GOT IT",
                    !upgradeConfig.getForceUpdate(), () -> {
                        if (upgradeConfig.getJumpType() == 0) {
                            ViewUtilsKt.openInBrowser(HomeActivity.this.getApplicationContext(), upgradeConfig.getUrl());
                        } else {
                            MarketUtils.openMarket(HomeActivity.this.getApplicationContext(), upgradeConfig.getUrl());
                        }
                        // The Kotlin callback expects Unit, so returning null from Java satisfies
                        // it.
                        return null;
                    });
        }
    }

    /**
     * Runs from onCreate and from onNewIntent. On the first run the state is still Idle, so a
     * connect action always starts a connect unless busy.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (com.github.shadowsocks.utils.Action.INSTANCE.getConnect().equals(action)) {
            // A connect action while already connected only shows the add-time guide and does not
            // reconnect.
            if (state == BaseService.State.Connected) {
                guideHelper.showAddTimeGuide(getApplicationContext(), false);
            }
            if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
                if (!isVpnBusy()) {
                    startConnect(false, false);
                }
            }
        }
        // A missing extra gives -1, which falls to the default case. The cases are the launch
        // sources that callers put in "home_activity_launch_src".
        int launchFromWhere = intent.getIntExtra("home_activity_launch_src", -1);
        // The privacy notice is set up again for each handled intent, after the connect action and
        // before the launch source is checked.
        setupPrivacyText();
        switch (launchFromWhere) {
            case HomeHelper.LAUNCH_SRC_FIRST_AD:
                // First-ad launch: builds an automatic group in the background and skips the VIP
                // dialog through force.
                startConnect(true, true);
                break;
            case RegionsActivity.LAUNCH_SRC_REGIONS:
                // Returning from the region list: the saved group is loaded, its icon shown and a
                // forced reconnect requested.
                ServerGroup serverGroup = com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.resolveServerGroup();
                loadRegionIcon(serverGroup);
                requestConnect(serverGroup, true);
                break;
            case HomeHelper.LAUNCH_SRC_FIRST_CONNECT:
                openRegions();
                break;
            case HomeHelper.LAUNCH_SRC_START_UP:
                guideHelper.showAddTimeGuide(getApplicationContext(), true);
                HomeHelper.updateTimeGuide(timeGuideView);
                break;
            case ProxyAppsActivity.LAUNCH_SRC_PROXY_APPS:
                // A changed per-app proxy list restarts the connection only when it is connected.
                // Otherwise only a toast is shown.
                if (state == BaseService.State.Connected) {
                    Toaster.show(com.ql.moe.free.vpn.R.string.app_proxy_setting_changed_and_restart_vpn_txt);
                    requestConnect(com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.resolveServerGroup(), true);
                } else {
                    Toaster.show(com.ql.moe.free.vpn.R.string.app_proxy_setting_changed_txt);
                }
                break;
            case HomeHelper.LAUNCH_SRC_EXIT:
                // Exit launch: the premium button is told its click comes from a source, and the
                // time guide is refreshed.
                addTimeItemView.getGetPremiumBtn().setClickListenerFromSource(true);
                HomeHelper.updateTimeGuide(timeGuideView);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Returns Unit because the link helper takes a Kotlin function; returning null works from
     * Java. It opens the policy page in ProxyInfoActivity.
     */
    private Unit onPrivacyClick(View v) {
        ProxyInfoActivity.launch(this, "https://app.example/static/privacy-policy.html");
        return null;
    }

    /**
     * Every service-disconnected event resets the screen to Idle, whatever the flag says.
     */
    private void onSubshellChanged(Boolean reconnect) {
        onStateChanged(BaseService.State.Idle, "");
    }

    /**
     * Item 3 is the only item that leaves the drawer open after its feature is opened.
     */
    private void onDrawerItemClick(int item) {
        HomeHelper.openFeature(item, this);
        if (item != 3) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * super is not called, so the default back handling does not run; HomeHelper.moveToHome
     * decides what happens.
     */
    @Override
    public void onBackPressed() {
        HomeHelper.moveToHome(this);
    }

    /**
     * The drawer and region buttons are blocked while busy. The connect views report the tap to
     * UacReport before the busy check, so blocked taps are still reported.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ql.moe.free.vpn.R.id.iv_toolbar_drawer:
                if (isVpnBusy()) {
                    return;
                }
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case com.ql.moe.free.vpn.R.id.tap_to_connect:
            case com.ql.moe.free.vpn.R.id.clickView:
                com.ql.moe.free.vpn.common.report.biz.UacReport.reportConnectVpn(getApplicationContext());
                if (!isVpnBusy()) {
                    startConnect(false, false);
                    guideHelper.hideCotGuide(cotGuideView);
                }
                break;
            case com.ql.moe.free.vpn.R.id.rl_region_flag_info:
                openRegions();
                break;
        }
    }

    /**
     * guideHelper is created before initViews uses it, and initViews sets the Idle state before
     * handleIntent reads it. Observers are registered before the service connection, so the first
     * service callback has a handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prepareStartup();
        // The keep-alive service is started before super.onCreate and before any views exist.
        KeepAliveManager.INSTANCE.startKeepAliveService(this);
        guideHelper = new GuideHelper();
        super.onCreate(savedInstanceState);
        setContentView(com.ql.moe.free.vpn.R.layout.activity_home);
        ixvolix.VpnEvents.reportEnterHome(getApplicationContext());
        initViews();
        handleIntent();
        setupToolbar();
        setupDrawer();
        setupListeners();
        observeViewModel();
        resumeTimerIfNeeded();
        connection.connect(this, null);
        selectServerGroup();
        checkUpgrade();
        launch.LaunchHelper.syncConnectionState();
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        connection.disconnect(this);
        // Tells the backup manager that app data changed, so a backup pass is scheduled.
        new BackupManager(this).dataChanged();
        HomeHelper.homePaused = false;
    }

    /**
     * setIntent comes first because handleIntent reads the intent through getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        handleIntent();
        launch.LaunchHelper.syncConnectionState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static pause flag is read through HomeHelper and cleared again in onResume and
        // onDestroy.
        HomeHelper.homePaused = true;
    }

    /**
     * Re-runs the HTTPS test and, when connected and not busy, shows the resume ad scene. Then it
     * takes a pending ad result once: a reward closes the VIP dialog and forces a connect on the
     * saved group, and anything else shows the watch-whole-ad toast.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HttpsTester.INSTANCE.test(getApplicationContext(), null);
        HomeHelper.homePaused = false;
        if (state == BaseService.State.Connected && !busy) {
            com.telsavio.handler.handler.SceneAdHandler.show(this, "ad_scenes_home_resume_connect");
            addTimeItemView.setVisibility(View.VISIBLE);
        }
        timeController.show();
        addTimeItemView.onResume();
        // The pending flag is cleared before it is checked, so each ad result is handled only
        // once.
        if (HomeHelper.adResultPending) {
            HomeHelper.adResultPending = false;
            if (HomeHelper.adRewarded) {
                if (preConnectDialog != null) {
                    preConnectDialog.dismiss();
                }
                requestConnect(com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.resolveServerGroup(), true);
            } else {
                Toaster.show(com.ql.moe.free.vpn.R.string.dialog_result_ads_watch_whole);
            }
        }
        launch.LaunchHelper.syncConnectionState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start re-runs the white-list check, which can re-show the regions-limit dialog.
        checkWhiteListDialog();
        HomeHelper.homeVisible = true;
        // Traffic updates are requested every 1000 ms while the screen is visible.
        connection.setBandwidthTimeout(1000L);
    }

    @Override
    protected void onStop() {
        HomeHelper.homeVisible = false;
        // The bandwidth timeout drops to 0 when the screen is hidden, unless
        // HomeHelper.keepTrafficUpdates asks to keep updates.
        if (!HomeHelper.keepTrafficUpdates) {
            connection.setBandwidthTimeout(0);
        }
        super.onStop();
        timeController.hide();
    }

    /**
     * Registered as the ConnectTimeManager tick listener in setupListeners. A tick changes nothing
     * on this screen.
     */
    private static void onTimeRemindRefresh() {
    }

    /**
     * A tap on a get-time button answers the time guide, so it is hidden.
     */
    public void onGetNormalTimeClick() {
        hideTimeGuide();
    }

    /**
     * Same effect as onGetNormalTimeClick: the guide is hidden.
     */
    public void onGetMoreTimeClick() {
        hideTimeGuide();
    }

    /**
     * The null check covers calls that arrive before initViews has set the view.
     */
    public void hideTimeGuide() {
        if (timeGuideView != null) {
            timeGuideView.setVisibility(View.GONE);
        }
    }

    private void resetPending() {
    }

    /**
     * isBg builds an automatic group from the server list, saves it and shows its icon; otherwise
     * the saved group is resolved. Unless forced or already connected, an all-VIP group opens the
     * pre-connect dialog and clears adRewarded instead of connecting. isBg is passed on as
     * requestConnect's force flag.
     */
    public void startConnect(boolean isBg, boolean isForce) {
        ServerGroup serverGroup;
        if (isBg) {
            ServerResponse serverList = com.ql.moe.free.vpn.common.cloud.ServerConfigManager.getServerResponse();
            serverGroup = com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.createAutoGroup(serverList.serverGroups);
            com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.saveSelectedGroup(serverGroup);
            loadRegionIcon(serverGroup);
        } else {
            serverGroup = com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.resolveServerGroup();
        }
        if (!isForce && state != BaseService.State.Connected) {
            if (serverGroup.isAllVip()) {
                HomeHelper.adRewarded = false;
                preConnectDialog = PreConnectVipServerDialogFragment.showDialog(getSupportFragmentManager());
                return;
            }
        }
        requestConnect(serverGroup, isBg);
    }

    /**
     * Returns false at once when not busy. Otherwise it shows the stopping or connecting toast,
     * chosen by the stopping flag, and returns true so the caller can skip its action.
     */
    public Boolean isVpnBusy() {
        if (!busy) {
            return false;
        }
        if (stopping) {
            Toaster.show(com.ql.moe.free.vpn.R.string.vpn_is_stoping_warning_str);
        } else {
            Toaster.show(com.ql.moe.free.vpn.R.string.vpn_is_connecting_warning_str);
        }
        return true;
    }

    /**
     * Requests ad consent, then passes whether ads may be requested to updateConsent as the
     * Firebase consent grant.
     */
    public void initAds() {
        com.telsavio.telsavio.AdSdk.requestConsent(this, "", new com.telsavio.telsavio.ad.manager.ConsentManager.OnConsentListener() {
            @Override
            public void onConsentResult(@Nullable com.google.android.ump.ConsentInformation consentInformation) {
                boolean canRequest = com.telsavio.telsavio.ad.manager.ConsentManager.Companion.getInstance(com.bribeza.base.app.AppHolder.INSTANCE.getApplication()).canRequestAds();
                updateConsent(canRequest);
            }
        });
    }

    /**
     * Observer for the persisted traffic total. The value is not used.
     */
    private static void onLongChanged(Long integer) {
        //do nothing
    }

    /**
     * Formats zero the same way updateTraffic formats rates, so the labels show a zero rate per
     * second.
     */
    private void resetTraffic() {
        uploadText.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
        downloadText.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
    }

    /**
     * Called by connectVpn with the stored connect time. The value is not used here.
     */
    private void onConnectTime(long l) {
        //do nothing
    }

    private void prepareStartup() {
        // do nothing
    }

    /**
     * Forwards a tap on the time guide to the premium button. It does nothing if that button is
     * not in the layout.
     */
    private void onTimeGuideClick(View v) {
        View view = findViewById(com.ql.moe.free.vpn.R.id.add_connect_time_premium_btn);
        if (view != null) {
            view.performClick();
        }
    }

    private void setupToolbar() {
        // The drawer toggle sends its taps to onClick, where isVpnBusy can block them.
        final View rlDrawer = findViewById(com.ql.moe.free.vpn.R.id.iv_toolbar_drawer);
        rlDrawer.setOnClickListener(this);
    }

    /**
     * The adapter, item list and drawer width are set up once per instance. The user ID line is
     * refreshed on each call.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(com.ql.moe.free.vpn.R.id.dl_drawer_main);
        if (drawerAdapter == null) {
            drawerAdapter = new com.ql.moe.free.vpn.drawer.adapter.DrawerAdapter();
            List<Integer> list = menu.DrawerItems.getItems();
            drawerAdapter.setItems(list);
            drawerAdapter.setListener(this::onDrawerItemClick);
            try {
                NavigationView navView = findViewById(com.ql.moe.free.vpn.R.id.nav_view);
                ViewGroup.LayoutParams lp = navView.getLayoutParams();
                // The navigation view width is 0.7417 of ScreenUtils.getScreenWidth(). For example, 1080
                // gives 801. A failure here is logged so the drawer setup does not end onCreate.
                lp.width = (int) (ScreenUtils.getScreenWidth() * 0.7417);
                navView.setLayoutParams(lp);
                RecyclerView drawerList = findViewById(com.ql.moe.free.vpn.R.id.rl_drawer_list);
                drawerList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                drawerList.setAdapter(drawerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HomeHelper.showUid(drawerUidText);
    }

    private void setupListeners() {
        // Both connect views and the region row share onClick, which switches on the view ID.
        findViewById(R.id.clickView).setOnClickListener(this);
        tapToConnectView.setOnClickListener(this);
        findViewById(com.ql.moe.free.vpn.R.id.rl_region_flag_info).setOnClickListener(this);
        com.ql.moe.free.vpn.time.ConnectTimeManager remindManager = com.ql.moe.free.vpn.time.ConnectTimeManager.getInstance();
        remindManager.addTickListener(HomeActivity::onTimeRemindRefresh);
    }

    /**
     * The service reports its state as an ordinal into BaseService.State.values(). Any throw,
     * whether from the remote call, a null service or an index out of range, is printed, and Idle
     * is used instead.
     */
    private void onServiceState(IShadowsocksService service) {
        BaseService.State state = BaseService.State.Idle;
        try {
            state = BaseService.State.values()[service.getState()];
        } catch (Throwable t) {
            t.printStackTrace();
        }
        onStateChanged(state, "");
    }

    /**
     * Checks run in a fixed order: a stored white-list flag ends the check; an earlier limit shows
     * the dialog again; a done first check only fetches the count; a restricted region shows the
     * dialog. Only the first call that passes all of these observes the purchase count, and
     * onRegionsLimitResult handles the result.
     */
    private void checkWhiteListDialog() {
        boolean whiteListAvailable = YoloCache.getBoolean("sp_key_app_white_list_user", false);
        if (whiteListAvailable) {
            return;
        }

        if (regionsLimitShown) {
            RegionsLimitDialogFragment.show(getSupportFragmentManager());
            return;
        }

        if (whiteListChecked) {
            adViewModel.fetchCount();
            return;
        }

        boolean restricted = region.RegionChecker.INSTANCE.isRestricted();
        if (restricted) {
            regionsLimitShown = true;
            RegionsLimitDialogFragment.show(getSupportFragmentManager());
            return;
        }

        whiteListChecked = true;
        adViewModel.getPurchaseCount().observe(this, this::onRegionsLimitResult);
        adViewModel.fetchCount();
    }

    /**
     * Runs once from onCreate. It keeps the saved group only if the current server list still
     * supports it; otherwise it saves and shows an automatic group.
     */
    private void selectServerGroup() {
        ServerGroup cachedServer = com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.resolveServerGroup();
        ServerResponse serverList = com.ql.moe.free.vpn.common.cloud.ServerConfigManager.getServerResponse();
        // SINGLE matches on the first host of the saved group, and GROUP matches on name. ALL is
        // kept as soon as the list has any group. An empty list skips the loop and selects the
        // default.
        for (ServerGroup serverGroup : serverList.serverGroups) {
            if (cachedServer.type == ServerGroup.SmartType.SINGLE && serverGroup.servers.contains(cachedServer.servers.get(0))) {
                loadRegionIcon(cachedServer);
                return;
            } else if (cachedServer.type == ServerGroup.SmartType.GROUP && TextUtils.equals(cachedServer.groupId, serverGroup.groupId)) {
                loadRegionIcon(cachedServer);
                return;
            } else if (cachedServer.type == ServerGroup.SmartType.ALL) {
                loadRegionIcon(cachedServer);
                return;
            }
        }
        //no matching server, choose a default one
        ServerGroup defaultSelected = com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.createAutoGroup(serverList.serverGroups);
        com.ql.moe.free.vpn.common.cloud.ServerGroupHelper.saveSelectedGroup(defaultSelected);
        loadRegionIcon(defaultSelected);
    }

    /**
     * The posted task is a static method reference, so it holds no reference to this activity. It
     * runs 3000 ms later on the main handler.
     */
    private void scheduleStop() {
        com.bribeza.base.util.HandlerUtil.getMainHandler().postDelayed(HomeActivity::stopCoreDelayed, 3000L);
    }

    /**
     * The triple's first element is the state and its third the message; the second element is not
     * read.
     */
    private void onTripleState(Triple it) {
        onStateChanged((BaseService.State) it.getFirst(), (String) it.getThird());
    }

    /**
     * Only full ad shows, where the flag is true, are reported.
     */
    private void onShowAd(Boolean isFull) {
        if (isFull) {
            com.ql.moe.free.vpn.common.report.biz.UacReport.reportAdShow(getApplicationContext());
        }
    }

    /**
     * The stored connect time is updated at launch unless the saved VPN state is Stopped.
     */
    private void resumeTimerIfNeeded() {
        MMKVStore mmkvStore = MMKVStore.INSTANCE;
        if (mmkvStore.getVpnState() != BaseService.State.Stopped) {
            ConnectTimeStore.update();
        }
    }

    /**
     * Each pass plays two scale animators in a row, both built with the argument 300; the second
     * swaps the first's start and end values. The end handler restarts the set until the count
     * limit.
     */
    private void startPrivacyAnimation() {
        if (animationStarted) {
            return;
        }
        animationStarted = true;

        Animator grow = AnimationKt.scaleAnimator(privacyText, 300, 1.0f, 1.01f, 1.0f, 1.1f);
        Animator shrink = AnimationKt.scaleAnimator(privacyText, 300, 1.01f, 1.0f, 1.1f, 1.0f);
        AnimatorSet privacyPulse = new AnimatorSet();
        privacyPulse.playSequentially(grow, shrink);
        AnimationKt.doOnEnd(privacyPulse, animator -> onAnimationEnd(privacyPulse, animator));
        privacyPulse.start();
    }

    /**
     * The count starts at 1, and each end adds one. Ends bringing it to 2, 3, 4 and 5 restart the
     * set, and the end bringing it to 6 exceeds 5, so the scale is reset to 1.0. That makes five
     * pulses in all.
     */
    private Unit onAnimationEnd(AnimatorSet privacyPulse, Animator animator) {
        animationCount++;
        if (animationCount > animationLimit) {
            privacyText.setScaleX(1.0f);
            privacyText.setScaleY(1.0f);
        } else {
            privacyPulse.start();
        }
        return null;
    }

    /**
     * Like the connecting layout, but with 17sp "disconnecting" text and a fixed "Disconnecting"
     * label, while the same shared rotation spins the ring.
     */
    private void showDisconnectingState() {
        Logger.d(TAG, "vpn do disconnecting");
        connectIcon.setColorFilter(getResources().getColor(com.ql.moe.free.vpn.R.color.color_C6FF61), PorterDuff.Mode.MULTIPLY);
        remainTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        remainTimeText.setText(com.ql.moe.free.vpn.R.string.vpn_state_msg_disconnecting);
        remainTimeText.setVisibility(View.VISIBLE);
        addTimeItemView.setVisibility(View.INVISIBLE);
        connectInfoLayout.setVisibility(View.GONE);
        idleInfoLayout.setVisibility(View.VISIBLE);
        tapToConnectView.setVisibility(View.VISIBLE);
        tapToConnectText.setText("Disconnecting");
        HomeHelper.updateTimeGuide(timeGuideView);
        progressRing.setVisibility(View.GONE);
        connectingRing.setVisibility(View.VISIBLE);
        connectingRing.startAnimation(rotateAnimation);
    }
}
