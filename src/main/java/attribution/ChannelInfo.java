/*
 * Carries one string under the JSON key cnl, null until setCnl runs or Gson fills it.
 */
package attribution;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo {
    @SerializedName("cnl")
    private String cnl;

    public ChannelInfo() {
    }

    public void setCnl(String cnl) {
        this.cnl = cnl;
    }

    public String getCnl() {
        return this.cnl;
    }
}
