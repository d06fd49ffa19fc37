// Stand-in for the ad network SDK's BaseThymyManager: see BaseFullScreenAdManager.
package com.telsavio.telsavio.ad.manager;

public class BaseThymyManager extends BaseFullScreenAdManager {
}
