package component;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

/**
 * The game's saved values: the first record of the record store "gameData" holds them as ints in
 * index order.
 */
public class gameData {

    /**
     * Returns the saved value at iIndex, or 0 when there is no such store or value.
     */
    public static int getData(int iIndex) {
        try {
            // false creates no store. A missing store throws, which gives 0.
            RecordStore rs = RecordStore.openRecordStore("gameData", false);
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                // Each int takes 4 bytes, so index 3 starts at byte 12. An index past the record's
                // end throws EOFException and gives 0.
                in.skipBytes(iIndex << 2);
                return in.readInt();
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception ex) {
            return 0;
        }
    }
}
