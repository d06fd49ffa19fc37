package com.bribeza.networklibrary.http.librequest;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's reply envelope: a code (0 is success), a message, and the request's data under
 * "data".
 */
public class BaseResponse {
    @SerializedName("code")
    public int code = -1;
    @SerializedName("msg")
    public String msg;
}
