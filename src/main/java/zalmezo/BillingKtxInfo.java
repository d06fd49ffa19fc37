package zalmezo;

import androidx.annotation.RecentlyNonNull;

/**
 * Version and name of the billing client ktx library.
 */
public final class BillingKtxInfo {

  /**
   * The library version.
   */
  @RecentlyNonNull
  public static final String VERSION = "7.0.0-ktx";

  /**
   * The library name.
   */
  @RecentlyNonNull
  public static final String LIBRARY_NAME = "com.android.billingclient.ktx";
}
