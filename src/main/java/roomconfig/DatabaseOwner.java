package roomconfig;

/**
 * The database whose users the close barrier counts.
 */
public class DatabaseOwner {
}
