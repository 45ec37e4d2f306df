/*
 * Opens the statistics screen twice: first with no saved record store, expecting zeros, then after
 * saving one record of sixteen ints, 1000 to 1015. Because every index holds a distinct value,
 * each expected number names the index that feeds it: Best Score comes from index 12, Total Games
 * Played from index 2, and so on.
 */
package game;

import static game.Emulator.getInt;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import mainmenu.CMainMenuManager;

import org.junit.Test;

public class StatisticsTest {

    /** Opens Statistics from the option menu and waits for its first update. */
    private static Object openStatistics() throws Exception {
        Emulator.tapOption(2);
        final Object statistics = Emulator.get(CMainMenuManager.getInstance(), "objStatistics");
        // isFirstLoad turning false marks the first update, after which the figures are expected
        // to be in place.
        Emulator.waitFor("the first update", () -> !(Boolean) Emulator.get(statistics, "isFirstLoad"));
        return statistics;
    }

    @Test
    public void showsEachStoredFigureUnderItsLabel() throws Exception {
        Emulator.start();
        Object statistics = openStatistics();
        assertEquals("no store yet", 0, getInt(statistics, "iHighestScore"));
        Emulator.key(-7);
        assertEquals(4, getInt(CMainMenuManager.getInstance(), "iState"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < 16; i++) {
            out.writeInt(1000 + i);
        }
        RecordStore store = RecordStore.openRecordStore("gameData", true);
        // addRecord on a new store gives record ID 1, which gameData.getData reads; each int takes
        // four bytes, so index 12 starts at byte 48.
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        try {
            statistics = openStatistics();
            assertEquals("Best Score", 1012, getInt(statistics, "iHighestScore"));
            assertEquals("Longest Distance", 1013, getInt(statistics, "iLongestRun"));
            assertEquals("Most Coins Collected", 1014, getInt(statistics, "iMostCoins"));
            assertEquals("Total Games Played", 1002, getInt(statistics, "iTotalGames"));
            assertEquals("Total Distance", 1003, getInt(statistics, "iTotalDistance"));
            assertEquals("Total Coins Collected", 1015, getInt(statistics, "iTotalCoins"));
            Emulator.key(-7);
        } finally {
            // Deleting the store in finally leaves later tests with no saved data, whatever the
            // assertions did.
            RecordStore.deleteRecordStore("gameData");
        }
    }
}
