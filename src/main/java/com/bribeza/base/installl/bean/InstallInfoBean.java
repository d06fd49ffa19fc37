/*
 * Holds one install's attribution data as strings: referrer URLs, UTM-style campaign fields,
 * referrer strings from other attribution sources, a channel pair and a cost. Each field carries
 * @SerializedName with its own name, so Gson reads and writes keys such as "mUtmSource" even if
 * the Java field is renamed. Values go in through setters and come out through getters, and
 * nothing is computed. The channel is the only value set at construction: mPCnl takes
 * ChannelConfig's channel and mCnl starts as a copy of it.
 */
package com.bribeza.base.installl.bean;

import com.google.gson.annotations.SerializedName;

import woodstock.ChannelConfig;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run first and any key present in the JSON then overwrites them. A key absent from the JSON keeps
 * the initializer value, such as the ChannelConfig channel current at parse time for mPCnl.
 */
public class InstallInfoBean {
  /**
   * Fields with no initializer are null until set, so their getters can return null. The referrer
   * fields that start as "" return an empty string instead until a setter replaces them.
   */
  @SerializedName("mReferrerUrl")
  private String mReferrerUrl;
  @SerializedName("mGpReferrerUrl")
  private String mGpReferrerUrl = "";
  @SerializedName("mInfoSource")
  private String mInfoSource;
  @SerializedName("mUtmMedium")
  private String mUtmMedium;
  @SerializedName("mUtmSource")
  private String mUtmSource;
  @SerializedName("mUtmCampaign")
  private String mUtmCampaign;
  @SerializedName("mUtmContent")
  private String mUtmContent;
  @SerializedName("mUtmMediaSource")
  private String mUtmMediaSource;
  @SerializedName("mUtmCreativeId")
  private String mUtmCreativeId;
  @SerializedName("mUtmCreativeName")
  private String mUtmCreativeName;
  @SerializedName("mUtmCampaignName")
  private String mUtmCampaignName;
  @SerializedName("mUtmCountry")
  private String mUtmCountry;
  @SerializedName("mUtmMediumName")
  private String mUtmMediumName;
  @SerializedName("mGpReferrerUtmSource")
  private String mGpReferrerUtmSource;
  @SerializedName("mAdjustReferrer")
  private String mAdjustReferrer = "";
  @SerializedName("mAdjustFbReferrer")
  private String mAdjustFbReferrer = "";
  @SerializedName("mAfReferrer")
  private String mAfReferrer = "";
  // original channel; has no setter
  @SerializedName("mPCnl")
  private String mPCnl = ChannelConfig.INSTANCE.getChannel();
  // current channel, starts as the original one and may be changed
  @SerializedName("mCnl")
  private String mCnl = mPCnl;

  /**
   * Kept as a string like every other field here, and null until setCpiCost is called.
   */
  @SerializedName("mCpiCost")
  private String mCpiCost;


  /**
   * Returns the original channel until setCnl is called, because mCnl's initializer copies mPCnl,
   * which is declared just above it. Field initializers run in declaration order, so swapping the
   * two fields would leave mCnl null.
   */
  public String getCnl() {
    return mCnl;
  }

  public String getCpiCost() {
    return mCpiCost;
  }

  public void setCpiCost(String cpiCost) {
    this.mCpiCost = cpiCost;
  }

  /**
   * Changes only the current channel; getPCnl keeps returning the value taken from ChannelConfig
   * when the bean was built.
   */
  public void setCnl(String mCnl) {
    this.mCnl = mCnl;
  }

  public String getPCnl() {
    return mPCnl;
  }

  public String getInfoSource() {
    return mInfoSource;
  }

  public void setInfoSource(String mInfoSource) {
    this.mInfoSource = mInfoSource;
  }

  public String getAdjustReferrer() {
    return mAdjustReferrer;
  }

  public void setAdjustReferrer(String adjustReferrer) {
    this.mAdjustReferrer = adjustReferrer;
  }

  public String getAdjustFbReferrer() {
    return mAdjustFbReferrer;
  }

  public void setAdjustFbReferrer(String adjustFbReferrer) {
    this.mAdjustFbReferrer = adjustFbReferrer;
  }

  public String getAfReferrer() {
    return mAfReferrer;
  }

  public void setAfReferrer(String afReferrer) {
    this.mAfReferrer = afReferrer;
  }

  public String getGpReferrerUrl() {
    return mGpReferrerUrl;
  }

  public void setGpReferrerUrl(String gpReferrerUrl) {
    this.mGpReferrerUrl = gpReferrerUrl;
  }

  public String getUtmContent() {
    return mUtmContent;
  }

  public void setUtmContent(String utmContent) {
    this.mUtmContent = utmContent;
  }

  public String getUtmMedium() {
    return mUtmMedium;
  }

  public void setUtmMedium(String utmMedium) {
    this.mUtmMedium = utmMedium;
  }

  public String getUtmCampaign() {
    return mUtmCampaign;
  }

  public void setUtmCampaign(String utmCampaign) {
    this.mUtmCampaign = utmCampaign;
  }

  public String getUtmCampaignName() {
    return mUtmCampaignName;
  }

  public void setUtmCampaignName(String utmCampaignName) {
    this.mUtmCampaignName = utmCampaignName;
  }

  public String getUtmCreativeId() {
    return mUtmCreativeId;
  }

  public void setUtmCreativeId(String utmCreativeId) {
    this.mUtmCreativeId = utmCreativeId;
  }

  public String getUtmCreativeName() {
    return mUtmCreativeName;
  }

  public void setUtmCreativeName(String utmCreativeName) {
    this.mUtmCreativeName = utmCreativeName;
  }

  public String getUtmCountry() {
    return mUtmCountry;
  }

  public void setUtmCountry(String utmCountry) {
    this.mUtmCountry = utmCountry;
  }

  public String getUtmMediaSource() {
    return mUtmMediaSource;
  }

  public void setUtmMediaSource(String utmMediaSource) {
    this.mUtmMediaSource = utmMediaSource;
  }

  public String getUtmSource() {
    return mUtmSource;
  }

  public void setUtmSource(String utmSource) {
    this.mUtmSource = utmSource;
  }


  public String getUtmMediumName() {
    return mUtmMediumName;
  }

  public void setUtmMediumName(String mUtmMediumName) {
    this.mUtmMediumName = mUtmMediumName;
  }

  public String getReferrerUrl() {
    return mReferrerUrl;
  }

  public void setReferrerUrl(String referrerUrl) {
    this.mReferrerUrl = referrerUrl;
  }

  public String getGpReferrerUtmSource() {
    return mGpReferrerUtmSource;
  }

  public void setGpReferrerUtmSource(String gpReferrerUtmSource) {
    this.mGpReferrerUtmSource = gpReferrerUtmSource;
  }
}
