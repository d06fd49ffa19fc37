// Stand-in for Google's datatransport Priority (not on Maven Central).
package com.google.android.datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
