/*
 * Keeps one bit cursor over data. readBits gathers bits into an int and advances the cursor, while
 * skipBits and setPosition move it without reading.
 */
package bitparsing;

/**
 * Reads bits from a byte array, most significant bit first.
 */
public class BitReader {

    public final byte[] data;
    // Position in bits from the start of data.
    public int position;

    // limit is the number of bytes of data that are read; here data is always that long.
    public BitReader(int limit, byte[] data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each bit is shifted in at the low end, so the first bit read ends up most significant. For
     * example, data {0xA0} read from position 0 with readBits(3) gives binary 101, which is 5. A
     * count of 0 returns 0, and reading past data throws ArrayIndexOutOfBoundsException.
     */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, position++) {
            // position >> 3 picks the byte, and 7 - (position & 7) picks the bit within it,
            // counting from the top.
            value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return value;
    }

    public void skipBits(int count) {
        position += count;
    }
}
