package flutterchannels;

/**
 * Sends key events to the Dart side.
 */
public class KeyEventChannel {

    public final androidx.lifecycle.a0_2 channel;

    public KeyEventChannel(androidx.lifecycle.a0_2 channel) {
        this.channel = channel;
    }
}
