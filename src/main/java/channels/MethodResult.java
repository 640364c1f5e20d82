package channels;

/**
 * The result that the host hands in with a method call.
 */
public interface MethodResult extends flutterchannels.ChannelResult {
}
