/*
 * Wraps one map under the JSON key af_info. The setter stores the map reference as given, and the
 * getter returns null until a map is set.
 */
package attribution;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AttributionInfo {
    @SerializedName("af_info")
    private Map<String, Object> afInfo;

    public AttributionInfo() {
    }

    public void setAfInfo(Map<String, Object> map) {
        this.afInfo = map;
    }

    public Map<String, Object> getAfInfo() {
        return this.afInfo;
    }
}
