/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package com.bribeza.base.permission;

public interface PermissionListener {
}
