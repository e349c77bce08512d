package com.game.protocol;

import java.io.UnsupportedEncodingException;

/**
 * Reads one server message from its bytes: big-endian numbers, and strings as an unsigned 16-bit
 * byte count followed by that many bytes of UTF-8. Reading past the end throws
 * ArrayIndexOutOfBoundsException. The layout is written down in docs/wire-format.md.
 */
public final class DataReader {
    private byte[] data;
    private int position;

    private DataReader(byte[] data) {
        this.data = data;
    }

    public static DataReader fromBytes(byte[] bytes) {
        return new DataReader(bytes);
    }

    /**
     * The byte count of the whole message.
     */
    public int size() {
        return data.length;
    }

    public int readMessageId() {
        return readInt();
    }

    /**
     * The length of the list that follows.
     */
    public int readCount() {
        return readInt();
    }

    public byte readByte() {
        return data[position++];
    }

    public short readShort() {
        return (short) ((readByte() << 8) | (readByte() & 0xFF));
    }

    public int readInt() {
        return (readShort() << 16) | (readShort() & 0xFFFF);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public String readString() {
        int length = readShort() & 0xFFFF;
        if (position + length > data.length) {
            throw new ArrayIndexOutOfBoundsException(position + length);
        }
        String text;
        try {
            text = new String(data, position, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        position += length;
        return text;
    }

    /**
     * Drops the bytes; the reader is not used again.
     */
    public void release() {
        data = new byte[0];
        position = 0;
    }
}
