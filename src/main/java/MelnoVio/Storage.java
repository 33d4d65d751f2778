package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one string per key in a record store of that name, so values outlive a restart.
 */
public final class Storage {

    /**
     * The stored string, or "" when nothing is stored under key.
     */
    static String get(String key) {
        try {
            // Opening with create true makes an empty store on a first read, which then yields "".
            RecordStore store = RecordStore.openRecordStore(key, true);
            try {
                if (store.getNumRecords() == 0) {
                    return "";
                }
                // Only record 1 is used. Its bytes are read in the default encoding, as put wrote
                // them.
                return new String(store.getRecord(1));
            } finally {
                // Closes even when getRecord throws, so each open is matched by a close.
                store.closeRecordStore();
            }
        } catch (RecordStoreException ex) {
            return "";
        }
    }

    static void put(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            // The first write adds record 1 and later writes overwrite it, so a store holds one
            // record at most.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
}
