// Stand-in for the ad network SDK's loaded-ad bean (com.telsavio.telsavio.ad.bean.AdBean).
package com.telsavio.telsavio.ad.bean;

public class AdBean {
    private final String adId;

    public AdBean(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
