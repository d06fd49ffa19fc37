// Stand-in for the ad network SDK's BaseTalismanManager: see BaseFullScreenAdManager.
package com.telsavio.telsavio.ad.manager;

public class BaseTalismanManager extends BaseFullScreenAdManager {
}
