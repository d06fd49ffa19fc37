package review;

/**
 * The backend's review info: whether Home shows the review entry, and how many times.
 */
public class ReviewInfo {
    private int count;
    private boolean enabled;

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
