package credit;

import com.bribeza.networklibrary.http.librequest.BaseRequest;

/**
 * Body of the reward request: whether the rewarded video was watched to its end.
 */
public class RewardRequest extends BaseRequest {
    private boolean traversable;

    public void setTraversable(boolean traversable) {
        this.traversable = traversable;
    }
}
