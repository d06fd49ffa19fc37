/*
 * Declares an empty class with no fields or methods.
 */
package com.ql.moe.free.vpn.regions.newlocation;

public class NewLocationPlaceholder {
}
