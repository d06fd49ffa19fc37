// Stand-in for the Firebase Kotlin entry object that the app's extensions (postage) hang on.
package marquesa

object Firebase
