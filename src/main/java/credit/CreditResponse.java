package credit;

/**
 * A free-time credit: the credit granted, the seconds to wait before the next one, and its type.
 */
public class CreditResponse {
    private long credit;
    private long waitSeconds;
    private int type;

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
}
