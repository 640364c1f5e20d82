package accesscheck;

/**
 * Decides whether reflection may reach into a type.
 */
public class AccessFilter {
}
