package credit;

/**
 * A free-time credit: the credit granted, the seconds to wait before the next one, and its type.
 * Handled once its time has been added, so a repeated delivery adds nothing.
 */
public class CreditResponse {
    private long credit;
    private long waitSeconds;
    private int type;
    private transient boolean handled;

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public long getWaitSeconds() {
        return waitSeconds;
    }

    public void setWaitSeconds(long waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
