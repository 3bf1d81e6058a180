/*
 * Switches the device display between the loading screen, the menu and the game; the menu and game
 * canvases are built once and reused, and a reused game is reset through setInitials.
 */
package ObdeRen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    Display display;
    MenuCanvas menuCanvas;
    MyGameCanvas gameCanvas;

    public void startApp() {
        // A null display marks the first start, so a later startApp after a pause shows no new
        // loading screen.
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new LoadingCanvas(this));
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        display.setCurrent(menuCanvas);
    }

    public void StartGameScreen() {
        if (gameCanvas == null) {
            gameCanvas = new MyGameCanvas(this);
        } else {
            gameCanvas.setInitials();
        }
        display.setCurrent(gameCanvas);
    }

    public void ExitGame() {
        destroyApp(true);
        notifyDestroyed();
    }
}
