/*
 * Logs "ud_get_time" events for scenes where time is obtained, such as a free grant, a video and a
 * reminder or container being shown or clicked. Every event carries a scene name and an action
 * number from 1 to 3. The get-free and get-video events also add a source of "guide" or "home",
 * chosen by the mutable static flag useGuideSource at the moment of each call. Callers must set
 * that flag before reporting for the source to be right.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

public class GetTimeReport {

    /**
     * Keys are package-private, so only classes in this package can read them. Unlike the other
     * report keys, they have no "ud_" prefix.
     */
    public static class GetTimeKeys extends kaiserism.platitudinize_2.attest_2 {
        static final String KEY_TIME_SCENES = "get_time_scenes";
        static final String KEY_ACTION = "get_action";
        static final String KEY_TIME_SOURCE = "get_time_source";
    }

    public static final String SOURCE_HOME = "home";
    public static final String SOURCE_GUIDE = "guide";

    /**
     * Public, static and mutable: whoever sets it changes the source of every later get-free and
     * get-video event until it is reset. false gives "home", true gives "guide".
     */
    public static boolean useGuideSource = false;
    /**
     * Scene names written under KEY_TIME_SCENES.
     */
    private static final String SCENES_GET_FREE = "get_free";
    private static final String SCENES_GET_VIDEO = "get_video";
    private static final String SCENES_SHOW_REMIND = "show_remind";
    private static final String SCENES_CLICK_REMIND = "click_remind";
    private static final String SCENES_SHOW_CONTAINER = "show_container";

    /**
     * Step numbers written under KEY_ACTION. Which step each stands for is set by the callers.
     */
    private static final int ACTION_1 = 1;
    private static final int ACTION_2 = 2;
    private static final int ACTION_3 = 3;

    /**
     * Each get-free and get-video method builds the same three-key bundle and differs only in
     * scene and action. For example, with useGuideSource true, reportGetVideoAction2 sends scene
     * "get_video", action 2 and source "guide".
     */
    public static void reportGetFreeAction1(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_GET_FREE);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_1);
        bundle.putString(GetTimeKeys.KEY_TIME_SOURCE, useGuideSource ? SOURCE_GUIDE : SOURCE_HOME);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }
    public static void reportGetFreeAction2(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_GET_FREE);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_2);
        bundle.putString(GetTimeKeys.KEY_TIME_SOURCE, useGuideSource ? SOURCE_GUIDE : SOURCE_HOME);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    public static void reportGetFreeAction3(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_GET_FREE);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_3);
        bundle.putString(GetTimeKeys.KEY_TIME_SOURCE, useGuideSource ? SOURCE_GUIDE : SOURCE_HOME);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    public static void reportGetVideoAction1(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_GET_VIDEO);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_1);
        bundle.putString(GetTimeKeys.KEY_TIME_SOURCE, useGuideSource ? SOURCE_GUIDE : SOURCE_HOME);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    public static void reportGetVideoAction2(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_GET_VIDEO);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_2);
        bundle.putString(GetTimeKeys.KEY_TIME_SOURCE, useGuideSource ? SOURCE_GUIDE : SOURCE_HOME);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    public static void reportGetVideoAction3(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_GET_VIDEO);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_3);
        bundle.putString(GetTimeKeys.KEY_TIME_SOURCE, useGuideSource ? SOURCE_GUIDE : SOURCE_HOME);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    /**
     * The remind and container events always send action 1 and no source key, whatever
     * useGuideSource holds.
     */
    public static void reportClickRemind(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_CLICK_REMIND);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_1);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    public static void reportShowRemind(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_SHOW_REMIND);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_1);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }

    public static void reportShowContainer(Context context){
        Bundle bundle = new Bundle();
        bundle.putString(GetTimeKeys.KEY_TIME_SCENES, SCENES_SHOW_CONTAINER);
        bundle.putInt(GetTimeKeys.KEY_ACTION, ACTION_1);
        ixvolix.AnalyticsHelper.logEvent(context,"ud_get_time",bundle);
    }
}
