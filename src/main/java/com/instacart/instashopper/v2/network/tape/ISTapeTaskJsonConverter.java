/*
 * Converts queue entries to and from JSON for Tape's file-backed FileObjectQueue, using a supplied
 * Jackson ObjectMapper and one fixed target class. Tape reads an entry through from and writes one
 * through toStream. Both methods log Jackson's IOException and then rethrow it wrapped in an
 * unchecked RuntimeException.
 */
package com.instacart.instashopper.v2.network.tape;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.tape.FileObjectQueue;

import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class ISTapeTaskJsonConverter<T> implements FileObjectQueue.Converter<T> {

    private static final String TAG = ISTapeTaskJsonConverter.class.getSimpleName();

    /**
     * Kept because T is erased at run time, so readValue needs the concrete class to build
     * objects.
     */
    private final Class<T> mType;
    private final ObjectMapper mMapper;

    public ISTapeTaskJsonConverter(ObjectMapper mapper, Class<T> type) {
        mType = type;
        mMapper = mapper;
    }

    @Override
    public T from(byte[] bytes) {
        T o = null;
        // Null or empty input is logged as a warning and yields null rather than an exception.
        if (bytes == null) {
            Timber.tag(TAG).w(new IllegalStateException("from: bytes == null"), "");
        } else if (bytes.length == 0) {
            Timber.tag(TAG).w(new IllegalStateException("from: byte[] length is 0"), "");
        } else {
            try {
                o = mMapper.readValue(bytes, mType);
            } catch (IOException e) {
                Timber.tag(TAG).w(e, "");
                throw new RuntimeException("Unable to parse object from file", e);
            }
        }
        return o;
    }

    @Override
    public void toStream(T o, OutputStream bytes) {
        try {
            // An IOException while writing is logged and passed on so that no entry is stored.
            mMapper.writeValue(bytes, o);
        } catch (IOException e) {
            Timber.tag(TAG).w(e, "");
            throw new RuntimeException("Unable to write object to file", e);
        }
    }
}
