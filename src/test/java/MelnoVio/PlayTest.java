/*
 * Plays level 1 in the emulator and reads PlayScreen and its GameState to check movement, pickups,
 * the door, hazards, pausing and leaving. Keys 50, 52, 54 and 56 are the number keys 2, 4, 6 and
 * 8: up, left, right and down here. The letters t, h, f and b and the touch buttons move the ball
 * too.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameState;

/**
 * Plays level 1, where the ball starts at row 2, column 1 with a corridor to its right: empty,
 * coin, key, trunk, five keys and the door; water lies below the start.
 */
public class PlayTest {

    static PlayScreen play() {
        return ApplicationMidlet.Jigsaw.playScreen;
    }

    static GameState board() {
        return play().board;
    }

    /** Starts the MIDlet and level 1, and waits for the ready message to end. */
    static void startLevelOne() throws InterruptedException {
        Emulator.startToMenu();
        playLevelOne();
    }

    /** From the menu, starts level 1 and waits for the ready message to end. */
    static void playLevelOne() throws InterruptedException {
        Emulator.press(-5);
        Emulator.press(-5);
        Emulator.waitFor("play", () -> Emulator.current() instanceof PlayScreen);
        // PlayTickTask sets inputEnabled after 100 ticks; waiting for it keeps presses from
        // arriving during the ready message.
        Emulator.waitFor("the ready message to end", () -> PlayScreen.inputEnabled);
    }

    static boolean ballAt(int row, int column) {
        // The ball counts as at a tile only when its 9 is there and no move flag is set, so a test
        // never acts in the middle of a move.
        return play().player.grid[row][column] == 9 && !board().movingLeft
                && !board().movingRight && !board().movingUp && !board().movingDown;
    }

    /** Holds the key until the condition holds. */
    static void hold(int key, String what, Emulator.Condition until) throws InterruptedException {
        // No release is sent until the condition holds, so the board sees a held key.
        Emulator.display().keyPressed(key);
        Emulator.waitFor(what, until);
        Emulator.display().keyReleased(key);
    }

    static void moveTo(int key, final int row, final int column) throws InterruptedException {
        Emulator.press(key);
        Emulator.waitFor("the ball at " + row + ", " + column, () -> ballAt(row, column));
    }

    @Test
    public void readyMessageThenPlay() throws Exception {
        Emulator.startToMenu();
        Emulator.press(-5);
        Emulator.press(-5);
        Emulator.waitFor("play", () -> Emulator.current() instanceof PlayScreen);
        assertEquals(4, ApplicationMidlet.ScreenNo);
        assertTrue(PlayScreen.showingReady);
        assertFalse(PlayScreen.gameRunning);
        Emulator.waitFor("the ready message to end", () -> !PlayScreen.showingReady);
        assertTrue(PlayScreen.inputEnabled);
        assertTrue(PlayScreen.gameRunning);
    }

    @Test
    public void keysLettersAndTouchButtonsMoveOneTileAndTheViewFollows() throws Exception {
        startLevelOne();
        moveTo(54, 2, 2);
        // Column 0 of row 2 is wall, so a second move left leaves the ball at column 1.
        moveTo(52, 2, 1);
        moveTo(52, 2, 1);
        moveTo('t', 2, 2);
        moveTo(56, 3, 2);
        moveTo(50, 2, 2);
        moveTo('h', 3, 2);
        moveTo('f', 2, 2);
        moveTo('b', 2, 1);
        // PlayScreen lays out for 176 x 176, the size it reads before full-screen mode: touch
        // buttons 17 px square at y 119, up at x 8, down at 52, left at 96, right at 140.
        Emulator.tap(146, 125);
        Emulator.waitFor("touch right", () -> ballAt(2, 2));
        Emulator.tap(58, 125);
        Emulator.waitFor("touch down", () -> ballAt(3, 2));
        Emulator.tap(14, 125);
        Emulator.waitFor("touch up", () -> ballAt(2, 2));
        Emulator.tap(102, 125);
        Emulator.waitFor("touch left", () -> ballAt(2, 1));
        moveTo(54, 2, 2);
        moveTo(56, 3, 2);
        // Row 3 is clear from column 2 to 11 except for a coin at column 5, so the held key stops
        // the ball beside the wall at column 12.
        hold(54, "a held key to carry the ball to the wall", () -> ballAt(3, 11));
        assertEquals("the coin on the way", 1, board().coinCount);
        assertTrue("the view scrolled along", board().scrollCol > 5);
    }

    @Test
    public void coinsKeysAndTrunksAreCollected() throws Exception {
        startLevelOne();
        // The corridor holds empty, coin, key and trunk at columns 2 to 5, so each step adds to
        // one count.
        moveTo(54, 2, 2);
        moveTo(54, 2, 3);
        assertEquals("Coins", 1, board().coinCount);
        moveTo(54, 2, 4);
        assertEquals("keys", 1, board().keyCount);
        assertEquals(0, board().trunkCount);
        moveTo(54, 2, 5);
        assertEquals("trunks", 1, board().trunkCount);
        assertEquals("lives", 5, board().lives);
    }

    @Test
    public void theDoorOpensOnlyWithSixKeys() throws Exception {
        startLevelOne();
        moveTo(54, 2, 2);
        moveTo(56, 3, 2);
        // Column 11 of row 3 lies below the door. Going up with no keys leaves the door tile in
        // place and the ball at 3, 11.
        hold(54, "the wall", () -> ballAt(3, 11));
        moveTo(50, 3, 11);
        assertEquals("no keys, the door stays shut", 6, play().player.grid[2][11]);
        // The ball walks back along row 3 and up into the corridor, whose keys at columns 4 and 6
        // to 10 make the six on the way to the door.
        for (int column = 10; column >= 2; column--) {
            moveTo(52, 3, column);
        }
        moveTo(50, 2, 2);
        hold(54, "the door", () -> board().levelComplete);
        assertEquals(6, board().keyCount);
        assertTrue("the level-up image", board().showLevelUp);
    }

    @Test
    public void aHazardTakesALifeAndNoLivesEndTheLevel() throws Exception {
        startLevelOne();
        // Each 8 from the start runs into the water below it. The board is rebuilt with the ball
        // at 2, 1 and the water kept, and lives fall from 4 to 0.
        for (int lives = 4; lives >= 0; lives--) {
            Emulator.press(56);
            Emulator.waitFor("a hit", () -> board().hitPending);
            Emulator.waitFor("the board rebuilt", () -> !board().hitPending && ballAt(2, 1));
            assertEquals(lives, board().lives);
            assertEquals("the water stays", 7, play().player.grid[3][1]);
        }
        Emulator.press(56);
        Emulator.waitFor("the level lost", () -> board().dead);
        assertTrue(play().finished);
    }

    @Test
    public void arrowKeysAndHidingPauseAndResume() throws Exception {
        startLevelOne();
        // -1 during play selects the bottom ad, item 2, and pauses; -3 returns to item 1 and
        // resumes.
        Emulator.press(-1);
        assertEquals("the bottom ad selected", 2, play().selectedItem);
        assertFalse("paused", PlayScreen.gameRunning);
        Emulator.press(-3);
        assertEquals(1, play().selectedItem);
        assertTrue("resumed", PlayScreen.gameRunning);
        // Calling hideNotify directly pauses play; a tap in the play area resumes it.
        play().hideNotify();
        assertFalse(PlayScreen.gameRunning);
        Emulator.tap(88, 100);
        assertTrue(PlayScreen.gameRunning);
    }

    @Test
    public void backReturnsToTheMenuAndStopsTheTimers() throws Exception {
        startLevelOne();
        Emulator.tap(170, 215);
        Emulator.waitFor("the menu", () -> Emulator.current() instanceof MainCanvas);
        assertEquals(1, ApplicationMidlet.ScreenNo);
        // movingRight is set after leaving to see whether any tick still runs; with the timers
        // stopped, the ball stays at 2, 1.
        board().movingRight = true;
        Thread.sleep(1000);
        assertEquals("the ball stays", 9, play().player.grid[2][1]);
    }

    @Test
    public void hostPauseAndResumeKeepThePlay() throws Exception {
        startLevelOne();
        moveTo(54, 2, 2);
        // A host pause and resume brings PlayScreen back paused, and the tap then resumes with the
        // ball's place and the coin count kept.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Emulator.waitFor("play again", () -> Emulator.current() instanceof PlayScreen);
        Emulator.waitFor("the pause that hiding brings", () -> !PlayScreen.gameRunning);
        assertTrue(ballAt(2, 2));
        Emulator.tap(88, 100);
        moveTo(54, 2, 3);
        assertEquals(1, board().coinCount);
    }
}
