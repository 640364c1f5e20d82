/*
 * Keeps one reader per PID in a SparseArray and seeds PID 0 when it is built. remainingPmts and
 * mode are plain fields that any holder can read or change.
 */
package app.plugin;

import android.util.SparseArray;

/**
 * Holds the readers of a transport stream by PID. The program association table always arrives
 * on PID 0, so its reader is registered there from the start.
 */
public class TsExtractor {

    public final SparseArray<Object> payloadReaders = new SparseArray<>();
    public int remainingPmts;
    public final int mode;

    public TsExtractor(int mode) {
        this.mode = mode;
        // The PID 0 reader is a SectionReader around a PluginHelper built on this extractor.
        payloadReaders.put(0, new SectionReader(new PluginHelper(this)));
    }
}
