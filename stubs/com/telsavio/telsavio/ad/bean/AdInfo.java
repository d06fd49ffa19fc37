// Stand-in for the ad network SDK's ad info bean (com.telsavio.telsavio.ad.bean.AdInfo).
package com.telsavio.telsavio.ad.bean;

public class AdInfo {
    private final String adId;

    public AdInfo(String adId) {
        this.adId = adId;
    }
}
