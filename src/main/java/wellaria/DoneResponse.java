/*
 * Gson-mapped response that adds the is_done flag to the BaseResponse fields; a missing key leaves
 * done false.
 */
package wellaria;

import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseResponse;

public class DoneResponse extends BaseResponse {
    @SerializedName("is_done")
    private boolean done;
    public boolean isDone() {
        return done;
    }
    public void setDone(boolean done) {
        this.done = done;
    }
}
