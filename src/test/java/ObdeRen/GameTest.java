/*
 * Plays the game inside the running emulator through the Emulator helpers. Each test starts a new
 * game from the menu with play, drives it by keys, by touches or by writing the game's fields
 * directly, and then waits on its static flags. All tests share one running program and one
 * in-memory record store, so each one starts from whatever screen the previous test left.
 */
package ObdeRen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static ObdeRen.Emulator.*;
import static org.junit.Assert.*;

public class GameTest {

    @Test
    public void okBeginsAndADragOrNumberKeysMoveBruno() throws InterruptedException {
        play();
        assertFalse("the intro is gone", MyGameCanvas.boolstart1);
        int x = MyGameCanvas.tia_x;
        int y = MyGameCanvas.tia_y;
        // The drag moves from x+40 to x+10, so Bruno must end exactly 30 pixels left with y
        // unchanged.
        display().pointerPressed(x + 40, y + 50);
        display().pointerDragged(x + 10, y + 50);
        display().pointerReleased(x + 10, y + 50);
        waitFor("Bruno dragged left", () -> MyGameCanvas.tia_x == x - 30);
        // Holding KEY_NUM6 and KEY_NUM2 together must move Bruno right and up at the same time;
        // both keys are released afterwards so the next test starts with no key held.
        display().keyPressed(Canvas.KEY_NUM6);
        display().keyPressed(Canvas.KEY_NUM2);
        waitFor("Bruno moved right and up", () -> MyGameCanvas.tia_x > x && MyGameCanvas.tia_y < y);
        display().keyReleased(Canvas.KEY_NUM6);
        display().keyReleased(Canvas.KEY_NUM2);
    }

    @Test
    public void balloonAddsOneAndEachHurdlePopsOneUntilBrunoFalls() throws InterruptedException {
        MyGameCanvas gc = play();
        // An empty map leaves only the tiles the test places, and putTile turns a screen height
        // into a map row from startl.
        gc.tiles = new int[208][8];
        waitFor("the map to reach Bruno", () -> gc.startl > MyGameCanvas.tia_y + 60);
        putTile(gc, 3, MyGameCanvas.tia_y - 10);
        // Tile code 3 is a balloon: it raises score to 1 and frame from 5 to 6.
        waitFor("a balloon", () -> gc.score == 1 && gc.frame == 6);
        // five balloons at the start, one got: the sixth pop leaves none
        int[] hurdles = {1, 2, 4, 9, 12, 1};
        for (int i = 0; i < hurdles.length; i++) {
            int frame = gc.frame;
            // Each hurdle is placed 60 pixels above Bruno and must cost exactly one balloon before
            // the next is placed, so six pops bring frame from 6 to 0.
            putTile(gc, hurdles[i], MyGameCanvas.tia_y - 60);
            waitFor("tile " + hurdles[i] + " pops one", () -> gc.frame == frame - 1);
        }
        waitFor("game over", () -> MyGameCanvas.boolexit && !MyGameCanvas.boolgamebegin);
        assertFalse(MyGameCanvas.boolwin);
    }

    @Test
    public void bestScoreIsKeptUnderHighScore() throws InterruptedException {
        // Seeding the store before play checks that the game reads the best score when it starts;
        // a score of 3 must leave 50 in place, and once the stored value is lowered to 2 the
        // running game must write 3.
        rms_counter.Set("HighScore", "50");
        MyGameCanvas gc = play();
        gc.score = 3;
        Thread.sleep(500);
        assertEquals(50, MyGameCanvas.MAXscore);
        assertEquals("50", rms_counter.Get("HighScore"));
        rms_counter.Set("HighScore", "2");
        waitFor("a new best", () -> rms_counter.Get("HighScore").equals("3"));
    }

    @Test
    public void starPausesOkResumesAndLeftSoftKeyOrSpeakerMutes() throws InterruptedException {
        MyGameCanvas gc = play();
        key(Canvas.KEY_STAR);
        // The star key must both set the pause flag and clear the game-running flag, and -5 must
        // undo both.
        waitFor("paused", () -> MyGameCanvas.boolPause && !MyGameCanvas.boolgamebegin);
        key(-5);
        waitFor("resumed", () -> !MyGameCanvas.boolPause && MyGameCanvas.boolgamebegin);
        key(-6);
        // frameno is the speaker icon's frame, 1 when muted and 0 when sound is on; key -6 and a
        // touch on the icon both toggle it.
        waitFor("muted", () -> !MyGameCanvas.boolmusic && gc.frameno == 1);
        key(-6);
        waitFor("unmuted", () -> MyGameCanvas.boolmusic && gc.frameno == 0);
        touch(gc.soundsprite.getX() + 5, gc.soundsprite.getY() + 5);
        waitFor("muted by the speaker", () -> !MyGameCanvas.boolmusic && gc.frameno == 1);
        touch(gc.soundsprite.getX() + 5, gc.soundsprite.getY() + 5);
        waitFor("unmuted by the speaker", () -> MyGameCanvas.boolmusic && gc.frameno == 0);
    }

    @Test
    public void backReturnsToTheMenuAndStartPlaysANewGame() throws InterruptedException {
        MyGameCanvas gc = play();
        gc.score = 4;
        key(-7);
        waitFor("the menu", () -> shown() instanceof MenuCanvas);
        // Starting again must reuse the same game canvas, and setInitials must reset its score to
        // 0.
        assertSame(gc, play());
        assertEquals(0, gc.score);
        // On a 240 by 320 screen the bottom-right pixel lies on the back icon.
        touch(239, 319);
        waitFor("the menu by the back icon", () -> shown() instanceof MenuCanvas);
    }

    @Test
    public void bannersAreOpenedByKeysAndTouch() throws InterruptedException {
        play();
        messages.removeAllElements();
        // In the game, key -1 followed by -5 must request the top banner's URL, while a touch at y
        // 300 must request the bottom one.
        key(-1);
        key(-5);
        assertEquals(MenuCanvas.addURL, requestedUrl());
        messages.removeAllElements();
        touch(120, 300);
        assertEquals(MenuCanvas.addURL1, requestedUrl());
    }

    @Test
    public void anotherCanvasSizeShowsTheOrientationMessage() throws InterruptedException {
        MyGameCanvas gc = play();
        Image frame = Image.createImage(320, 240);
        int[] pixel = new int[1];
        try {
            // Painting at 320 by 240 must fill with 0x191919, the grey 25,25,25, and stop the
            // game; the finally block restores the size so later tests see the normal canvas.
            gc.sizeChanged(320, 240);
            gc.paint(frame.getGraphics());
            frame.getRGB(pixel, 0, 1, 0, 0, 1, 1);
            assertEquals(0x191919, pixel[0] & 0xffffff);
            assertFalse(MyGameCanvas.boolgamebegin);
        } finally {
            gc.sizeChanged(240, 320);
        }
    }
}
