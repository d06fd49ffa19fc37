/*
 * Gathers the Int codes and String keys used by the API code into one object, so callers compare
 * against names rather than bare literals. Every member is a const val, so the compiler inlines
 * its value at each use, and a changed value reaches a caller only after that caller is
 * recompiled. Each code's name follows the number it holds. A suffix such as _2 or _3 marks a
 * second name for a value already defined, so several values appear under more than one name. The
 * object holds no state and needs no setup or call order.
 */
package api

/**
 * Error codes and field names used by the API.
 */
object ApiConstants {
    /**
     * Declaration order is not a sort order: later entries such as CODE_212, CODE_3_3, CODE_1_2
     * and CODE_3_2 sit after larger numbers, so do not expect the list to be sorted.
     */
    const val CODE_NEG3 = -3
    const val CODE_NEG2 = -2
    const val CODE_NEG1 = -1
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    const val CODE_5 = 5
    const val CODE_6 = 6
    const val CODE_7 = 7
    const val CODE_8 = 8
    const val CODE_9 = 9
    const val CODE_10 = 10
    const val CODE_11 = 11
    const val CODE_13 = 13
    const val CODE_14 = 14
    const val CODE_15 = 15
    const val CODE_16 = 16
    const val CODE_17 = 17
    const val CODE_18 = 18
    const val CODE_19 = 19
    const val CODE_20 = 20
    const val CODE_21 = 21
    const val CODE_22 = 22
    const val CODE_23 = 23
    const val CODE_24 = 24
    const val CODE_25 = 25
    const val CODE_29 = 29
    const val CODE_30 = 30
    const val CODE_33 = 33
    const val CODE_34 = 34
    const val CODE_35 = 35
    const val CODE_43 = 43
    const val CODE_103 = 103
    /**
     * Same value as CODE_103, so both names match a received 103; in a when that lists both, only
     * the first matching branch runs.
     */
    const val CODE_103_2 = 103
    const val CODE_104 = 104
    /**
     * Holds 3, as do CODE_3 and CODE_3_2.
     */
    const val CODE_3_3 = 3
    const val CODE_100 = 100
    const val CODE_101 = 101
    const val CODE_106 = 106
    const val CODE_113 = 113
    const val CODE_129 = 129
    const val CODE_150 = 150
    const val CODE_200 = 200
    const val CODE_201 = 201
    const val CODE_203 = 203
    const val CODE_253 = 253
    const val CODE_212 = 212
    const val CODE_300 = 300
    const val CODE_500 = 500
    const val CODE_504 = 504
    const val CODE_506 = 506
    const val CODE_509 = 509
    const val CODE_600 = 600
    const val CODE_603 = 603
    const val CODE_713 = 713
    const val CODE_714 = 714
    const val CODE_800 = 800
    const val CODE_801 = 801
    const val CODE_900 = 900
    const val CODE_901 = 901
    const val CODE_902 = 902
    const val CODE_907 = 907
    const val CODE_908 = 908
    const val CODE_913 = 913
    const val CODE_914 = 914
    const val CODE_917 = 917
    /**
     * Same value as CODE_917, so the two names cannot tell codes apart.
     */
    const val CODE_917_2 = 917
    const val CODE_919 = 919
    const val CODE_921 = 921
    const val CODE_924 = 924
    const val CODE_925 = 925
    const val CODE_927 = 927
    const val CODE_932 = 932
    const val CODE_936 = 936
    const val CODE_937 = 937
    const val CODE_939 = 939
    const val CODE_945 = 945
    const val CODE_946 = 946
    const val CODE_947 = 947
    const val CODE_951 = 951
    const val CODE_952 = 952
    const val CODE_953 = 953
    const val CODE_954 = 954
    const val CODE_959 = 959
    const val CODE_960 = 960
    const val CODE_961 = 961
    const val CODE_964 = 964
    const val CODE_965 = 965
    const val CODE_967 = 967
    const val CODE_968 = 968
    const val CODE_971 = 971
    const val CODE_972 = 972
    const val CODE_973 = 973
    const val CODE_974 = 974
    const val CODE_975 = 975
    const val CODE_976 = 976
    const val CODE_977 = 977
    const val CODE_1000 = 1000
    const val CODE_1004 = 1004
    const val CODE_1008 = 1008
    const val CODE_1105 = 1105
    const val CODE_1106 = 1106
    const val CODE_1110 = 1110
    const val CODE_1111 = 1111
    const val CODE_1112 = 1112
    const val CODE_1113 = 1113
    const val CODE_1114 = 1114
    const val CODE_1115 = 1115
    const val CODE_1116 = 1116
    const val CODE_1117 = 1117
    const val CODE_1129 = 1129
    const val CODE_1130 = 1130
    const val CODE_1136 = 1136
    const val CODE_1191 = 1191
    const val CODE_1259 = 1259
    const val CODE_1260 = 1260
    const val CODE_1262 = 1262
    const val CODE_1401 = 1401
    const val CODE_1403 = 1403
    /**
     * Holds 1, the same as CODE_1.
     */
    const val CODE_1_2 = 1
    const val CODE_2600 = 2600
    const val CODE_2601 = 2601
    const val CODE_2602 = 2602
    const val CODE_2603 = 2603
    const val CODE_2604 = 2604
    const val CODE_2605 = 2605
    const val CODE_2606 = 2606
    /**
     * Holds 3, the same as CODE_3 and CODE_3_3.
     */
    const val CODE_3_2 = 3
    const val CODE_3609 = 3609
    const val CODE_3610 = 3610
    const val CODE_3612 = 3612
    const val CODE_4519 = 4519
    const val CODE_4520 = 4520
    const val CODE_4525 = 4525
    const val CODE_4526 = 4526
    const val CODE_4527 = 4527
    const val CODE_4600 = 4600
    const val CODE_4601 = 4601
    const val CODE_4602 = 4602
    const val CODE_5400 = 5400
    const val CODE_5800 = 5800
    const val CODE_7401 = 7401
    const val CODE_7402 = 7402
    const val CODE_8201 = 8201
    const val CODE_8202 = 8202
    const val CODE_8203 = 8203
    const val CODE_8206 = 8206
    const val CODE_8209 = 8209
    /**
     * Written as Int.MIN_VALUE because in Kotlin the literal -2147483648 is a negated Long literal
     * and would not give an Int constant.
     */
    const val CODE_NEG2147483648 = Int.MIN_VALUE
    /**
     * One above Int.MIN_VALUE, so it still fits as a negated Int literal; together with the line
     * above it covers the two lowest Int values.
     */
    const val CODE_NEG2147483647 = -2147483647
    /**
     * From here on the members are String keys, not Int codes. Renaming a constant leaves the key
     * text unchanged, while editing a string changes the key at every use.
     */
    const val ERROR = "error"
    const val ERROR_CODE = "error_code"
    const val DEVICE_ID = "device_id"
    const val REDIRECT_URI = "redirect_uri"
    const val VALIDATION_URL = "validation_url"
    const val CONFIRM = "confirm"
    const val CAPTCHA_SID = "captcha_sid"
    const val CAPTCHA_IMG = "captcha_img"
    const val BAN_INFO = "ban_info"
    /**
     * Same string as ERROR, so the two names are interchangeable at any use.
     */
    const val ERROR_2 = "error"
    const val USER_BAN_INFO = "user_ban_info"
    const val VW_LOGIN_ERROR = "vw_login_error"
    const val LANG = "lang"
    const val EXECUTE_ERRORS = "execute_errors"
    const val IS_REFRESH_ENABLED = "is_refresh_enabled"
    const val ERRORS = "errors"
    const val CONFIRMATION_TEXT = "confirmation_text"
    const val ACCESS_TOKEN = "access_token"
    const val EXTEND_HASH = "extend_hash"
    /**
     * Same string as CONFIRMATION_TEXT.
     */
    const val CONFIRMATION_TEXT_2 = "confirmation_text"
    const val CAPTCHA_KEY = "captcha_key"
    const val CAPTCHA_TS = "captcha_ts"
    const val CAPTCHA_RATIO = "captcha_ratio"
    const val CAPTCHA_WIDTH = "captcha_width"
    const val CAPTCHA_HEIGHT = "captcha_height"
    const val CAPTCHA_ATTEMPT = "captcha_attempt"
}
