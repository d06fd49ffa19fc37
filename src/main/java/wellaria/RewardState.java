/*
 * Holds the reward points from reward_point, plus finished and shown flags that have no explicit
 * JSON name.
 */
package wellaria;

import com.google.gson.annotations.SerializedName;

public class RewardState {
    @SerializedName("reward_point")
    private long rewardPoint;
    private boolean finished;
    /**
     * Starts false until setShown changes it.
     */
    private boolean shown = false;

    public boolean isShown() {
        return shown;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setRewardPoint(long rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public long getRewardPoint() {
        return rewardPoint;
    }
}
