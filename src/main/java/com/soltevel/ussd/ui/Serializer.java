/*
 * Converts any object to Base64 text through Java object serialization, and back again. Both
 * directions print and swallow I/O errors, so a failure shows up as an empty string from serialize
 * or null from deserialize rather than as an exception. The finally blocks release the streams
 * even after an error.
 */
package com.soltevel.ussd.ui;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {

    public static <T> String serialize(T object) {
        String serialized = "";
        ByteArrayOutputStream bo = null;
        ObjectOutputStream so = null;

        try {
            bo = new ByteArrayOutputStream();
            so = new ObjectOutputStream(bo);
            so.writeObject(object);
            // Closing here flushes buffered data into bo before toByteArray reads it; the later
            // close in finally then repeats harmlessly.
            so.close();

            byte[] bytes = bo.toByteArray();
            byte[] encode = Base64.encode(bytes, Base64.DEFAULT);
            serialized = new String(encode);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(so);
            close(bo);
        }
        return serialized;
    }

    @SuppressWarnings("unchecked")
    public static <T> T deserialize(String object) {
        T deserialized = null;
        // Decoding sits outside the try, so malformed Base64 raises an exception to the caller
        // instead of returning null.
        byte[] bytes = Base64.decode(object, Base64.DEFAULT);
        ObjectInputStream oi = null;
        try {
            oi = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // The cast is unchecked; a mismatched T only fails where the caller uses the result.
            deserialized = (T) oi.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            close(oi);
        }
        return deserialized;
    }

    /**
     * Null-tolerant close for the finally blocks, where a stream may never have been created.
     */
    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // closing failures are ignored
        }
    }

}
