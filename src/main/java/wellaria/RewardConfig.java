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

    public void setPlayVideo(boolean b) {
        this.playVideo = b;
    }

    public void setNextAfter(long l) {
        this.nextAfter = l;
    }

    public void setRewardPoint(long l) {
        this.rewardPoint = l;
    }

    /**
     * A video is required when the flag is set or multiple is 2 or more. A multiple of 0 or 1
     * alone does not require one.
     */
    public boolean isPlayVideo() {
        if (playVideo) return true;
        return getMultiple() >= 2;
    }

    public void setMultiple(int i) {
        this.multiple = i;
    }

    public long getRewardPoint() {
        return rewardPoint;
    }
}
