/*
 * A Gson-serialised request body: the @SerializedName values, not the Java field names, become the
 * JSON keys. Each instance reads its app, OS, device, language, country and clock values when
 * constructed, so every new object holds fresh values. The user and attribution fields start null,
 * and a default Gson leaves null fields out, so unset values are omitted from the JSON rather than
 * sent empty.
 */
package com.bribeza.networklibrary.http.librequest;

import android.os.Build;

import com.bribeza.base.app.AppHolder;
import com.bribeza.base.util.DeviceInfoUtils;
import com.google.gson.annotations.SerializedName;
import com.ql.moe.free.vpn.BuildConfig;

import java.util.Locale;

/**
 * The common request body: the app, device and locale fields every request carries, and the user
 * and install-source fields a caller sets. Requests extend it with their own fields.
 */
public class BaseRequest {
    @SerializedName("pkg")
    private String pkg = BuildConfig.APPLICATION_ID;
    @SerializedName("version_code")
    private int versionCode = BuildConfig.VERSION_CODE;
    @SerializedName("version_name")
    private String versionName = BuildConfig.VERSION_NAME;
    @SerializedName("os_version")
    private int osVersion = Build.VERSION.SDK_INT;
    @SerializedName("model")
    private String model = Build.MODEL;
    @SerializedName("lang")
    private String lang = Locale.getDefault().getLanguage();
    @SerializedName("country")
    private String country = DeviceInfoUtils.getCountry(AppHolder.INSTANCE.getContext());
    /**
     * Milliseconds since the epoch at construction time, so an object built long before it is sent
     * carries that older time.
     */
    @SerializedName("ts")
    private long timestamp = System.currentTimeMillis();

    /**
     * The fields from here on are filled only through the setters below.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("token")
    private String token;
    @SerializedName("cnl")
    private String cnl;
    /**
     * Sent under the key p_cnl; its setter is setPCnl.
     */
    @SerializedName("p_cnl")
    private String pCnl;
    @SerializedName("utm_source")
    private String utmSource;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_medium_name")
    private String utmMediumName;
    @SerializedName("utm_content")
    private String utmContent;
    @SerializedName("utm_country")
    private String utmCountry;
    @SerializedName("utm_creative_id")
    private String utmCreativeId;

    /**
     * Each setter overwrites any earlier value and returns nothing, so calls cannot be chained;
     * passing null drops the key from the JSON again.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCnl(String cnl) {
        this.cnl = cnl;
    }

    public void setPCnl(String pCnl) {
        this.pCnl = pCnl;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmMediumName(String utmMediumName) {
        this.utmMediumName = utmMediumName;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmCountry(String utmCountry) {
        this.utmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        this.utmCreativeId = utmCreativeId;
    }
}
