/*
 * A request with five public string fields that callers assign directly. Gson names each field by
 * its @SerializedName key, and any field left unset stays null.
 */
package attribution;

import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseRequest;

public class ReferrerRequest extends BaseRequest {
    @SerializedName("af_referrer")
    public String afReferrer;
    @SerializedName("cpi_cost")
    public String cpiCost;
    @SerializedName("info_source")
    public String infoSource;
    @SerializedName("ad_referrer")
    public String adReferrer;
    @SerializedName("gp_referrer")
    public String gpReferrer;

    public ReferrerRequest() {
    }
}
