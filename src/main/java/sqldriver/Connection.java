package sqldriver;

/**
 * An open database, as a driver gives it.
 */
public interface Connection {
}
