package ObdeRen;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.assertTrue;

// Starts ApplicationMidlet once in MicroEmulator's headless mode, and sends keys and touches to it
class Emulator {

    static ApplicationMidlet midlet;
    static Displayable firstShown;
    static final Vector messages = new Vector();

    /**
     * All test classes share this one MIDlet. It is started at most once per JVM, and the lock
     * keeps two tests from starting it together.
     */
    static synchronized ApplicationMidlet start() throws InterruptedException {
        if (midlet == null) {
            // The system class loader lets the tests see the same ObdeRen classes and static
            // fields as the MIDlet. Record stores live in memory, and the 240x320 size matches
            // Constants.
            Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory",
                "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "320",
                "ObdeRen.ApplicationMidlet"});
            midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
            // firstShown is taken as soon as anything shows, before the loading screen's timer can
            // replace it.
            waitFor("a screen", () -> shown() != null);
            firstShown = shown();
            // Messages are collected only from here on; requestedUrl reads the latest one.
            Message.addListener((level, title, text, throwable) -> messages.addElement(text));
        }
        return midlet;
    }

    static Displayable shown() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void key(int keyCode) {
        display().keyPressed(keyCode);
        // Each press is followed by a release, so no key is left held down in the canvas.
        display().keyReleased(keyCode);
    }

    // Keys go through the emulator's event queue: press one, wait, look again
    static void pressUntil(int keyCode, BooleanSupplier done) throws InterruptedException {
        // At most 10 presses, 300 ms apart, before the assertion fails.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            key(keyCode);
            Thread.sleep(300);
        }
        assertTrue("key " + keyCode, done.getAsBoolean());
    }

    static void touch(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // About 30 seconds (300 polls of 100 ms) before failing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    // The URL the program last asked the device to open
    static String requestedUrl() throws InterruptedException {
        waitFor("a URL request", () -> !messages.isEmpty());
        return ((String) messages.lastElement()).replaceFirst(".*following URL: ", "");
    }

    // The menu, reached from wherever the last test left the program
    static MenuCanvas menu() throws InterruptedException {
        start();
        if (shown() instanceof MyGameCanvas) {
            // -7 takes the game back to the menu.
            key(-7);
        }
        waitFor("the menu", () -> shown() instanceof MenuCanvas);
        MenuCanvas menu = (MenuCanvas) shown();
        // Inside help, -7 returns to the list; this does nothing when the list already shows.
        pressUntil(-7, () -> menu.Currentscreen == MenuCanvas.MScreen);
        return menu;
    }

    // A new game, started from the menu and begun with OK
    static MyGameCanvas play() throws InterruptedException {
        MenuCanvas menu = menu();
        // Up wraps around, so Start is reached within three presses.
        pressUntil(-1, () -> menu.SelectedMenu == 0);
        key(-5);
        waitFor("the game", () -> shown() instanceof MyGameCanvas);
        // The first OK opens the game and the second one begins it.
        key(-5);
        waitFor("the game begun", () -> MyGameCanvas.boolgamebegin);
        return (MyGameCanvas) shown();
    }

    // Scrolls the rest of the level's map by, until Bruno has flown off the top
    static void finishLevel(MyGameCanvas gc) throws InterruptedException {
        waitFor("Bruno flown off", () -> {
            // Set again on every poll, so the value holds for the whole wait: 208 rows of the map
            // times the tile height, plus a third of the screen.
            gc.startl = 208 * gc.Tiled_sprite.getHeight() + MyGameCanvas.ScreenH / 3;
            return MyGameCanvas.tia_y <= 0;
        });
    }

    // Puts a tile in Bruno's column (the map's columns run right to left), in the row that stands about at height y
    static void putTile(MyGameCanvas gc, int code, int y) {
        // The map is 208 rows by 8 columns. With 30-pixel tiles, tia_x 100 gives column 7 - 3 = 4,
        // and startl 500 with y 200 gives row 207 - 10 = 197.
        gc.tiles[207 - (gc.startl - y) / gc.Tiled_sprite.getHeight()][7 - MyGameCanvas.tia_x / gc.Tiled_sprite.getWidth()] = code;
    }
}
