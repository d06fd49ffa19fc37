// Stand-in: androidx.lifecycle.ViewModel under the name the Kotlin code extends.
package androidx.lifecycle

typealias viticulturist_2 = ViewModel
