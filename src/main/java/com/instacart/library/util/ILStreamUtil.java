package com.instacart.library.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying.
 */
public class ILStreamUtil {

    private static final int BUFFER_SIZE = 4096;

    private ILStreamUtil() {
    }

    /**
     * Copies everything from input to output; neither stream is closed.
     *
     * @return the number of bytes copied
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long count = 0;
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            count += read;
        }
        output.flush();
        return count;
    }
}
