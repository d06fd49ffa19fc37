/*
 * Maps one install attribution record to JSON through Gson, using the key in each @SerializedName
 * instead of the Java field name. The five referrer and cost fields are public and are set
 * directly. The channel and utm fields are private and have no getters, so code can write them
 * only through the setters below, while Gson reaches them by reflection. A new record starts with
 * every field null.
 */
package installdata;

import com.google.gson.annotations.SerializedName;

/**
 * One install attribution record as reported: the referrers with their utm fields.
 */
public class InstallEvent {
    /**
     * Several Java names differ from their keys. For example, gpReferrerUrl is read and written as
     * gp_referrer and adjustReferrer as ad_referrer, so renaming a field leaves the JSON alone but
     * editing an annotation changes it.
     */
    @SerializedName("gp_referrer")
    public String gpReferrerUrl;
    @SerializedName("info_source")
    public String infoSource;
    @SerializedName("cpi_cost")
    public String cpiCost;
    @SerializedName("ad_referrer")
    public String adjustReferrer;
    @SerializedName("af_referrer")
    public String afReferrer;
    @SerializedName("cnl")
    private String cnl;
    @SerializedName("p_cnl")
    private String pCnl;
    @SerializedName("utm_source")
    private String utmSource;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_campaign_name")
    private String utmCampaignName;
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
    @SerializedName("utm_creative_name")
    private String utmCreativeName;
    @SerializedName("adjust_fb_referrer")
    private String adjustFbReferrer;

    /**
     * Each setter stores its argument exactly as given, null or empty included, with no trimming
     * or checks.
     */
    public void setCnl(String cnl) { this.cnl = cnl; }
    public void setPCnl(String pCnl) { this.pCnl = pCnl; }
    public void setUtmSource(String utmSource) { this.utmSource = utmSource; }
    public void setUtmCampaign(String utmCampaign) { this.utmCampaign = utmCampaign; }
    public void setUtmCampaignName(String utmCampaignName) { this.utmCampaignName = utmCampaignName; }
    public void setUtmMedium(String utmMedium) { this.utmMedium = utmMedium; }
    public void setUtmMediumName(String utmMediumName) { this.utmMediumName = utmMediumName; }
    public void setUtmContent(String utmContent) { this.utmContent = utmContent; }
    public void setUtmCountry(String utmCountry) { this.utmCountry = utmCountry; }
    public void setUtmCreativeId(String utmCreativeId) { this.utmCreativeId = utmCreativeId; }
    public void setUtmCreativeName(String utmCreativeName) { this.utmCreativeName = utmCreativeName; }
    public void setAdjustFbReferrer(String adjustFbReferrer) { this.adjustFbReferrer = adjustFbReferrer; }
}
