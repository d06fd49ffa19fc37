/*
 * Groups fixed string constants in a class with no methods or state: three short identifiers for
 * invites of 3, 5 and 10 friends, and twelve longer keys that all start with the same prefix.
 * Callers read them directly as static fields.
 */
package invite;

public class InviteKeys {

    public static final String invite3Friends = "invite_3_friends";

    public static final String invite5Friends = "invite_5_friends";

    public static final String invite10Friends = "invite_10_friends";

    public static final String currentInfoResponseKey = "sp_key_invite_current_info_response";

    public static final String currentCountUsersKey = "sp_key_invite_current_count_users";

    public static final String currentCountCreditsKey = "sp_key_invite_current_count_credits";

    /**
     * Each of these three keys is the shared prefix joined to the matching short identifier above,
     * so renaming one side of a pair should keep the other in step.
     */
    public static final String invite3FriendsKey = "sp_key_invite_invite_3_friends";

    public static final String invite5FriendsKey = "sp_key_invite_invite_5_friends";

    public static final String invite10FriendsKey = "sp_key_invite_invite_10_friends";

    public static final String lastRequestConfigTsKey = "sp_key_invite_last_request_config_ts";

    public static final String currentConfigResponseKey = "sp_key_invite_current_config_response";

    public static final String installRewardInvitedFinishKey = "sp_key_invite_install_reward_invited_finish";

    public static final String inviteRemainLastShowTsKey = "sp_key_invite_invite_remain_last_show_ts";

    public static final String invitePageLastShowTsKey = "sp_key_invite_invite_page_last_show_ts";

    public static final String installByInviteCodeKey = "sp_key_invite_install_by_invite_code";
}
