// Stand-in for the ad network SDK's initialisation state: the stand-in SDK needs no set-up.
package inbreak;

public class SdkStatus {
    public static boolean isReady() {
        return true;
    }
}
