/*
 * Persists string values by key between runs; when the store fails, the error is printed and Get
 * returns an empty string.
 */
package ObdeRen;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// One record store a key, holding the value as its first record
public class rms_counter {

    public static String Get(String key) {
        String value = "";
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            // Opening with create set to true makes an empty store for an unknown key, so this
            // check is what yields the empty string.
            if (rs.getNumRecords() > 0) {
                value = new String(rs.getRecord(1));
            }
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void Set(String key, String value) {
        try {
            RecordStore rs = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            // addRecord on an empty store gives the record id 1, which is the id that later reads
            // and updates use.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
