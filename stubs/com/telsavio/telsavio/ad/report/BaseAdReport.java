// Stand-in for the ad SDK's base of report classes; the app's report extends it and uses none of
// its members.
package com.telsavio.telsavio.ad.report;

public class BaseAdReport {
}
