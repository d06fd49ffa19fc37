package data;

/**
 * The server-list payload that ServerManager hands its server-list listeners.
 */
public class ServerListData {
}
