/*
 * Drives the level picker. The tests check key wrapping over the tiles and the two ads, taps on
 * tiles at the class comment's coordinates, and how the level saved in the record store decides
 * which tiles start play. board reads the play screen's grid, so a door or player tile shows which
 * map was loaded.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The picker's tiles are 18 x 36 at x 25, 68 and 111, y 92 on the 176 x 220 screen. */
public class LevelPickerTest {

    private static void openPicker() throws InterruptedException {
        Emulator.press(-5);
        Emulator.waitFor("the picker", () -> Emulator.current() instanceof GameCanvas);
    }

    static int[][] board() {
        return ApplicationMidlet.Jigsaw.playScreen.player.grid;
    }

    @Test
    public void keysWrapAndOnlyAnUnlockedTileStartsPlay() throws Exception {
        Emulator.startToMenu();
        openPicker();
        assertEquals(2, ApplicationMidlet.ScreenNo);
        Emulator.press(-4);
        Emulator.press(-5);
        assertEquals("level 2 is locked", 2, ApplicationMidlet.ScreenNo);
        Emulator.press(-2);
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.press(-2);
        Emulator.press(-5);
        assertEquals("bottom ad, then wrapped to the top ad", 2, Emulator.urls.size());
        Emulator.press(-3);
        Emulator.press(-1);
        Emulator.press(-1);
        Emulator.press(-3);
        Emulator.press(-5);
        assertEquals(1, GameCanvas.chosenLevel);
        assertEquals(3, ApplicationMidlet.ScreenNo);
        Emulator.waitFor("the hand-on screen", () -> Emulator.current() instanceof GameOverScreen);
        Emulator.waitFor("play", () -> Emulator.current() instanceof PlayScreen);
        assertEquals(4, ApplicationMidlet.ScreenNo);
        // Level1Map's second string, 8901232222268, has its 6 at index 11, and load places that
        // string in row 2.
        assertEquals("level 1's door", 6, board()[2][11]);
    }

    @Test
    public void savedProgressOutlivesARestart() throws Exception {
        Emulator emulator = Emulator.startToMenu();
        assertEquals("a first run stores level 1", "1", Storage.get("level"));
        // The level is set and saved directly, then zeroed, so only the record store can bring 2
        // back after the restart.
        GameCanvas.level = 2;
        GameCanvas.saveLevel();
        GameCanvas.level = 0;
        emulator.restart();
        Emulator.waitFor("the menu again", () -> Emulator.current() instanceof MainCanvas);
        openPicker();
        // 77, 110 falls in the middle tile (x 68 to 86, y 92 to 128), level 2.
        Emulator.tap(77, 110);
        assertEquals(2, GameCanvas.chosenLevel);
        Emulator.waitFor("play", () -> Emulator.current() instanceof PlayScreen);
        // Level2Map's sixth string, 800040005068, has its 6 at index 10 and lands in row 6.
        assertEquals("level 2's door", 6, board()[6][10]);
    }

    @Test
    public void anEarlierLevelLoadsItsOwnMap() throws Exception {
        Emulator.startToMenu();
        GameCanvas.level = 3;
        GameCanvas.saveLevel();
        openPicker();
        // 34, 110 is in the first tile. With level 3 saved, picking it must load level 1's map and
        // leave the saved level at 3.
        Emulator.tap(34, 110);
        Emulator.waitFor("play", () -> Emulator.current() instanceof PlayScreen);
        assertEquals(3, GameCanvas.level);
        assertEquals("level 1's player", 9, board()[2][1]);
        assertEquals("level 1's door", 6, board()[2][11]);
    }
}
