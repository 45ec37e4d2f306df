/*
 * Checks the high-score screen against board files written to temporary files. Each test points
 * the scoreboard service's system property at a file, opens High Scores and waits until the board
 * reports either loaded or a connection error. One board holds twelve entries, including a
 * fractional score, to check that only ten show, highest first and as whole numbers. One board
 * holds three entries, and one path names a file that doesn't exist.
 */
package game;

import static game.Emulator.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;

import mainmenu.COptionManager;

import org.junit.Test;

public class LeaderboardTest {

    /** Opens High Scores from the option menu and waits until the board has been fetched. */
    private static Object openHighScores() throws Exception {
        Emulator.start();
        Emulator.tapOption(1);
        final Object board = get(COptionManager.getInstance(), "objLeaderboard");
        // Either outcome ends the wait, so a failed fetch fails the assertions rather than timing
        // out.
        Emulator.waitFor("the fetch", () -> (Boolean) get(board, "isScoreLoaded") || "Connection Error".equals(get(board, "strStatus")));
        return board;
    }

    /** Points the scoreboard stand-in at a new board file holding these lines. */
    private static void board(String lines) throws Exception {
        File file = File.createTempFile("scores", ".txt");
        // Each call writes a new file, so the tests share no board whatever order they run in;
        // deleteOnExit removes the files when the JVM ends.
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(lines);
        out.close();
        // The service reads this property at each fetch, so it must be set before openHighScores.
        System.setProperty("app42.scores", file.getPath());
    }

    @Test
    public void showsTheTenBestEntriesHighestFirst() throws Exception {
        board("ann 300\nbob 1200\ncid 50\ndee 999.75\neve 10\nfay 700\ngus 2500\nhal 80\nivy 410\njon 5\nkim 1500\nlee 90\n");
        Object board = openHighScores();
        assertArrayEquals(new String[] {"gus", "kim", "bob", "dee", "fay", "ivy", "ann", "lee", "hal", "cid"}, (String[]) get(board, "strArrTopName"));
        // The test expects 999.75 to show as 999, with the fraction dropped rather than rounded.
        assertArrayEquals(new String[] {"2500", "1500", "1200", "999", "700", "410", "300", "90", "80", "50"}, (String[]) get(board, "strArrTopScore"));
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-1);
        Emulator.key(-1);
        // Two downs followed by two ups must land back on the first rank, iMoveFactor 0.
        assertEquals("Up scrolls back to the first rank", 0, Emulator.getInt(board, "iMoveFactor"));
        Emulator.key(-7);
        assertEquals(15, Emulator.getInt(COptionManager.getInstance(), "iState"));
    }

    @Test
    public void aBoardOfFewerThanTenShowsThemAll() throws Exception {
        board("ann 300\nbob 1200\ncid 50\n");
        Object board = openHighScores();
        assertEquals(Boolean.TRUE, get(board, "isScoreLoaded"));
        assertEquals(3, Emulator.getInt(board, "iTotalTopScores"));
        assertEquals("bob", ((String[]) get(board, "strArrTopName"))[0]);
        Emulator.key(-7);
    }

    @Test
    public void aMissingBoardShowsConnectionError() throws Exception {
        // Reading a file that doesn't exist makes the fetch throw, and the screen is expected to
        // show that as Connection Error.
        System.setProperty("app42.scores", new File("no-such-board.txt").getAbsolutePath());
        Object board = openHighScores();
        assertEquals("Connection Error", get(board, "strStatus"));
        assertFalse(((Boolean) get(board, "isScoreLoaded")).booleanValue());
        Emulator.key(-7);
        assertEquals(15, Emulator.getInt(COptionManager.getInstance(), "iState"));
    }
}
