// Stand-in: kotlin-android-extensions' LayoutContainer and ContainerOptions (served runtime) under the package the code names.
package satyarahi

typealias LayoutContainer = kotlinx.android.extensions.LayoutContainer

typealias ContainerOptions = kotlinx.android.extensions.ContainerOptions
