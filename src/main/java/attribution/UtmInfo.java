package attribution;

import woodstock.ChannelConfig;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes each field under the key in its annotation, not under the field name. Renaming a
 * field leaves the JSON unchanged, but editing a key string changes it.
 */
public class UtmInfo {
    @SerializedName("mUtmSource")
    private String utmSource;
    @SerializedName("mUtmCountry")
    private String utmCountry;
    @SerializedName("mUtmCampaign")
    private String utmCampaign;
    @SerializedName("mUtmMediumName")
    private String utmMediumName;
    @SerializedName("mUtmCreativeName")
    private String utmCreativeName;
    @SerializedName("mUtmMedium")
    private String utmMedium;
    @SerializedName("mUtmCreativeId")
    private String utmCreativeId;
    @SerializedName("mUtmContent")
    private String utmContent;
    /**
     * This key is matched exactly as written, so anything reading the JSON must use the same
     * spelling.
     */
    @SerializedName("mUtmCampaignNamem")
    private String utmCampaignName;
    @SerializedName("mUtmMediumSource")
    private String utmMediumSource;
    @SerializedName("mCnl")
    private String cnl;

    /**
     * Every new instance starts with the channel that ChannelConfig reports at construction
     * time. setCnl can replace it afterwards.
     */
    public UtmInfo() {
        this.cnl = ChannelConfig.INSTANCE.getChannel();
    }

    public String getUtmCampaign() {
        return this.utmCampaign;
    }

    public String getUtmMediumSource() {
        return this.utmMediumSource;
    }

    public String getUtmContent() {
        return this.utmContent;
    }

    public void setUtmCreativeName(String str) {
        this.utmCreativeName = str;
    }

    public void setUtmCreativeId(String str) {
        this.utmCreativeId = str;
    }

    public void setUtmCampaign(String str) {
        this.utmCampaign = str;
    }

    public void setUtmSource(String str) {
        this.utmSource = str;
    }

    public void setUtmCountry(String str) {
        this.utmCountry = str;
    }

    public String getUtmSource() {
        return this.utmSource;
    }

    public void setUtmMediumName(String str) {
        this.utmMediumName = str;
    }

    public String getUtmMediumName() {
        return this.utmMediumName;
    }

    public String getUtmMedium() {
        return this.utmMedium;
    }

    /**
     * Overrides the channel taken in the constructor; the argument is stored as given, including
     * null.
     */
    public void setCnl(String str) {
        this.cnl = str;
    }

    public String getUtmCreativeName() {
        return this.utmCreativeName;
    }

    public String getUtmCreativeId() {
        return this.utmCreativeId;
    }

    public String getUtmCountry() {
        return this.utmCountry;
    }

    public String getUtmCampaignName() {
        return this.utmCampaignName;
    }

    public String getCnl() {
        return this.cnl;
    }

    public void setUtmMediumSource(String str) {
        this.utmMediumSource = str;
    }

    public void setUtmMedium(String str) {
        this.utmMedium = str;
    }

    public void setUtmCampaignName(String str) {
        this.utmCampaignName = str;
    }

    public void setUtmContent(String str) {
        this.utmContent = str;
    }
}
