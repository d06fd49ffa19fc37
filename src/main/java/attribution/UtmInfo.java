/*
 * Holds campaign attribution values and a channel string as a Gson-mapped bean with one getter and
 * one setter per field. The other fields stay null until they are set. cnl is seeded from
 * ChannelConfig when the object is built, so a fresh instance already carries the current channel,
 * and setCnl or deserialized JSON can replace it.
 */
package attribution;

import woodstock.ChannelConfig;

import com.google.gson.annotations.SerializedName;

public class UtmInfo {
    /**
     * The JSON keys keep an m prefix and differ from the field names. Match a payload against
     * these annotation strings, not against the Java names.
     */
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
     * This key is mUtmCampaignNamem exactly as written, and existing JSON must use that string to
     * map into this field.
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
        // If Gson builds the object through this constructor, a payload without mCnl keeps the
        // ChannelConfig value. A payload that carries mCnl overwrites it, even with an explicit
        // null.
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

    public void setUtmCreativeName(String utmCreativeName) {
        this.utmCreativeName = utmCreativeName;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        this.utmCreativeId = utmCreativeId;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmCountry(String utmCountry) {
        this.utmCountry = utmCountry;
    }

    public String getUtmSource() {
        return this.utmSource;
    }

    public void setUtmMediumName(String utmMediumName) {
        this.utmMediumName = utmMediumName;
    }

    public String getUtmMediumName() {
        return this.utmMediumName;
    }

    public String getUtmMedium() {
        return this.utmMedium;
    }

    /**
     * Replaces the seeded channel, and passing null clears it.
     */
    public void setCnl(String cnl) {
        this.cnl = cnl;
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

    public void setUtmMediumSource(String utmMediumSource) {
        this.utmMediumSource = utmMediumSource;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmCampaignName(String utmCampaignName) {
        this.utmCampaignName = utmCampaignName;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }
}
