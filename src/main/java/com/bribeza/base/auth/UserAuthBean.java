/*
 * Gson-mapped holder for user auth data. Each field's JSON key comes from @SerializedName, so
 * renaming a field keeps its key. uid and token start as empty strings.
 */
package com.bribeza.base.auth;

import com.google.gson.annotations.SerializedName;

import userprofile.UserProfile;

public class UserAuthBean {

    @SerializedName("uid")
    public String uid = "";

    @SerializedName("token")
    public String token = "";

    @SerializedName("cnl")
    public String cnl;

    @SerializedName("vuname")
    public String username;

    @SerializedName("vpwd")
    public String password;

    @SerializedName("profile")
    public UserProfile profile;

}
