/*
 * Makes an ArrayMap usable with Java serialization by writing its entries by hand. writeObject
 * stores the entry count and then each key and value in index order, and readObject reads them
 * back in that order and re-inserts them with put. The two hooks must stay symmetric, because
 * nothing in the stream separates one entry from the next.
 */
package com.instacart.library.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ILArrayMap<K,V> extends ArrayMap<K,V> implements Serializable {
    public ILArrayMap(){
        super();
    }

    public ILArrayMap(int size) {
        super(size);
    }

    public ILArrayMap(SimpleArrayMap map) {
        super(map);
    }

    /**
     * defaultWriteObject writes only the non-transient fields declared in this class, and it
     * declares none, so the entries reach the stream only through the loop below.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException{
        oos.defaultWriteObject();
        // Write out size
        oos.writeInt(size());
        // Write out keys and values (alternating)
        for (int i = 0; i < size(); i++)
        {
            oos.writeObject(keyAt(i));
            oos.writeObject(valueAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        int size = ois.readInt();
        for (int i = 0; i <size ; i++) {
            // Java evaluates arguments left to right, so the key is read before its value, which
            // matches the write order; two entries arrive as 2, k0, v0, k1, v1.
            put((K) ois.readObject() , (V) ois.readObject());
        }
    }
}
