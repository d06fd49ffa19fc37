package userprofile;

/**
 * The user's profile as the sign-in reply may carry it; the app reads no field of it.
 */
public class UserProfile {
}
