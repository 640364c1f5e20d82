package workapi;

/**
 * What the runtime hands on with the work that it starts.
 */
public class WorkContext {
}
