package postage

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations

import marquesa.Firebase

/** Returns the [FirebaseInstallations] instance for the specified app.  */
public fun Firebase.installations(app: FirebaseApp): FirebaseInstallations =
    FirebaseInstallations.getInstance(app)

/** Returns the [FirebaseInstallations] instance for the default app.  */
public fun Firebase.installations(): FirebaseInstallations =
    FirebaseInstallations.getInstance()
