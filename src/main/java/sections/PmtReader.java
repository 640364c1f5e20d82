/*
 * Holds the extractor and the PID it reads on. The extractor gives it reach to the reader map and
 * the PMT count.
 */
package sections;

import app.plugin.TsExtractor;

/**
 * Reads the program map table of one program, found on the PID that the PAT gave.
 */
public class PmtReader {

    public final TsExtractor extractor;
    public final int pid;

    public PmtReader(TsExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}
