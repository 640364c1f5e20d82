/*
 * Keeps the BasicMessageChannel it was given, and events are sent through that channel.
 */
package flutterchannels;

/**
 * Sends key events to the Dart side.
 */
public class KeyEventChannel {

    public final io.flutter.plugin.common.BasicMessageChannel channel;

    public KeyEventChannel(io.flutter.plugin.common.BasicMessageChannel channel) {
        this.channel = channel;
    }
}
