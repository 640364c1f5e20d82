/*
 * Tests four PluginHelper roles under Robolectric. The first is a playlist parser factory that
 * wraps inner parsers with stream keys. The second is a codec factory that creates, configures and
 * starts a MediaCodec with synchronous buffer queueing. The others are an event message serializer
 * and an analytics selector that keeps only the event times whose flags are set.
 */
package app.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.EventTime;
import android.media.MediaFormat;
import android.util.SparseArray;
import codecs.CodecConfiguration;
import java.util.List;
import manifests.FilteringParser;
import media.CodecAdapter;
import media.Parser;
import mediaformats.FlagSet;
import metadata.EventMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playlists.MasterPlaylist;
import playlists.MediaPlaylist;
import playlists.ParserFactory;
import syncqueue.SyncBufferEnqueuer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void playlistParsersAreWrappedWithTheStreamKeys() {
        Parser wrapped = new Parser() { };
        Parser created = new Parser() { };
        ParserFactory inner = new ParserFactory() {
            public Parser wrapRequest(MasterPlaylist master, MediaPlaylist media) {
                return wrapped;
            }

            public Parser createWrappedRequest() {
                return created;
            }
        };
        List<String> streamKeys = List.of("0.1");
        // Kind 4 wraps the inner factory; both create paths must return a FilteringParser holding
        // the inner parser and the same key list.
        PluginHelper factory = new PluginHelper(4, inner, streamKeys);
        FilteringParser first = (FilteringParser) factory.wrapRequest(new MasterPlaylist(), new MediaPlaylist());
        FilteringParser second = (FilteringParser) factory.createWrappedRequest();
        assertSame(wrapped, first.parser);
        assertSame(created, second.parser);
        assertSame(streamKeys, first.streamKeys);
        assertSame(streamKeys, second.streamKeys);
    }

    @Test
    public void codecIsCreatedByNameConfiguredAndStarted() throws Exception {
        CodecConfiguration configuration = new CodecConfiguration();
        configuration.codecInfo = new CodecConfiguration.CodecInfo();
        configuration.codecInfo.name = "aac.decoder";
        configuration.format = new CodecConfiguration.Format();
        configuration.format.sampleMimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
        configuration.mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        // Kind 1 creates the codec by its configured name and pairs it with a SyncBufferEnqueuer
        // and a running callback thread.
        CodecAdapter adapter = new PluginHelper(1).createCodec(configuration);
        assertEquals("aac.decoder", adapter.codec.getName());
        assertTrue(adapter.enqueuer instanceof SyncBufferEnqueuer);
        assertTrue(adapter.callbackThread.isAlive());
        // Only a started codec hands out input buffers.
        assertTrue(adapter.codec.dequeueInputBuffer(0) >= 0);
        adapter.release();
    }

    @Test
    public void eventMessageSerializesToItsLayout() {
        EventMessage event = new EventMessage();
        event.schemeIdUri = "urn:a";
        event.durationMs = 1000;
        event.id = 7;
        event.messageData = new byte[] {1, 2, 3};
        // Each value set above appears in this array, so changing a field means rewriting the
        // expected bytes too.
        byte[] expected = {'u', 'r', 'n', ':', 'a', 0, 0, 0, 0, 0, 0, 0, 0, 3, (byte) 0xE8, 0, 0, 0, 0, 0, 0, 0, 7, 1, 2, 3};
        // Built as kind 12 with a zero byte, then asked to serialize the event.
        assertArrayEquals(expected, new PluginHelper(12, (byte) 0).serializeEvent(event));
    }

    @Test
    public void analyticsEventsSelectTheFlaggedEventTimes() {
        FlagSet flagSet = new FlagSet();
        // Only flags 3 and 7 are set, while event times exist for 3, 7 and 9.
        flagSet.flags.put(3, true);
        flagSet.flags.put(7, true);
        SparseArray<EventTime> eventTimes = new SparseArray<>();
        for (int key : new int[] {3, 7, 9}) {
            eventTimes.put(key, new EventTime());
        }
        PluginHelper events = new PluginHelper(flagSet, eventTimes);
        // secondary holds the selection made at construction, keyed like the input.
        SparseArray<?> selected = (SparseArray<?>) events.secondary;
        assertEquals(2, selected.size());
        assertSame(eventTimes.get(3), selected.get(3));
        assertSame(eventTimes.get(7), selected.get(7));
        // Key 9 has an event time but no flag, so it is left out.
        assertNull(selected.get(9));
        // isFlagged reads the flag set: true for 3 and false for 9.
        assertTrue(events.isFlagged(3));
        assertFalse(events.isFlagged(9));
    }
}
