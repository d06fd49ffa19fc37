/*
 * Gson-mapped reward settings: delay before the next reward, video flag, multiplier and point
 * amount.
 */
package wellaria;

import com.google.gson.annotations.SerializedName;

public class RewardConfig {

    @SerializedName("next_after")
    private long nextAfter;
    @SerializedName("play_video")
    private boolean playVideo;
    @SerializedName("multiple")
    private int multiple;
    @SerializedName("reward_point")
    private long rewardPoint;

    public long getNextAfter() {
        return nextAfter;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setPlayVideo(boolean playVideo) {
        this.playVideo = playVideo;
    }

    public void setNextAfter(long nextAfter) {
        this.nextAfter = nextAfter;
    }

    public void setRewardPoint(long rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    /**
     * True when play_video is set or multiple is at least 2, so play_video false with multiple 2
     * still returns true, while multiple 1 or 0 returns false.
     */
    public boolean isPlayVideo() {
        if (playVideo) return true;
        return getMultiple() >= 2;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public long getRewardPoint() {
        return rewardPoint;
    }
}
