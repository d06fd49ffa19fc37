// Stand-in type shell for Firebase's ObjectEncoder of T; the code only names it.
package com.google.firebase.encoders;

public interface ObjectEncoder<T> {
}
