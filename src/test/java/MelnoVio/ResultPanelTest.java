/*
 * Plays on a descriptor stripped of its ad properties, so no full-screen ad comes before the
 * result panel. The tests check Restart, Next and Menu by key and tap, and how the level saved in
 * the record store changes. A win holds 6 along level 1's corridor, and a loss presses 8 into the
 * water until the board is dead.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The end of a level with no full-screen ad delivered. ResultPanel lays out for 176 x 176:
 * Restart, Next and Menu are 22 x 29 at x 52, 74 and 96, y 112.
 */
public class ResultPanelTest {

    /** Starts the MIDlet with a descriptor that names no ad, and waits for the menu. */
    static void startWithoutAds() throws Exception {
        List<String> lines = new ArrayList<String>();
        for (String line : Files.readAllLines(new File("target/game.jad").toPath())) {
            // Each line starting with Ad- is dropped and the rest are copied to a temporary
            // descriptor that is deleted on exit.
            if (!line.startsWith("Ad-")) {
                lines.add(line);
            }
        }
        File jad = File.createTempFile("no-ads", ".jad");
        jad.deleteOnExit();
        Files.write(jad.toPath(), lines);
        Emulator.start(jad.getPath());
        Emulator.waitFor("menu", () -> Emulator.current() instanceof MainCanvas);
    }

    static void winLevelOne() throws Exception {
        startWithoutAds();
        PlayTest.playLevelOne();
        PlayTest.hold(54, "the door", () -> PlayTest.board().levelComplete);
        Emulator.waitFor("the result panel", () -> PlayScreen.screenState == PlayScreen.stateResult);
    }

    @Test
    public void aLostLevelShowsGameOverThenTheResultPanelWhoseRestartReplays() throws Exception {
        startWithoutAds();
        PlayTest.playLevelOne();
        while (!PlayTest.board().dead) {
            Emulator.press(56);
            // Both waits also accept dead, because the last hit ends the level instead of
            // rebuilding the board, and waiting for a rebuild alone would time out.
            Emulator.waitFor("a hit", () -> PlayTest.board().hitPending || PlayTest.board().dead);
            Emulator.waitFor("the board rebuilt", () -> PlayTest.board().dead || PlayTest.ballAt(2, 1));
        }
        assertTrue("the game-over image", PlayTest.play().finished);
        Emulator.waitFor("the result panel", () -> PlayScreen.screenState == PlayScreen.stateResult);
        // 63, 126 lies in Restart, x 52 to 74, y 112 to 141.
        Emulator.tap(63, 126);
        assertEquals(PlayScreen.statePlay, PlayScreen.screenState);
        assertFalse(PlayTest.board().dead);
        assertEquals(5, PlayTest.board().lives);
        // Restart rebuilds level 1 with five lives and the ball back on its start tile.
        assertEquals(9, PlayTest.play().player.grid[2][1]);
    }

    @Test
    public void nextAfterAWinPlaysTheNextLevelAndSavesIt() throws Exception {
        winLevelOne();
        // One -4 press before fire reaches Next, which picks level 2, saves 2 and loads level 2's
        // map with its door at 6, 10.
        Emulator.press(-4);
        Emulator.press(-5);
        assertEquals(2, GameCanvas.chosenLevel);
        assertEquals("2", Storage.get("level"));
        Emulator.waitFor("level 2", () -> PlayTest.play().player.grid[6][10] == 6);
        assertEquals(PlayScreen.statePlay, PlayScreen.screenState);
    }

    @Test
    public void adsAndMenuAfterAWinUnlockTheNextLevelAndReturnToThePicker() throws Exception {
        winLevelOne();
        Emulator.press(-1);
        Emulator.press(-5);
        Emulator.press(-3);
        Emulator.press(-5);
        Emulator.tap(80, 160);
        assertEquals("top ad, wrapped to the bottom ad, a tap on it", 3, Emulator.urls.size());
        // 107, 126 lies in Menu, x 96 to 118; after a win it has saved level 2 by the time the
        // picker opens.
        Emulator.tap(107, 126);
        Emulator.waitFor("the picker", () -> Emulator.current() instanceof GameCanvas);
        assertEquals("2", Storage.get("level"));
    }

    @Test
    public void winningAnEarlierLevelKeepsTheLaterLevelsUnlocked() throws Exception {
        winLevelOne();
        // With 3 saved, Menu after a level 1 win must not lower the stored level to 2, and Next
        // must not either.
        GameCanvas.level = 3;
        GameCanvas.saveLevel();
        Emulator.tap(107, 126);
        Emulator.waitFor("the picker", () -> Emulator.current() instanceof GameCanvas);
        assertEquals("Menu", "3", Storage.get("level"));
        Emulator.tap(34, 110);
        Emulator.waitFor("level 1", () -> Emulator.current() instanceof PlayScreen && PlayScreen.inputEnabled);
        PlayTest.hold(54, "the door", () -> PlayTest.board().levelComplete);
        Emulator.waitFor("the result panel", () -> PlayScreen.screenState == PlayScreen.stateResult);
        Emulator.press(-4);
        Emulator.press(-5);
        assertEquals(2, GameCanvas.chosenLevel);
        assertEquals("Next", "3", Storage.get("level"));
    }

    @Test
    public void theLastLevelWonShowsTheMissionAndNextReturnsToThePicker() throws Exception {
        startWithoutAds();
        GameCanvas.level = 3;
        GameCanvas.saveLevel();
        Emulator.press(-5);
        Emulator.waitFor("the picker", () -> Emulator.current() instanceof GameCanvas);
        // 120, 110 lies in the third tile, x 111 to 129, so level 3 starts.
        Emulator.tap(120, 110);
        Emulator.waitFor("level 3", () -> Emulator.current() instanceof PlayScreen && PlayScreen.inputEnabled);
        // In level 3, column 1 below the start holds six keys and then the door, so holding 8
        // reaches it; showMission marks the last level won.
        PlayTest.hold(56, "the door", () -> PlayTest.board().showMission);
        Emulator.waitFor("the result panel", () -> PlayScreen.screenState == PlayScreen.stateResult);
        // After the last level, these keys reach Next, which returns to the picker, screen 2,
        // because no later level follows.
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.waitFor("the picker", () -> Emulator.current() instanceof GameCanvas);
        assertEquals(2, ApplicationMidlet.ScreenNo);
    }
}
