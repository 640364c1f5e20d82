/*
 * Feeds a hand-built program association section to the PID 0 reader of a TsExtractor and checks
 * which payload readers it registers. readAssociationSection takes the SectionReader stored at PID
 * 0 and hands the bytes straight to its inner SectionPayloadReader. The tests then read
 * remainingPmts and the payloadReaders map, which is keyed by PID.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import mediautil.ByteReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sections.PmtReader;

@RunWith(RobolectricTestRunner.class)
public class TransportStreamTest {

    // Programs 0 on PID 16, 1 on PID 256, 2 on PID 257 and 3 on PID 256 again.
    private static TsExtractor readAssociationSection(int mode, int tableId) {
        TsExtractor extractor = new TsExtractor(mode);
        // Program entries start at byte 8, four bytes each: a two-byte program number, then a PID
        // whose first byte has its top three bits set. For example, 0xE1, 1 masks to 0x01 and 1,
        // which gives 256 + 1 = 257.
        byte[] section = {(byte) tableId, (byte) 0x80, 0, 0, 0, 0, 0, 0,
                0, 0, (byte) 0xE0, 16, 0, 1, (byte) 0xE1, 0, 0, 2, (byte) 0xE1, 1, 0, 3, (byte) 0xE1, 0};
        SectionReader patReader = (SectionReader) extractor.payloadReaders.get(0);
        ((SectionPayloadReader) patReader.reader).parseTransportPacket(new ByteReader(section));
        return extractor;
    }

    @Test
    public void associationSectionRegistersOnePmtReaderPerProgramPid() {
        TsExtractor extractor = readAssociationSection(0, 0);
        // Program 0 adds no PMT reader, and PID 256 is counted once, so three other programs leave
        // two pending PMTs. In mode 0 the PAT reader at PID 0 is removed, so only the readers for
        // 256 and 257 remain.
        assertEquals(2, extractor.remainingPmts);
        assertEquals(2, extractor.payloadReaders.size());
        assertNull(extractor.payloadReaders.get(0));
        PmtReader pmtReader = (PmtReader) ((SectionReader) extractor.payloadReaders.get(257)).reader;
        assertEquals(257, pmtReader.pid);
        assertNotNull(extractor.payloadReaders.get(256));
    }

    @Test
    public void modeTwoKeepsThePatReaderAndOtherTablesChangeNothing() {
        // Mode 2 keeps the PAT reader at PID 0. A table id other than 0 is ignored, which leaves
        // only that reader and no pending PMTs.
        assertNotNull(readAssociationSection(2, 0).payloadReaders.get(0));
        TsExtractor other = readAssociationSection(0, 2);
        assertEquals(0, other.remainingPmts);
        assertEquals(1, other.payloadReaders.size());
        assertNotNull(other.payloadReaders.get(0));
    }
}
