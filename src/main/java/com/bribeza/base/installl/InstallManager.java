/*
 * Gathers install attribution from the Play Install Referrer service and from AppsFlyer conversion
 * data, merges them into one InstallInfoBean, stores it, reports it and tells registered
 * listeners. startTracking starts both sources. Each callback records in referrerStatus or afState
 * that its side has answered, and a callback that finds the other side already answered calls
 * finishTracking. Play data lands in gpInfo and AppsFlyer data in afInfo; finishTracking chooses
 * between them and caches the choice under file_key_install_info. The static source checks then
 * read the utm source from that cache, falling back to the separately stored Play utm source.
 */
package com.bribeza.base.installl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.bribeza.base.auth.SourceChecker;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.installl.handler.InstallReferrerHandler;
import com.bribeza.base.report.AppEventReporter;
import com.bribeza.base.report.InstallEventReporter;
import com.bribeza.base.report.ReferrerReporter;
import com.bribeza.cache.storage.YoloCache;
import com.bribeza.cache.storage.StorageKeys;
import com.bribeza.base.util.HandlerUtil;
import com.bribeza.networklibrary.common.util.RandomUtils;

import attribution.FallbackAfParser;
import attribution.PrimaryAfParser;
import attribution.SecondaryAfParser;
import attribution.TertiaryAfParser;
import attribution.UtmInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import installdata.InstallEvent;

public class InstallManager {

    /**
     * Bean parsed from the Play referrer. It is set in handleReferrerDetails and amended by the
     * AppsFlyer callbacks before finishTracking reads it.
     */
    private static InstallInfoBean gpInfo;
    /**
     * Built only from Non-organic AppsFlyer data. Other statuses reset it to null, so
     * finishTracking falls back to gpInfo.
     */
    private static InstallInfoBean afInfo;
    /**
     * Memory copy of the bean stored under file_key_install_info. getCachedInfo reloads it while
     * it is null or has an empty utm source.
     */
    private static InstallInfoBean cachedInfo;

    /**
     * Guards startTracking against re-entry. finishTracking and the stored-data paths clear it,
     * after which another startTracking call runs the whole setup again.
     */
    private static boolean started;
    /**
     * referrerStatus and afState mark whether each side has answered. A side's callback writes
     * STATUS_FAILED when it arrives, and each side's finish check tests the other side for that
     * value. STATUS_OK is written just before that side calls finishTracking.
     */
    private static int referrerStatus;
    private static int afState;
    private static final int STATUS_NONE = 0;
    private static final int STATUS_OK = 1;
    private static final int STATUS_FAILED = 2;

    /**
     * When set, handleReferrerDetails replaces the whole Play referrer with overrideReferrer,
     * dropping the appended info_source=gp part.
     */
    public static boolean useOverride;
    /**
     * Last referrer given to saveGpReferrer. It stays empty until a non-null Play referrer
     * arrives, and the callbacks copy it onto the beans they build.
     */
    private static String gpReferrerUrl = "";
    public static String overrideReferrer = "";

    /**
     * Memory copy of the utm source stored under file_key_install_gp_referrer_utm_source. An empty
     * value sends the readers back to storage.
     */
    private static String utmSourceCache;

    private static Context appContext;
    /**
     * Created lazily by addListener. It is a plain list that allows duplicates, so a listener
     * added twice is notified twice.
     */
    private static List<InstallInfoListener> listeners;

    public static void addListener(InstallInfoListener listener){
        if (listeners == null){
            listeners = new java.util.ArrayList<InstallInfoListener>();
        }
        listeners.add(listener);
    }

    public static void removeListener(InstallInfoListener listener){
        if (listeners == null || listeners.size() == 0){
            return;
        }
        listeners.remove(listener);
    }

    public static void notifyInstallInfo(boolean isAllowedSource, InstallInfoBean currentInstallInfo) {
        if (listeners == null || listeners.size() == 0){
            return;
        }

        // Iterating over a copy lets a listener add or remove listeners inside its callback
        // without disturbing this loop.
        CopyOnWriteArrayList<InstallInfoListener> tempListeners = new CopyOnWriteArrayList<>(listeners);

        for (InstallInfoListener listener : tempListeners) {
            if (listener != null) {
                listener.onInstallInfo(isAllowedSource, currentInstallInfo);
            }
        }
    }

    public static void notifyReferrerReady() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        CopyOnWriteArrayList<InstallInfoListener> tempListeners = new CopyOnWriteArrayList<>(listeners);

        for (InstallInfoListener listener : tempListeners) {
            if (listener != null) {
                listener.onReferrerReady();
            }
        }
    }

    public static void notifyGpReferrerReady() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        CopyOnWriteArrayList<InstallInfoListener> tempListeners = new CopyOnWriteArrayList<>(listeners);

        for (InstallInfoListener listener : tempListeners) {
            if (listener != null) {
                listener.onGpReferrerReady();
            }
        }
    }

    // 判断 utm_source 是否在允许的范围内
    public static boolean isAllowedSource() {
        // A non-empty utm source in the cached install bean takes priority; the stored Play utm
        // source is used only when that is absent.
        if (getCachedInfo() != null && !TextUtils.isEmpty(getCachedInfo().getUtmSource())) {
            return SourceChecker.INSTANCE.isInAllowedRange(getCachedInfo().getUtmSource());
        }

        if (TextUtils.isEmpty(utmSourceCache)) {
            utmSourceCache = getCachedUtmSource();
        }

        return SourceChecker.INSTANCE.isInAllowedRange(utmSourceCache);
    }

    /**
     * Uses the same source lookup as isAllowedSource, reading the stored value through
     * getCachedUtmSource. An empty result gives false.
     */
    public static boolean isTelsavioSource() {
        String source = "";
        if (getCachedInfo() != null && !TextUtils.isEmpty(getCachedInfo().getUtmSource())) {
            source = getCachedInfo().getUtmSource();
        }

        if (TextUtils.isEmpty(source)) {
            source = getCachedUtmSource();
        }

        if (TextUtils.isEmpty(source)) {
            return false;
        }

        // Case-insensitive substring match, e.g. "MyTelsavio_1" matches.
        return source.toLowerCase(Locale.getDefault()).contains("telsavio");
    }

    /**
     * Returns true when no utm source is found anywhere; otherwise returns SourceChecker's isKnown
     * verdict for that source.
     */
    public static boolean isKnownSourceOrEmpty() {
        String source = "";

        if (getCachedInfo() != null && !TextUtils.isEmpty(getCachedInfo().getUtmSource())) {
            source = getCachedInfo().getUtmSource();
        }

        if (TextUtils.isEmpty(source)) {
            source = getCachedUtmSource();
        }

        if (TextUtils.isEmpty(source)) {
            return true;
        }

        return SourceChecker.INSTANCE.isKnown(source);
    }

    // 判断 utm_source 是否允许或者为空
    public static boolean isAllowedSourceOrEmpty() {
        String source = "";

        if (getCachedInfo() != null && !TextUtils.isEmpty(getCachedInfo().getUtmSource())) {
            source = getCachedInfo().getUtmSource();
        }

        if (TextUtils.isEmpty(source)) {
            if (TextUtils.isEmpty(utmSourceCache)) {
                utmSourceCache = getCachedUtmSource();
            }
            source = utmSourceCache;
        }

        if (TextUtils.isEmpty(source)) {
            return true;
        }

        // Calls SourceChecker.isAllowed, a different method from the isInAllowedRange used by
        // isAllowedSource.
        return SourceChecker.INSTANCE.isAllowed(source);
    }

    /**
     * A bean with an empty utm source counts as missing, so each call reads storage again until a
     * bean with a utm source is stored. Returns null when nothing is stored.
     */
    public static InstallInfoBean getCachedInfo() {
        if (cachedInfo == null || TextUtils.isEmpty(cachedInfo.getUtmSource())) {
            cachedInfo = loadInstallInfo();
        }

        return cachedInfo;
    }

    /**
     * Writes the key that loadInstallInfo reads, so later getCachedInfo calls and finishTracking's
     * first-result check see this bean.
     */
    public static void cacheInstallInfo(InstallInfoBean installInfoBean){
        cachedInfo = installInfoBean;
        YoloCache.put("file_key_install_info", cachedInfo, true);
    }

    public static String getGpReferrerUrl() {
        return gpReferrerUrl;
    }

    /**
     * Returns its argument unchanged so it can be used inline.
     */
    static String saveGpReferrer(String referrer) {
        gpReferrerUrl = referrer;
        return referrer;
    }

    /**
     * Falls back to the stored Play utm source only when no bean is stored at all. A stored bean's
     * utm source is returned as it is, even when empty.
     */
    public static String getUtmSource() {

        if (getCachedInfo() == null) {
            return getCachedUtmSource();
        }

        return getCachedInfo().getUtmSource();
    }

    /**
     * Updates memory and storage together, so both lookups in getCachedUtmSource agree.
     */
    public static void saveUtmSource(String utmSource) {
        utmSourceCache = utmSource;
        YoloCache.put("file_key_install_gp_referrer_utm_source", utmSource);
    }

    /**
     * An empty memory copy is not trusted: each call reads storage again until it finds a
     * non-empty value, with an empty string as the default.
     */
    public static String getCachedUtmSource() {
        if (!TextUtils.isEmpty(utmSourceCache)) {
            return utmSourceCache;
        }

        utmSourceCache = YoloCache.getString("file_key_install_gp_referrer_utm_source",
                "");
        return utmSourceCache;
    }


    /**
     * Fixed labels that resolveSource returns when a referrer carries neither utm_source nor pid.
     */
    private static final String FACEBOOK = "Facebook";
    private static final String GOOGLE_ADS = "Google Ads ACI";
    private static final String TIKTOK = "TikTok";
    private static final String AF_VALUE_NULL = "Af value null";

    /**
     * Shared across parses and only ever added to. getParam and resolveSource therefore see keys
     * from every referrer parsed in this process, with later values replacing earlier ones.
     */
    private static final Map<String, String> referrerParams = new HashMap<>();

    /**
     * Read from AppsFlyer right after start, so it stays empty if setup throws before that.
     */
    public static String appsFlyerUid = "";

    public static String getAppsFlyerUid() {
        return appsFlyerUid;
    }

    public static final String INSTALL_REFERRER_TAG = "InstallReferrer";

    public static String overrideGpReferrer = "";

    @androidx.annotation.MainThread
    public static void startTracking(Context context, String afKey) {
        // Stored before the started check, so a repeat call still updates appContext, which the
        // referrer handler and the AppsFlyer callbacks read.
        appContext = context;

        if (started) {
            return;
        }

        started = true;

        ReferrerReporter.reportStart();

        try {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context)
                    .build();

            referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Response codes not listed here fall through and leave referrerStatus
                    // unchanged.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            InstallReferrerHandler referrerManager = new InstallReferrerHandler(appContext);
                            // The handler reports back through this lambda; finishing and closing
                            // the connection happen in handleReferrerDetails.
                            referrerManager.setListener(details -> handleReferrerDetails(context, referrerClient, details));
                            referrerManager.fetchReferrer(referrerClient);
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            referrerStatus = STATUS_FAILED;
                            // AppsFlyer data that came first waits for this side: finish with it.
                            if (afState == STATUS_FAILED) finishTracking(context);
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            referrerStatus = STATUS_FAILED;
                            if (afState == STATUS_FAILED) finishTracking(context);
                            break;
                    }
                }

                private void handleReferrerDetails(Context context, InstallReferrerClient referrerClient, ReferrerDetails details) {
                    String referrer = "";
                    if (details != null) {
                        // Unless useOverride replaces it, the suffix means parseReferrer always
                        // finds at least one pair. Example: utm_source=abc becomes
                        // utm_source=abc&info_source=gp.
                        referrer = details.getInstallReferrer() + "&info_source=gp";
                        if (useOverride) {
                            referrer = overrideReferrer;
                        }
                        saveGpReferrer(referrer);
                    } else {
                        // Null details leave referrer empty, so parseReferrer returns a blank
                        // bean, which still gets the gp info source below.
                        referrerStatus = STATUS_FAILED;
                    }

                    gpInfo = parseReferrer(referrer);
                    gpInfo.setGpReferrerUrl(gpReferrerUrl);
                    gpInfo.setInfoSource("gp");

                    // Only a non-empty utm source is stored and announced; the stored value later
                    // backs the source checks.
                    if (!TextUtils.isEmpty(gpInfo.getUtmSource())) {
                        saveUtmSource(gpInfo.getUtmSource());
                        notifyGpReferrerReady();
                    }

                    // Marks the Play side as answered, so a Non-organic AppsFlyer result arriving
                    // later finishes on its own. If this side finishes below, it switches to
                    // STATUS_OK, and a later Non-organic result then does not finish again.
                    referrerStatus = STATUS_FAILED;

                    // Finish now if the referrer names telsavio or AppsFlyer already reported.
                    // Otherwise onConversionData finishes later.
                    if (isTelsavioReferrer(referrer) || afState == STATUS_FAILED) {
                        referrerStatus = STATUS_OK;
                        finishTracking(context);
                    }

                    // The connection is closed after every referrer result, whether or not
                    // tracking finished.
                    try {
                        referrerClient.endConnection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    referrerStatus = STATUS_FAILED;
                }
            });

            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            appsFlyer.setDebugLog(false);
            // The AppsFlyer conversion callback may arrive before or after the referrer callback;
            // the two status fields handle either order.
            appsFlyer.init(afKey, new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    onConversionData(conversionData);
                }

                @Override
                public void onConversionDataFail(String error) {
                    InstallManager.onAttributionFailure();
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                }

                @Override
                public void onAttributionFailure(String error) {
                }
            }, context);
            AppsFlyerLib.getInstance().start(context);
            appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        } catch (Throwable e) {
        }


        // With attribution switched off, only the stored bean's UTM fields are saved again;
        // nothing is reported or notified, and finishTracking stops on the same flag.
        if (YoloCache.getBoolean(StorageKeys.SKIP_INSTALL_ATTRIBUTION, false)){
            started = false;
            saveInstallInfo(loadInstallInfo());
            return;
        }

        // A bean stored by an earlier run is reported and announced at once. This run's callbacks
        // can still finish later and report again.
        InstallInfoBean storedInfo = loadInstallInfo();
        if (storedInfo != null){
            started = false;

            saveInstallInfo(loadInstallInfo());

            reportInstallIfNotNull(context, storedInfo);

            // Listeners get the stored bean synchronously here, while finishTracking delivers its
            // bean on the main thread after a delay.
            notifyInstallInfo(isAllowedSource(), storedInfo);

        }

    }

    /**
     * Case-sensitive, unlike isTelsavioSource: a referrer holding Telsavio but not telsavio gives
     * false here.
     */
    private static boolean isTelsavioReferrer(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return false;
        }

        return referrer.contains("telsavio");
    }

    private static void reportInstallIfNotNull(@NonNull Context context, InstallInfoBean install) {
        if (install == null) return;
        reportInstallInfo(context, install);
    }

    /**
     * Picks the final bean: a telsavio Play referrer wins, then AppsFlyer data, then the Play bean.
     * It may run more than once. Only the first result with an infoSource is cached, but every run
     * saves, reports and notifies.
     */
    private static void finishTracking(Context context) {
        // Clearing started first means even the early returns below leave startTracking callable
        // again.
        started = false;

        if (YoloCache.getBoolean(StorageKeys.SKIP_INSTALL_ATTRIBUTION, false)) {

            return;
        }

        InstallInfoBean selected = null;
        // Example: a gpInfo parsed from utm_source=telsavio_x wins even when afInfo is set, while
        // a Play referrer of utm_source=abc loses to any afInfo. The referrer URL is set only for
        // non-empty referrers.
        if (gpInfo != null && isTelsavioReferrer(gpInfo.getReferrerUrl())) {
            selected = gpInfo;
        } else {
            if (afInfo != null) {
                selected = afInfo;
            } else {
                selected = gpInfo;
            }
        }

        // Both beans are null when, for example, Organic AppsFlyer data arrives before any Play
        // referrer; then nothing is saved, reported or notified.
        if (selected == null) return;

        // The stored bean is overwritten only when none exists or it lacks an info source, so the
        // first complete result stays across runs.
        if (loadInstallInfo() == null || TextUtils.isEmpty(loadInstallInfo().getInfoSource())){
            cacheInstallInfo(selected);
        }

        saveInstallInfo(selected);

        reportInstallIfNotNull(context, selected);

        final InstallInfoBean finalBean = selected;
        // Delivered on the main thread after a random 200 to 500 ms. isAllowedSource is evaluated
        // when the runnable runs, after the cache above has been updated.
        HandlerUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyInstallInfo(isAllowedSource(), finalBean);
            }
        }, RandomUtils.randomLong(200L, 500L));
    }

    /**
     * SKIP_INSTALL_REPORT turns off only these two reporters; storage and listeners still receive
     * the bean.
     */
    public static void reportInstallInfo(@NonNull Context context, @NonNull InstallInfoBean install) {
        if (!YoloCache.getBoolean(StorageKeys.SKIP_INSTALL_REPORT, false)) {
            AppEventReporter.reportInstall(context, install);
            InstallEventReporter.reportInstallInfo(context, install);
        }
    }

    /**
     * Copies the bean's referrer, cost and UTM fields into an InstallEvent and reports it unless
     * attribution is switched off. A null bean is ignored.
     */
    private static void reportInfo(InstallInfoBean info) {
        if (info == null) return;
        if (!YoloCache.getBoolean(StorageKeys.SKIP_INSTALL_ATTRIBUTION, false)) {
            InstallEvent install = new InstallEvent();
            install.gpReferrerUrl = info.getGpReferrerUrl();
            install.infoSource = info.getInfoSource();
            install.cpiCost = info.getCpiCost();
            install.adjustReferrer = info.getAdjustReferrer();
            install.afReferrer = info.getAfReferrer();
            install.setCnl(info.getCnl());
            install.setPCnl(info.getPCnl());
            install.setUtmSource(info.getUtmSource());
            install.setUtmCampaign(info.getUtmCampaign());
            install.setUtmCampaignName(info.getUtmCampaignName());
            install.setUtmMedium(info.getUtmMedium());
            install.setUtmMediumName(info.getUtmMediumName());
            install.setUtmContent(info.getUtmContent());
            install.setUtmCountry(info.getUtmCountry());
            install.setUtmCreativeId(info.getUtmCreativeId());
            install.setUtmCreativeName(info.getUtmCreativeName());
            install.setAdjustFbReferrer(info.getAdjustFbReferrer());
            InstallEventReporter.reportInstallEvent(install);
        }

    }

    public static void onConversionData(Map<String, Object> data) {

        // Uses the application context from Utils when startTracking has not stored one.
        Context context = appContext;
        if (context == null) {
            context = Utils.getApp();
        }

        // Marks the AppsFlyer side as answered first, so a later Play callback finishes even when
        // this call returns early.
        afState = STATUS_FAILED;

        // Null data finishes at once with whatever Play data exists.
        if (data == null) {
            finishTracking(context);
            return;
        }

        String infoSource = data.get("af_status") == null ? "" : (String) data.get("af_status");

        // Only an exact, case-sensitive Non-organic status takes the parser path; Organic and
        // every other value go to the else branch.
        if (Objects.equals(infoSource, "Non-organic")) {
            // Parsers are tried in order, and the first whose canParse accepts the data builds
            // afInfo. The fallback also gets the memory utm source, which can still be null or
            // empty.
            if (PrimaryAfParser.canParse(data)) {
                afInfo = PrimaryAfParser.parse(data);
            } else if (SecondaryAfParser.canParse(data)) {
                afInfo = SecondaryAfParser.parse(data);
            } else if (TertiaryAfParser.canParse(data)){
                afInfo = TertiaryAfParser.parse(data);
            } else{

                afInfo = FallbackAfParser.parse(data, utmSourceCache);
            }

            afInfo.setGpReferrerUrl(gpReferrerUrl);
            // If the Play side has already answered, AppsFlyer is marked done and tracking
            // finishes now. Otherwise the Play callback finishes later, because afState is still
            // STATUS_FAILED.
            if (referrerStatus == STATUS_FAILED) {
                afState = STATUS_OK;

                finishTracking(context);
            }
        } else {
            afInfo = null;

            // Flattens every AppsFlyer field into key=value pairs in the map's iteration order,
            // each followed by an ampersand. Example: {af_status=Organic} gives
            // af_status=Organic&.
            StringBuilder sb = new StringBuilder();
            for (Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                sb.append(entry.getKey()).append("=").append(entry.getValue());
                sb.append("&");
            }

            String afReferrer = sb.toString();

            if (gpInfo != null) {
                // A Play bean with no utm source takes the af_status value, for example Organic,
                // which the source checks later read.
                if (TextUtils.isEmpty(gpInfo.getUtmSource())) {
                    infoSource = (String) data.get("af_status");
                    gpInfo.setUtmSource(infoSource);
                }

                // Appends _af to the existing info source, so gp becomes gp_af; each such call
                // appends again.
                infoSource = gpInfo.getInfoSource() + "_af";
                gpInfo.setInfoSource(infoSource);

                gpInfo.setAfReferrer(afReferrer);
                gpInfo.setGpReferrerUrl(gpReferrerUrl);
            }

            // Non-organic-excluded statuses finish immediately whether or not the Play side has
            // answered. If it has not, gpInfo can still be null and nothing is stored.
            finishTracking(context);
        }
    }

    /**
     * Tags the Play bean as seen by AppsFlyer and finishes with it. afState is left unchanged, so
     * a Play callback arriving afterwards does not treat the AppsFlyer side as answered.
     */
    public static void onAttributionFailure() {
        if (gpInfo != null) {
            gpInfo.setInfoSource(gpInfo.getInfoSource() + "_af");
            gpInfo.setAfReferrer("onAttributionFailure= limit count");
            gpInfo.setGpReferrerUrl(gpReferrerUrl);
        }

        finishTracking(appContext);
    }

    private static class ParamKeys {
        public static final String CNL = "cnl";
        public static final String PID = "pid";
        public static final String UTM_SOURCE = "utm_source";
        public static final String UTM_CAMPAIGN = "utm_campaign";
        public static final String UTM_CONTENT = "utm_content";
        public static final String UTM_MEDIUM = "utm_medium";
        public static final String INFO_SOURCE = "info_source";
        public static final String CPI_COST = "cpi_cost";
        public static final String GAID = "gaid";
    }

    /**
     * Example: utm_source=abc&utm_medium=cpc&info_source=gp gives utmSource abc, utmMedium cpc and
     * infoSource gp. Empty input returns a fresh bean that parsing has not touched.
     */
    private static InstallInfoBean parseReferrer(String referrer) {
        InstallInfoBean install = new InstallInfoBean();

        if (TextUtils.isEmpty(referrer)) {
            return install;
        }

        new StringBuilder().append("install referrer").append(referrer);

        if (!TextUtils.isEmpty(referrer)) {

            String[] params = referrer.split("&");

            for (String param : params) {
                if (!TextUtils.isEmpty(param)) {
                    // Only pairs that split into exactly two non-empty parts are kept, so a=b=c,
                    // a= and bare keys are dropped. Values are stored as they appear, without URL
                    // decoding.
                    String[] s = param.split("=");

                    if (s.length == 2) {
                        String key = s[0];
                        String value = s[1];
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            referrerParams.put(key, value);
                        }
                    }
                }
            }

            // 基本参数解析
            install.setCnl(getParam(ParamKeys.CNL));

            // utm_source is preferred, then pid, then a label guessed from the whole referrer.
            String utmSource = getParam(ParamKeys.UTM_SOURCE);
            if (TextUtils.isEmpty(utmSource)){
                utmSource = getParam(ParamKeys.PID);
            }

            if (TextUtils.isEmpty(utmSource)){
                utmSource = resolveSource(referrer);
            }

            install.setUtmSource(utmSource);
            install.setUtmCampaign(getParam(ParamKeys.UTM_CAMPAIGN));
            install.setUtmMedium(getParam(ParamKeys.UTM_MEDIUM));
            install.setUtmContent(getParam(ParamKeys.UTM_CONTENT));
            install.setInfoSource(getParam(ParamKeys.INFO_SOURCE));
            install.setCpiCost(getParam(ParamKeys.CPI_COST));

            // Set only for non-empty input; finishTracking's telsavio check reads it.
            install.setReferrerUrl(referrer);
        }

        return install;
    }

    @NonNull
    private static String getParam(String key) {
        if (referrerParams == null) {
            return "";
        }

        if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            String value = "";
            if (referrerParams.containsKey(key)) {
                value = referrerParams.get(key);
            }
            if (!TextUtils.isEmpty(value)) {
                return value;
            }

            return "";
        }
    }

    /**
     * Checks run in a fixed order: a gclid key, then an af_tranid or not%20set key, then the
     * substrings facebook, bytedance and google-play in the raw, case-sensitive referrer. Example:
     * gclid=1&info_source=gp gives Google Ads ACI, and a referrer matching none of these gives Af
     * value null.
     */
    private static String resolveSource(String referrer) {
        if (referrerParams.isEmpty()) {
            return "";
        }

        if (referrerParams.containsKey("gclid")) {
            return GOOGLE_ADS;
        }

        if (referrerParams.containsKey("af_tranid") || referrerParams.containsKey("not%20set")) {
            return AF_VALUE_NULL;
        }

        if (referrer.contains("facebook")) {
            return FACEBOOK;
        }

        if (referrer.contains("bytedance")) {
            return TIKTOK;
        }

        // A referrer that mentions google-play gets an empty source instead of a label.
        if (referrer.contains("google-play")) {
            return "";
        }

        return AF_VALUE_NULL;
    }

    /**
     * Stores only the UTM fields, as JSON under a separate key, so it never changes what
     * loadInstallInfo returns. A null bean is ignored.
     */
    public static void saveInstallInfo(InstallInfoBean data) {
        if (data == null) {
            return;
        }

        UtmInfo result = new UtmInfo();
        result.setUtmSource(data.getUtmSource());
        result.setUtmCampaign(data.getUtmCampaign());
        result.setUtmCampaignName(data.getUtmCampaignName());
        result.setUtmContent(data.getUtmContent());
        result.setUtmMedium(data.getUtmMedium());
        result.setUtmMediumName(data.getUtmMediumName());
        result.setUtmCountry(data.getUtmCountry());
        result.setUtmCreativeId(data.getUtmCreativeId());
        result.setUtmCreativeName(data.getUtmCreativeName());
        result.setUtmMediumSource(data.getUtmMediaSource());
        YoloCache.put("file_key_install_info_for_telsavio", new Gson().toJson(result), true);
    }

    /**
     * Returns null when nothing is stored, which startTracking and finishTracking treat as no
     * earlier result.
     */
    public static InstallInfoBean loadInstallInfo() {
        return YoloCache.get("file_key_install_info", null, InstallInfoBean.class);
    }

}
