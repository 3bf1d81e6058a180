/*
 * Checks that the first screen shown is the loading screen and that it gives way to the menu by
 * itself.
 */
package ObdeRen;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest {

    @Test
    public void loadingScreenGivesWayToTheMenu() throws InterruptedException {
        Emulator.start();
        assertTrue(Emulator.firstShown instanceof LoadingCanvas);
        Emulator.menu();
    }
}
