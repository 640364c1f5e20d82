/*
 * A cursor over a byte array with no bounds checks of its own. skip can move past the end, which
 * makes bytesLeft negative, and the next read then throws.
 */
package mediautil;

/**
 * Reads bytes in order from an array.
 */
public class ByteReader {

    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public int readUnsignedByte() {
        // & 0xFF maps the signed byte to 0..255, so (byte) 0xF0 reads as 240.
        return data[position++] & 0xFF;
    }

    public void skip(int bytes) {
        position += bytes;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
