/*
 * Tests PluginHelper as a key event responder over a KeyEventChannel. Each dispatched event
 * becomes a map sent on a BasicMessageChannel, and the reply's handled entry is passed to the
 * callback. The constructor installs a channel handler that records every message in sent and
 * replies with whatever answer holds at that moment, so a test sets answer before dispatching.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import io.flutter.plugin.common.BasicMessageChannel;
import flutterchannels.KeyEventChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyEventTest {

    private final List<Map> sent = new ArrayList<>();
    private final List<Boolean> handled = new ArrayList<>();
    private Object answer;
    private final PluginHelper responder;

    public KeyEventTest() {
        BasicMessageChannel channel = new BasicMessageChannel();
        channel.handler = message -> {
            sent.add((Map) message);
            return answer;
        };
        responder = new PluginHelper(new KeyEventChannel(channel));
    }

    private void dispatch(KeyEvent event) {
        // handled::add collects each callback's boolean in order.
        responder.dispatchKeyEvent(event, handled::add);
    }

    @Test
    public void keyDownReachesTheDartSideAndItsAnswerTheCallback() {
        // A reply of handled true makes the callback's value come from the reply.
        answer = Collections.singletonMap("handled", true);
        dispatch(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        Map message = sent.get(0);
        assertEquals("keydown", message.get("type"));
        assertEquals("android", message.get("keymap"));
        // 29 is Android's KEYCODE_A, and the character is the lowercase a that the key produces.
        assertEquals(29, message.get("keyCode"));
        assertEquals("a", message.get("character"));
        assertEquals(Collections.singletonList(true), handled);
    }

    @Test
    public void keyUpOtherActionsAndDeadKeys() {
        // An empty reply has no handled entry, and the callback gets false.
        answer = Collections.emptyMap();
        dispatch(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("keyup", sent.get(0).get("type"));
        // ACTION_MULTIPLE is not sent to the Dart side, yet the callback still gets false.
        dispatch(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
        assertEquals(1, sent.size());
        assertEquals(List.of(false, false), handled);

        // The dead key is still sent, at index 1, and the e that follows is combined with the
        // stored accent into è at index 2.
        dispatch(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GRAVE) {
            @Override
            public int getUnicodeChar() {
                return KeyCharacterMap.COMBINING_ACCENT | '`';
            }
        });
        dispatch(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E));
        assertEquals("\u00e8", sent.get(2).get("character"));
    }
}
