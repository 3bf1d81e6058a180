/*
 * Drives the menu and the help screen by keys and touches, and checks how the help text wraps;
 * Emulator.menu brings the program back to the menu from any screen.
 */
package ObdeRen;

import javax.microedition.lcdui.Font;

import org.junit.Test;

import static ObdeRen.Emulator.*;
import static org.junit.Assert.*;

public class MenuTest {

    @Test
    public void menuReachesHelpAndBackAndStartsTheGame() throws InterruptedException {
        MenuCanvas menu = menu();
        pressUntil(-2, () -> menu.SelectedMenu == 1);
        key(-5);
        waitFor("help", () -> menu.Currentscreen == MenuCanvas.HScreen);
        // Key -7 leaves help and returns to the menu.
        key(-7);
        waitFor("the menu again", () -> menu.Currentscreen == MenuCanvas.MScreen);
        // by touch: the Help item, then help's back icon
        touch(120, menu.MenuTop() + 3 * menu.MenuFont.getHeight());
        waitFor("help by touch", () -> menu.Currentscreen == MenuCanvas.HScreen);
        touch(menu.getWidth() - 1, menu.getHeight() - 1);
        waitFor("the menu by the back icon", () -> menu.Currentscreen == MenuCanvas.MScreen);
        pressUntil(-1, () -> menu.SelectedMenu == 0);
        key(-5);
        waitFor("the game", () -> shown() instanceof MyGameCanvas);
    }

    @Test
    public void helpTextBreaksAtEachMarkAndAtTheWidth() throws InterruptedException {
        HelpScreen help = menu().help;
        // 240 is the screen width; halving it to 120 must give more rows, which shows that lines
        // wrap on width and not only at the marks in the text.
        String[] rows = HelpScreen.getTextRows(help.HelpText, help.HelpFont, 240);
        assertEquals("How to use application:", rows[0]);
        assertTrue(rows[1].startsWith("1. Press start"));
        assertTrue(rows[rows.length - 1].endsWith("mute .!"));
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], help.HelpFont.stringWidth(rows[i]) <= 240);
        }
        assertTrue(HelpScreen.getTextRows(help.HelpText, help.HelpFont, 120).length > rows.length);
    }

    @Test
    public void bannerFromTheAdSdkIsOpenedFromHelp() throws InterruptedException {
        MenuCanvas menu = menu();
        // A URL from the ad callback shows that adsReceived has replaced the default banner, which
        // must still be 240 by 50.
        waitFor("the SDK's banner", () -> MenuCanvas.addURL1.startsWith("http://localhost/"));
        assertEquals(240, MenuCanvas.addImg1.getWidth());
        assertEquals(50, MenuCanvas.addImg1.getHeight());
        pressUntil(-2, () -> menu.SelectedMenu == 1);
        key(-5);
        waitFor("help", () -> menu.Currentscreen == MenuCanvas.HScreen);
        messages.removeAllElements();
        // On the help screen, key -5 requests the banner's URL instead of acting on a menu item.
        key(-5);
        assertEquals(MenuCanvas.addURL1, requestedUrl());
    }
}
