package zenlalia;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int accept_all_btn = 0x7f090017;
        public static final int cancel_btn = 0x7f090086;
        public static final int description_scrollview = 0x7f0900d0;
        public static final int msg_body_tv = 0x7f0901a4;
        public static final int native_message_v6 = 0x7f0901bd;
        public static final int reject_all_btn = 0x7f09020e;
        public static final int show_options_btn = 0x7f090259;
        public static final int title_tv = 0x7f0902e6;

        private id() {
        }
    }

    public static final class layout {
        public static final int sample_native_message_v6 = 0x7f0c00af;

        private layout() {
        }
    }

    public static final class string {
        public static final int agree_label = 0x7f10012d;
        public static final int cancel_label = 0x7f100163;
        public static final int default_message_body = 0x7f1001a3;
        public static final int default_title = 0x7f1001a4;
        public static final int reject_all_label = 0x7f10028d;
        public static final int show_options_label = 0x7f1002db;

        private string() {
        }
    }
}
