package session;

/**
 * The server group the current connection was made to: its id and type name.
 */
public final class ServerSession {
    public static String id;
    public static String type;

    private ServerSession() {
    }
}
