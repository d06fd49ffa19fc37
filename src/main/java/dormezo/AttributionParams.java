/*
 * Gson-mapped attribution record whose JSON keys match the field names. The parsers read network,
 * campaign, adgroup, creative, adid, trackerName and fbInstallReferrer, and serialize the whole
 * object into the referrer string.
 */
package dormezo;

import com.google.gson.annotations.SerializedName;

public class AttributionParams {

    @SerializedName("trackerName")
    public String trackerName;

    @SerializedName("trackerToken")
    public String trackerToken;

    @SerializedName("network")
    public String network;

    @SerializedName("campaign")
    public String campaign;

    @SerializedName("adgroup")
    public String adgroup;

    @SerializedName("clickLabel")
    public String clickLabel;

    @SerializedName("creative")
    public String creative;

    @SerializedName("adid")
    public String adid;

    @SerializedName("costType")
    public String costType;

    @SerializedName("costAmount")
    public String costAmount;

    @SerializedName("costCurrency")
    public String costCurrency;

    /**
     * URL-encoded JSON that FacebookReferrerParser decodes and reads.
     */
    @SerializedName("fbInstallReferrer")
    public String fbInstallReferrer;
}
