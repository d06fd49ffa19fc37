package billingclient;

public final class R {

    public static final class raw {
        public static final int com_android_billingclient_heterodyne_info = 2131689473;
        public static final int com_android_billingclient_registration_info = 2131689474;

        private raw() {
        }
    }

    public static final class string {
        public static final int com_android_billingclient_phenotype = 2131951619;

        private string() {
        }
    }

    private R() {
    }
}
