/*
 * A request body that extends BaseRequest. Gson serializes its content and email fields under
 * those JSON keys; the fields are set through setters and have no getters.
 */
package feedback;

import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseRequest;

public class FeedbackRequest extends BaseRequest {

    @SerializedName("content")
    private String content;

    @SerializedName("email")
    private String email;

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
