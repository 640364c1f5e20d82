package workmessages;

/**
 * What the Dart side tells about the task beside its name; the work's input keeps it as given.
 */
public class TaskDescriptor {
}
