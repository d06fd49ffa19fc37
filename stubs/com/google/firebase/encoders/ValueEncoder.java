// Stand-in type shell for Firebase's ValueEncoder of T; the code only names it.
package com.google.firebase.encoders;

public interface ValueEncoder<T> {
}
