/*
 * Shows a full-screen ad image with an open button and a close button, and keeps fetching ads in
 * the background. A polling thread calls getAd every 10 seconds. getAd only requests an ad when
 * the shown slot (addImg) or the buffered slot (addImg1) is empty, and the reply comes back
 * through adsReceived. DrawFullScreenAd, keyPresssedMenu and pointerReleased share SelectedMenu
 * and the screen size set by LoadImages. OpenAd and CancelAd switch the game canvas back to its
 * game screen and clear addImg so the next reply can fill it. The images are static, so all
 * instances share them.
 */
package ObdeRen;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {

    /**
     * Game canvas whose screen id and pause and begin flags are read by keyPressed and written by
     * OpenAd and CancelAd.
     */
    MyGameCanvas gc;
    GetAddsData getAds;
    /**
     * addImg is the ad being shown; addImg1 holds a received ad only while addImg is still
     * occupied.
     */
    public static Image addImg = null;
    public static Image addImg1 = null;
    public static Image click;
    public static Image close;
    public static Image click1;
    public static Image close1;
    /**
     * URLs paired with addImg1 and addImg, moved together with their images in adsReceived.
     */
    String addURL1 = "";
    String addURL = "";
    ApplicationMidlet aMidlet;
    /**
     * 1 means the open button is selected and 2 means the close button; DrawFullScreenAd swaps
     * image variants by this value.
     */
    int SelectedMenu = 1;
    int MaxMenuItem = 2;
    int ScreenW;
    int ScreenH;
    boolean screen_size = true;
    /**
     * Screen ids compared against the game canvas's CurrentScreen; this class's own CurrentScreen
     * starts on the ad screen.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = FullScreenAd.FSAScreen;

    public FullScreenAd(ApplicationMidlet aMidlet) {
        this.aMidlet = aMidlet;
        // Polling starts here, so any request made before LoadImages runs passes a width and
        // height of 0.
        getAdd();
    }

    public void getAdd() {
        Thread addThread = new Thread(new Runnable() {

            public void run() {
                // Poll for a new ad every 10 seconds
                while (true) {
                    // Any exception, including an interrupt during sleep, is swallowed and the
                    // loop keeps polling.
                    try {
                        getAd();
                        Thread.sleep(10000);
                    } catch (Exception e) {
                    }
                }
            }
        });
        addThread.start();
    }

    public void getAd() {
        // Once both slots hold an ad this does nothing, until OpenAd or CancelAd clears addImg.
        if (addImg == null || addImg1 == null) {
            // Passes this object as the callback, so the reply arrives in adsReceived or
            // adsReceivedError.
            getAds = new GetAddsData(aMidlet, Constants.MLID, ScreenW, ScreenH, this, "other", "false");
            getAds.getAdsBannerInThread();
            System.out.println("IN GETAD");
        }
    }

    public void LoadImages(int w, int h) {
        // Stores the screen size used for layout, hit tests and later ad requests.
        ScreenH = h;
        ScreenW = w;
        try {
            // Each button icon is scaled to 50x50; if one load fails, the icons after it are not
            // loaded.
            click = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
            close = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
            click1 = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
            close1 = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
        } catch (Exception e) {
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    public void DrawFullScreenAd(Graphics g) {
        System.out.println("IN AD DRAW");
        // Needs a non-null addImg and loaded icons. The ad is centred, and each button overlaps an
        // ad edge by half its height: with ScreenH 320, ad height 200 and icon height 50, the ad
        // spans 60 to 260, the open button's top is at (520-50)/2 = 235 and the close button's
        // bottom is at (120+50)/2 = 85.
        g.drawImage(addImg, ScreenW / 2, ScreenH / 2, g.HCENTER | g.VCENTER);
        if (SelectedMenu == 1) {
            g.drawImage(click, ScreenW, ((ScreenH + addImg.getHeight()) - click.getHeight()) / 2, g.RIGHT | g.TOP);
            g.drawImage(close1, 0, ((ScreenH - addImg.getHeight()) + click.getHeight()) / 2, g.LEFT | g.BOTTOM);
        } else {
            g.drawImage(click1, ScreenW, ((ScreenH + addImg.getHeight()) - click.getHeight()) / 2, g.RIGHT | g.TOP);
            g.drawImage(close, 0, ((ScreenH - addImg.getHeight()) + click.getHeight()) / 2, g.LEFT | g.BOTTOM);
        }
    }

    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (gc.CurrentScreen == gc.FSAScreen) {
                // Menu keys are handled only while the game canvas is on the ad screen;
                // screen_size is never changed in this class.
                keyPresssedMenu(keyCode);
            } else {
                gc.keyPressed(keyCode);
            }
        }
    }

    public void keyPresssedMenu(int keyCode) {
        // Common MIDP handset codes: -1 up, -2 down, -5 fire, -6 and -7 the soft keys; both
        // soft-key handlers are empty.
        switch (keyCode) {

            case -1:
                HandleUp();
                break;

            case -2:
                HandleDown();
                break;

            case -7:
                HandleRight();
                break;

            case -6:
                System.out.println("Key Working");
                HandleLeft();
                break;

            case -5:
                HandelOKKey();
                break;
        }
    }

    public void HandleUp() {
        // With only two items, up and down both just toggle between 1 and 2.
        if (SelectedMenu == 1) {
            SelectedMenu = 2;
        } else {
            SelectedMenu = 1;
        }

    }

    public void HandleDown() {
        if (SelectedMenu == 1) {
            SelectedMenu = 2;
        } else {
            SelectedMenu = 1;
        }

    }

    public void HandelOKKey() {
        if (SelectedMenu == 1) {
            OpenAd();
            MyGameCanvas.boolgamebegin = false;
        } else {
            CancelAd();
            MyGameCanvas.boolgamebegin = true;
        }
    }

    public void HandleLeft() {
    }

    public void HandleRight() {
    }

    public void pointerReleased(int x, int y) {
        // The open hit box matches the drawn open button: the right icon-width strip from the
        // button's top down to the ad's bottom, 235 to 260 in the numbers above.
        if (x < ScreenW && x > ScreenW - click.getWidth() && y > ((ScreenH + addImg.getHeight()) - click.getHeight()) / 2 && y < (ScreenH + addImg.getHeight()) / 2) {
            OpenAd();
            System.out.println("Touch Working");
        }
        // The close hit box is the left icon-width strip; with those numbers it spans y 35 to 110.
        if (x < close1.getWidth() && x > 0 && y > ((ScreenH - addImg.getHeight()) - click.getHeight()) / 2 && y < (((ScreenH - addImg.getHeight()) / 2) + click.getHeight())) {
            CancelAd();
            gc.boolPause = false;
        }
    }

    public void OpenAd() {
        try {
            gc.CurrentScreen = gc.GScreen;
            gc.boolPause = true;
            gc.boolgamebegin = false;
            // platformRequest hands addURL to the device; addImg is cleared only if the call does
            // not throw, and the screen has already been switched either way.
            aMidlet.platformRequest(addURL);
            addImg = null;
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public void CancelAd() {
        gc.CurrentScreen = gc.GScreen;
        gc.boolgamebegin = true;
        gc.CurrentScreen = gc.GScreen;
        // Clearing addImg lets the next poll request again and lets adsReceived promote the
        // buffered ad.
        addImg = null;
    }

    public void adsReceived(Vector vector) {
        // Element 0 is the image and element 1 its URL. A reply is kept only if addImg1 is empty.
        // Trace: while an ad is shown, the first reply fills addImg1. After the shown ad is
        // closed, the next reply is dropped and addImg1 is promoted to addImg instead.
        if (addImg1 == null) {
            addImg1 = (Image) vector.elementAt(0);
            addURL1 = (String) vector.elementAt(1);
        }
        if (addImg1 != null && addImg == null) {
            addImg = addImg1;
            addURL = addURL1;
            addImg1 = null;
            addURL1 = "";
        }
        System.out.println("addImg :" + addImg);
        System.out.println("addImg1 :" + addImg1);

    }

    /**
     * Errors are ignored; the next poll simply tries again.
     */
    public void adsReceivedError(int errorCode) {
    }
}
