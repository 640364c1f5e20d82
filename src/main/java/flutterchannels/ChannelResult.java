/*
 * The error call carries only a code string, with no message or details.
 */
package flutterchannels;

/**
 * Answers one method call: once, with success, an error code or notImplemented.
 */
public interface ChannelResult {

    void success(Object result);

    void error(String errorCode);

    void notImplemented();
}
