// Stand-in for the ad network SDK's BaseCounterforceManager: see BaseFullScreenAdManager.
package com.telsavio.telsavio.ad.manager;

public class BaseCounterforceManager extends BaseFullScreenAdManager {
}
