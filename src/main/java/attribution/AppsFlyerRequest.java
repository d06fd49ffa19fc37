package attribution;

import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseRequest;

/**
 * Request carrying the two values Gson writes as appsflyer_id and gp_referrer; the fields stay
 * private behind accessors.
 */
public class AppsFlyerRequest extends BaseRequest {
    @SerializedName("appsflyer_id")
    private String appsFlyerId;
    @SerializedName("gp_referrer")
    private String gpReferrer;

    public AppsFlyerRequest() {
    }

    public void setAppsFlyerId(String str) {
        this.appsFlyerId = str;
    }

    public String getAppsFlyerId() {
        return this.appsFlyerId;
    }

    public void setGpReferrer(String str) {
        this.gpReferrer = str;
    }

    public String getGpReferrer() {
        return this.gpReferrer;
    }
}
