/*
 * Draws the main menu, or the help screen in its place, with an ad banner at the top and bottom of
 * either. Keys and touches are routed by Currentscreen: on MScreen they move through or choose
 * Start, Help and Exit, otherwise they go to HelpScreen. Both banners start as a scaled local
 * image and are replaced when the ad request made in the constructor answers through adsReceived.
 * The banner images, URLs and displacement are public static, so they are readable outside this
 * canvas.
 */
package ObdeRen;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    ApplicationMidlet AppMidlet;
    HelpScreen help;
    GetAddsData getAds;
    public static Image addImg, addImg1;
    public static String addURL = "", addURL1 = "";
    public static int AdsHeightDisplacement = 0;
    public static int MScreen = 1;
    public static int HScreen = 2;
    public int Currentscreen = MScreen;
    String[] MenuItems = {"Start", "Help", "Exit"};
    int SelectedMenu = 0;
    int ScreenW;
    int ScreenH;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = appMidlet;
        ScreenW = getWidth();
        ScreenH = getHeight();
        // On screens 240 pixels tall or less, both banners are pushed 15 pixels past the screen
        // edges, which leaves more room between them.
        if (ScreenH <= 240) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        // Default banner, shown until the ad SDK sends one
        try {
            // Both banners share one image scaled to the screen width and 50 pixels high, the same
            // size the ad request asks for.
            addImg1 = addImg = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/add.png"), ScreenW, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        addURL1 = addURL = "http://www.gamestudio.example/";
        help = new HelpScreen(this);
        // The request answers through adsReceived or adsReceivedError, which can run on another
        // thread after this constructor has returned.
        getAds = new GetAddsData(AppMidlet, Constants.MLID, ScreenW, 50, this, "other", "false");
        getAds.getAdsBannerInThread();
    }

    protected void paint(Graphics g) {
        ScreenW = getWidth();
        ScreenH = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        drawAdd(g);
        if (Currentscreen == MScreen) {
            drawMenu(g);
        } else {
            help.draw(g);
        }
    }

    void drawMenu(Graphics g) {
        g.setFont(MenuFont);
        for (int i = 0; i < MenuItems.length; i++) {
            if (i == SelectedMenu) {
                g.setColor(246, 234, 46);
            } else {
                g.setColor(255, 255, 255);
            }
            // Items are two font heights apart and start at MenuTop, so the whole block is centred
            // vertically.
            g.drawString(MenuItems[i], ScreenW / 2, MenuTop() + i * 2 * MenuFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
    }

    int MenuTop() {
        // With three items and a font 20 pixels high on a 320-pixel screen, the block is 120 tall
        // and starts at (320-120)/2 = 100.
        return (ScreenH - MenuItems.length * 2 * MenuFont.getHeight()) / 2;
    }

    // The menu item at height y, or -1
    int MenuItemAt(int y) {
        if (y < MenuTop()) {
            return -1;
        }
        // Each item owns a band two font heights tall, starting at its top; with MenuTop 100 and
        // height 20, y = 150 gives (150-100)/40 = 1, the Help item, while y = 230 gives 3, past
        // the list, so the method returns -1.
        int item = (y - MenuTop()) / (2 * MenuFont.getHeight());
        return item < MenuItems.length ? item : -1;
    }

    private void drawAdd(Graphics g) {
        // The top banner is raised and the bottom one lowered by the same displacement; the bottom
        // one is placed from its own height, so an image of another height still ends at the
        // bottom edge.
        g.drawImage(addImg, 0, -AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg1, 0, ScreenH - addImg1.getHeight() + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        if (Currentscreen == MScreen) {
            // Key code -1 moves the selection up, -2 moves it down and -5 chooses it; any other
            // key only causes a repaint.
            switch (keyCode) {
                case -1:
                    HandleUp();
                    break;
                case -2:
                    HandleDown();
                    break;
                case -5:
                    HandelOKKey();
                    break;
            }
        } else {
            help.keyPressed(keyCode);
        }
        repaint();
    }

    void HandleUp() {
        // Adding the length before subtracting keeps the value non-negative, so moving up from
        // item 0 wraps to item 2.
        SelectedMenu = (SelectedMenu + MenuItems.length - 1) % MenuItems.length;
    }

    void HandleDown() {
        SelectedMenu = (SelectedMenu + 1) % MenuItems.length;
    }

    void HandelOKKey() {
        if (SelectedMenu == 0) {
            AppMidlet.StartGameScreen();
        } else if (SelectedMenu == 1) {
            // Help is not a separate Displayable: only Currentscreen changes, and paint then draws
            // the help screen instead of the menu.
            Currentscreen = HScreen;
        } else {
            AppMidlet.ExitGame();
        }
    }

    protected void pointerPressed(int x, int y) {
        if (Currentscreen == MScreen) {
            // A press only selects an item; the choice happens on release.
            if (MenuItemAt(y) >= 0) {
                SelectedMenu = MenuItemAt(y);
            }
        } else {
            help.pointerPressed(x, y);
        }
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        if (Currentscreen == MScreen) {
            // Release acts only when it lands on the item the press selected, so sliding off
            // before lifting cancels the choice; outside every item MenuItemAt gives -1, which
            // never matches.
            if (MenuItemAt(y) == SelectedMenu) {
                HandelOKKey();
            }
        } else {
            help.pointerReleased(x, y);
        }
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        if (Currentscreen != MScreen) {
            help.pointerDragged(x, y);
        }
    }

    public void adsReceived(Vector vector) {
        // Both banners take the same pair of elements, the Image first and the URL second, and the
        // repaint shows the new banner at once.
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);
        addImg1 = (Image) vector.elementAt(0);
        addURL1 = (String) vector.elementAt(1);
        repaint();
    }

    public void adsReceivedError(int errorCode) {
        // the default banner stays
    }
}
