/*
 * Holds two strings for a BaseRequest, set and read through plain accessors. Gson maps them to the
 * keys appsflyer_id and gp_referrer, so renaming the Java fields leaves the JSON format unchanged.
 */
package attribution;

import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseRequest;

public class AppsFlyerRequest extends BaseRequest {
    @SerializedName("appsflyer_id")
    private String appsFlyerId;
    @SerializedName("gp_referrer")
    private String gpReferrer;

    public AppsFlyerRequest() {
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    public String getAppsFlyerId() {
        return this.appsFlyerId;
    }

    public void setGpReferrer(String gpReferrer) {
        this.gpReferrer = gpReferrer;
    }

    public String getGpReferrer() {
        return this.gpReferrer;
    }
}
