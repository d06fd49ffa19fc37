// Stand-in for the ad network SDK's BaseOntogenesisManager: see BaseFullScreenAdManager.
package com.telsavio.telsavio.ad.manager;

public class BaseOntogenesisManager extends BaseFullScreenAdManager {
}
