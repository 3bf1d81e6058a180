/*
 * Plays through every level by scrolling each map to its end with finishLevel, and checks the
 * full-screen ad that can show between levels. reach and closeAd step past that ad with keys, so
 * the level checks hold whether or not the ad appears.
 */
package ObdeRen;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static ObdeRen.Emulator.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LevelTest {

    @Test
    public void levelsOneTwoThreeThenTheWin() throws InterruptedException {
        MyGameCanvas gc = play();
        finishLevel(gc);
        // boollevelup marks that a level has ended, before the next level starts.
        waitFor("level finished", () -> MyGameCanvas.boollevelup);
        reach(gc, "level 2", () -> gc.level == 2 && MyGameCanvas.boolgamebegin);
        key(Canvas.KEY_STAR);
        waitFor("paused", () -> MyGameCanvas.boolPause);
        // Waiting half a second checks that the pause lasts in level 2 and is not cleared by the
        // running game.
        Thread.sleep(500);
        assertFalse("the pause holds in level 2", MyGameCanvas.boolgamebegin);
        pressUntil(-5, () -> MyGameCanvas.boolgamebegin);
        finishLevel(gc);
        // Level 3 is also recognised by counter4 being 15.
        reach(gc, "level 3", () -> gc.level == 3 && gc.counter4 == 15 && MyGameCanvas.boolgamebegin);
        finishLevel(gc);
        waitFor("the win", () -> MyGameCanvas.boolwin && MyGameCanvas.boolexit);
    }

    @Test
    public void fullScreenAdShowsAtALevelChangeAndCloses() throws InterruptedException {
        MyGameCanvas gc = play();
        // The test waits for the ad image before ending the level, so that the ad screen can be
        // shown.
        waitFor("a full-screen ad", () -> FullScreenAd.addImg != null);
        finishLevel(gc);
        waitFor("the ad", () -> MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen);
        pressUntil(-2, () -> gc.fsa.SelectedMenu == 2);
        messages.removeAllElements();
        // With close selected, a touch at 10,10 must close the ad and return to the game without
        // requesting any URL.
        touch(10, 10);
        waitFor("the game", () -> MyGameCanvas.CurrentScreen == MyGameCanvas.GScreen && MyGameCanvas.boolgamebegin);
        waitFor("level 2", () -> gc.level == 2);
        assertTrue("no URL for a touch on close", messages.isEmpty());
    }

    // Waits for the next level, closing a full-screen ad that shows on the way
    static void reach(MyGameCanvas gc, String level, BooleanSupplier playing) throws InterruptedException {
        // Waiting for either the ad or the level itself means a run with no ad does not time out
        // here.
        waitFor(level, () -> MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen || playing.getAsBoolean());
        closeAd(gc);
        waitFor(level, playing);
    }

    // Down to the close icon, then OK
    static void closeAd(MyGameCanvas gc) throws InterruptedException {
        if (MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen) {
            pressUntil(-2, () -> gc.fsa.SelectedMenu == 2);
            pressUntil(-5, () -> MyGameCanvas.CurrentScreen == MyGameCanvas.GScreen);
        }
    }
}
