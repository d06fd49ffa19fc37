package credit;

/**
 * A video reward: the credit granted and whether the video was watched to its end. Handled once
 * its time has been added, so a repeated delivery adds nothing.
 */
public class RewardResponse {
    private long credit;
    private boolean traversable;
    private transient boolean handled;

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public void setTraversable(boolean traversable) {
        this.traversable = traversable;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
