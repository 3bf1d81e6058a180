/*
 * Runs a tile-scrolling game on a full-screen canvas: an actor sprite moves over a grid of item
 * codes that scrolls down the screen, and the actor's sprite frame doubles as its health, rising
 * by one (up to 18) with a point for each balloon touched and falling by one for each scissor,
 * fork, pin or danger item that touches it with its top above the actor's top. All game logic runs
 * inside paint: drawGameSection draws, moves, checks collisions, scores and steps level
 * transitions, so the game advances once per repaint. Key and pointer handlers only flip shared
 * flags, most of them static, such as boolgamebegin, boolPause and the four direction flags.
 * Images and sounds must be loaded before setInitials reads their sizes, and a Timer started in
 * the constructor runs a GameAnimation task every 100 ms.
 */
package ObdeRen;

import Bruno.Level1;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MyGameCanvas extends Canvas {

    ApplicationMidlet AppMidlet;
    Timer Timer;
    /**
     * Layout is computed from these fixed sizes rather than from getWidth/getHeight, which is why
     * sizeChanged flags any other size instead of relaying out.
     */
    public static int ScreenW = Constants.CANVAS_WIDTH;
    public static int ScreenH = Constants.CANVAS_HEIGHT;
    public int[][] tiles;
    /**
     * Actor sprite frame index and also its life: starts at 5, frameIncrease caps it at 18 and
     * framedecrease floors it at 0, where check() makes the actor fall out of the screen.
     */
    public int frame = 5;
    public int count_1 = 0;
    FullScreenAd fsa;
    Player Soundbg, soundpopping, soundget, soundGameOver;
    /**
     * Drawing cursor for drawTiles: tempx walks across a row and is reset to 0 at the start of
     * each new row.
     */
    int tempx = 0, tempx1 = 0, tempy1 = 0;
    int startx, starty;
    private Image beware1, beware2, sound, start, 
                  imgpin, imgpin2, imgsparkle, defaultAddImg,
                  Tilesimage, imgballoon, scissor, fork, imgovr, 
                  imgPause, imgok, danger, imgactor;
    public static Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static int AdsHeightDisplacement = 0;
    /**
     * selectedMenu uses 0 for the top banner, MaxMenuItem (1) for the game itself and MaxMenuItem
     * + 1 for the bottom banner; HandleUp/HandleDown pause the game whenever it leaves
     * MaxMenuItem.
     */
    int frameno = 0, selectedMenu = 1, tempScreenW = 0, tempScreenH = 0, counter1 = 0, counter2 = 0,
    counter3 = 0, counter4 = 0, count4 = 0, MaxMenuItem = 1,score = 0;
    public static int tia_x, tia_y;
    Image imgbg, imgwin, imgReady, blast, levelup, imgDie, nextlevel;
    Image imageEx[] = new Image[2];
    Image imagebackground2[] = new Image[2];
    Image imagebackground3[] = new Image[2];
    /**
     * boolstart1 marks the intro screen with its start prompt; boolgamebegin marks the running
     * game, and most handlers test it before acting.
     */
    public static boolean boolmusic = true, boolstart1 = true, boolstart = true,
                          screen_size = true, boolup = false, booldown = false, boolb1 = false,
                          boolwin = false, boolexit = false, level1 = true, level2 = false;
    /**
     * Screen ids compared with CurrentScreen: paint draws the game only for GScreen and the
     * full-screen ad only for FSAScreen.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    static int MAXscore = 0;
    public static int CurrentScreen = GScreen;
    /**
     * x1 is the vertical offset of the scrolling background; setInitials starts it at -ScreenH.
     */
    public static int x1 = 0, x2 = 0, count1 = 0;
    /**
     * One entry per banner (top, bottom); selectedMenuMinMaxValue widens the selectable range to
     * include each banner that is on.
     */
    public static boolean isAdsOn[] = {true, true};
    int selectedMenuMinValue, selectedMenuMaxValue;
    /**
     * startl is the y at which the last tile row is drawn; drawTiles increases it each frame so
     * the whole grid slides down.
     */
    public int Tempx, tempy = 0, x = 0, startl = 0, i = 0, j = 0;
    int a, b, n = 0, level = 1;
    public Sprite soundsprite, startsprite, pin2, pin, sparkle, balloon, actor, Tiled_sprite,
                 scissorSprite, dangerSprite, throneSprite, forkSprite, starsprite, blastsprite;
    public boolean boolReady = false;
    public static boolean level3 = false, boolleft = false, boolright = false,
                 boolgamebegin = false, levelChange = false, boollevelup = false, boolPause = false;
    /**
     * count3 counts frames of the ready message and count_3 counts frames of the sparkle
     * animation.
     */
    private int count3 = 0, count_3 = 0;
    private boolean baloonsparkle;
    /**
     * lastX/lastY hold the previous touch point; pointerDragged moves the actor by the difference
     * from it and then updates it.
     */
    private int lastX;
    private int lastY;

    /**
     * The order here matters: loadImages needs fsa and the portrait sizes, setInitials reads image
     * heights and the actor sprite built in loadImages, and only then is the timer started.
     */
    MyGameCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = appMidlet;
        // Screens 240 px tall or less get a 15 px shift that pushes the banners partly off the top
        // and bottom edges.
        if (ScreenH <= 240) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        // Keeps the shorter side in tempScreenW and the longer in tempScreenH whatever the
        // orientation, e.g. 320x240 gives tempScreenW 240 and tempScreenH 320; fsa.LoadImages
        // receives these in loadImages.
        if (ScreenW < ScreenH) {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }
        fsa = new FullScreenAd(AppMidlet);
        loadImages();
        setInitials();
        startTimer();
        selectedMenuMinMaxValue();
    }

    /**
     * Resets every counter and flag for a fresh game; it must run after loadImages because it
     * reads the heights of beware1, beware2 and actor, and MenuCanvas.addImg must already be set.
     */
    public void setInitials() {
        tempy = 0;
        x = 0;
        count_1 = 0;
        count4 = 0;
        i = 0;
        j = 0;
        count_3 = 0;
        baloonsparkle = false;
        // Starting at -ScreenH places the first background copy above the screen and the second
        // exactly covering it.
        x1 = -ScreenH;
        boolleft = false;
        frameno = 0;
        boolright = false;
        n = 0;
        boolmusic = true;
        count3 = 0;
        startx = 0;
        boolmusic = true;
        boolstart1 = true;
        // Puts the start button under the second message, e.g. ScreenH 320 makes both messages 50
        // tall, so starty = 106 + 50 + 16 = 172.
        starty = ScreenH / 3 + beware2.getHeight() + (beware1.getHeight()) / 3;
        level = 1;
        AdsHeightDisplacement = 0;
        selectedMenu = 1;
        tempScreenW = 0;
        tempScreenH = 0;
        counter1 = 0;
        counter2 = 0;
        counter3 = 0;
        counter4 = 0;
        count4 = 0;
        boolstart = true;
        MaxMenuItem = 1;
        score = 0;
        frame=5;
        tia_x = ScreenW / 2;
        // Stands the actor on top of the bottom banner: screen height minus banner height, shifted
        // by the banner displacement, minus the actor's own height.
        tia_y = ScreenH - MenuCanvas.addImg.getHeight() + MenuCanvas.AdsHeightDisplacement - actor.getHeight();
        levelChange = false;
        boollevelup = false;
        // The assignment shares the Level1 array rather than copying it, so items that drawTiles
        // sets to 0 stay 0 in Level1.tiles itself.
        tiles = Level1.tiles;
        boolReady = false;
        boolgamebegin = false;
        startl = 0;
        tempy = startl;
        count_1 = 0;
        level = 1;
        CurrentScreen = GScreen;
        boolwin = false;
        boolexit = false;
        x = 0;
        boolb1 = false;
        frame=5;
        boolexit = false;
        level1 = true;
        boolwin = false;
        level2 = false;
        level3 = false;
        boolPause = false;
        count1=0;
        boolup = false;
        booldown = false;
        boolb1 = false;
        boolwin = false;

    }

    /**
     * screen_size is true only for the exact configured size; any other size makes paint show the
     * orientation message and stop the game, and key and pointer input are ignored.
     */
    protected void sizeChanged(int w, int h) {


        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    /**
     * Every image is scaled to a fraction of the screen, e.g. with a 240x320 screen the fork
     * becomes 30x30 and the start button 150x50; one try block covers all of them, so an
     * IOException skips the images after the failing one.
     */
    public void loadImages() {
        try {
            imgbg = LoadingCanvas.scaleImage(Image.createImage("/res/item/background/bg1.png"), ScreenW, ScreenH);
            imageEx[0] = imgbg;
            imageEx[1] = imgbg;
            start = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/start.png"), (int) (ScreenW * 0.625), (int) (ScreenH * 0.15625));
            beware1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/msg1.png"), (int) (ScreenW * 0.625), (int) (ScreenH * 0.15625));
            beware2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/msg2.png"), (int) (ScreenW * 0.625), (int) (ScreenH * 0.15625));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.25));
            danger = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/danger.png"), (int) (ScreenW * 0.125), (int) (ScreenH *0.125));
            fork = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/fork.png"), (int) (ScreenW * 0.125), (int) (ScreenH *0.09375));
            imgballoon = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/balloon.png"), (int) (ScreenW * 0.15833333333333333), (int) (ScreenH * 0.21875));
            levelup = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/levelfinish.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.25));
            nextlevel = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/nextlevel.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.25));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.25));
            imgpin = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/pin.png"), (int) (ScreenW * 0.08333333333333331), (int) (ScreenH * 0.125));
            imgpin2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/pin2.png"), (int) (ScreenW * 0.08333333333333331), (int) (ScreenH * 0.125));
            imgwin = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/win.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.25));
            imgovr = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.25));
            defaultAddImg = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/add.png"), ScreenW, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Single-frame sprites reused for every cell of their kind: drawTiles repositions the same
        // object before painting and testing each cell.
        forkSprite = new Sprite(fork);
        dangerSprite = new Sprite(danger);

        pin = new Sprite(imgpin);
        pin2 = new Sprite(imgpin2);
        balloon = new Sprite(imgballoon);
        startsprite = new Sprite(start);
        createSprite();
        fsa.LoadImages(tempScreenW, tempScreenH);
        try {
            Soundbg = Manager.createPlayer(getClass().getResourceAsStream("/sound/bgMusic.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        // A loop count of -1 repeats the background music indefinitely.
        Soundbg.setLoopCount(-1);
        try {
            // realize and then prefetch move the player through the MMAPI states in order, so
            // later start calls begin with less delay.
            Soundbg.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            Soundbg.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundpopping = Manager.createPlayer(getClass().getResourceAsStream("/sound/Balloonblast.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        // The two effect players play once per start call.
        soundpopping.setLoopCount(1);
        try {
            soundpopping.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundpopping.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundget = Manager.createPlayer(getClass().getResourceAsStream("/sound/getbaloon.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        soundget.setLoopCount(1);
        try {
            soundget.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundget.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The sheet is five frames wide, e.g. ScreenW 240 gives 225 px per frame and a 1125 px sheet;
     * any failure is swallowed and leaves imgsparkle null.
     */
    void loadSparkle() {
        int Tempx = 0, Tempy = 0;
        try {
            Tempx = (int) ((ScreenW) * 0.9375);
            // sprite sheet of 5 frames side by side
            Tempx = Tempx * 5;
            Tempy = (int) ((ScreenH) * 0.703125);
            imgsparkle = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/sparkle.png"), Tempx, Tempy);
        } catch (Exception e) {
        }
    }

    /**
     * Two frames wide so drawSpeaker can choose frame 0 or 1 from frameno; failures leave sound
     * null.
     */
    void loadSound() {
        int Tempx = 0, Tempy = 0;
        try {
            Tempx = (int) ((ScreenW) * 0.13333333333333333);
            // two frames: sound on / sound off
            Tempx = Tempx * 2;
            Tempy = (int) ((ScreenH) * 0.05);
            sound = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/sound.png"), Tempx, Tempy);
        } catch (Exception e) {
        }
    }

    /**
     * A 5x4 sheet, e.g. 240x320 gives 80x100 frames on a 400x400 image, which holds the 0 to 18
     * frame indices that frame can take.
     */
    void loadActor() {
        int Tempx = 0, Tempy = 0;
        try {
            Tempx = (int) ((ScreenW) * 0.3333333333333333);
            // sprite sheet of 5 columns by 4 rows
            Tempx = Tempx * 5;
            Tempy = (int) ((ScreenH) * 0.3125);
            Tempy = Tempy * 4;
            imgactor = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/tia.png"), Tempx, Tempy);
        } catch (Exception e) {
        }
    }

    /**
     * With 1/8 of the width per frame, the 8 columns drawTiles paints span the screen exactly,
     * e.g. 30 px tiles on a 240 px screen.
     */
    void loadTiles() {
        int Tempx = 0, Tempy = 0;
        try {
            Tempx = (int) ((ScreenW) * 0.125);
            // tile strip of 13 frames
            Tempx = Tempx * 13;
            Tempy = (int) ((ScreenH) * 0.09375);
            Tilesimage = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameobject/sprite.png"), Tempx, Tempy);
        } catch (Exception e) {
        }
    }

    /**
     * The load calls must come first because each Sprite below divides its sheet's width or height
     * by the frame count; the scissor image is used at its original size.
     */
    public void createSprite() {
        loadSparkle();
        loadActor();
        loadSound();
        loadTiles();
        try {
            scissor = Image.createImage("/res/item/gameobject/scissor.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Thirteen frames in one row; drawTiles uses frames 9 and 10 for plain tiles.
        Tiled_sprite = new Sprite(Tilesimage, Tilesimage.getWidth() / 13, Tilesimage.getHeight());
        actor = new Sprite(imgactor, imgactor.getWidth() / 5, imgactor.getHeight() / 4);
        sparkle = new Sprite(imgsparkle, imgsparkle.getWidth() / 5, imgsparkle.getHeight());
        scissorSprite = new Sprite(scissor);
        soundsprite = new Sprite(sound, sound.getWidth() / 2, sound.getHeight());

    }

    /**
     * Uses the real canvas size, not ScreenW/ScreenH, because it is drawn exactly when the two
     * differ.
     */
    private void showisOrientationChange(Graphics g) {
        int W = this.getWidth();
        int H = this.getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * With both banners on and MaxMenuItem 1 the range is 0 to 2; with both off it shrinks to 1 to
     * 1.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    public void drawReady(Graphics g) {
        if (boolReady) {
            g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    void endTimer() {
        Timer.cancel();
    }

    void playMusic() {
        try {
            Soundbg.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    void stopMusic() {
        try {
            Soundbg.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    void playMusicGetBaloon() {
        try {
            soundget.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    void stopMusicplayGetBaloon() {
        try {
            soundget.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void playMusicPopping() {
        try {
            soundpopping.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void stopMusicplayPopping() {
        try {
            soundpopping.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs when the canvas leaves the screen; it halts the music and leaves the game paused so it
     * does not continue while hidden.
     */
    protected void hideNotify() {
        super.hideNotify();
        stopMusic();
        stopMusicplayGetBaloon();
        stopMusicplayGetBaloon();
        boolstart1 = false;
        boolgamebegin = false;
        boolPause = true;
       stopMusic();
       
        }

    /**
     * Clears and clips to the configured size, then draws only the current screen; the orientation
     * check returns first so nothing else is painted at a wrong size.
     */
    protected void paint(Graphics g) {
        if (!screen_size) {
            boolgamebegin = false;
            showisOrientationChange(g);
            return;
        }

        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {

            drawGameSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }

    }

    /**
     * Two copies stacked vertically, the second one screen height below the first, so the screen
     * stays covered while x1 lies between -ScreenH and 0.
     */
    void drawBackground1(Graphics g) {
        g.drawImage(imageEx[0], 0, x1, Graphics.TOP | Graphics.LEFT);
        g.drawImage(imageEx[1], 0, x1 + ScreenH, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Moves down a quarter of the fork width per call, e.g. 7 px for a 30 px fork; once x1 passes
     * 0 it jumps back to -ScreenH, which shows the same picture.
     */
    public void backgroundmove() {

        if (x1 > 0) {
            x1 = -ScreenH;
        } else {
            x1 = x1 + forkSprite.getWidth() / 4;
        }

    }

    /**
     * Horizontal counterpart of drawBackground1 driven by x2.
     */
    void drawBackground3(Graphics g) {
        g.drawImage(imagebackground3[0], x2, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(imagebackground3[1], x2 + ScreenW, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Game logic happens during painting; within the running block the actor is drawn before
     * drawTiles so collisions test its current spot, and move runs after so the new position shows
     * on the next frame.
     */
    public void drawGameSection(Graphics g) {

        g.drawImage(imgbg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        drawstring(g);
        if (boolstart1) {
            g.drawImage(beware1, 0, 50 - MenuCanvas.AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
            g.drawImage(beware2, ScreenW - beware2.getWidth(), ScreenH / 3, Graphics.TOP | Graphics.LEFT);
            startsprite.setFrame(0);
            startsprite.setPosition(startx, starty);
            startsprite.paint(g);
        }
        if (boolgamebegin) {
            drawBackground1(g);
            drawSpeaker(g);
            // Scrolling waits while boolstart is set; setInitialforlevel sets it again at each new
            // level.
            if (!boolstart) {
                backgroundmove();
            }
            if (boolReady) {
                drawReady(g);
            }

            drawActor(g, frame);
            drawTiles(g);
            move();
            check();
            drawScore(g);
            setScore();
            sprkle();
        }
        // Level transitions, pause and exit overlays, then banners and the back button are drawn
        // last so they stay on top of the game.
        levelswitching(g);
        drawLevelUp(g);
        if (boolPause) {
             // Repaints the background over the frozen game before the pause image.
             g.drawImage(imgbg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
            drawPause(g);
        }
        if (boolexit) {
            boolgamebegin = false;
            // A best score is written under the MAXscore key only when it is beaten.
            if (score > MAXscore) {
                MAXscore = score;
                rms_counter.Set("MAXscore", MAXscore + "");
            }
            exit(g);
        }
        drawAdd(g);
        drawBack(g);
    }

    /**
     * frameno selects the speaker frame: 0 for music on and 1 for music off, as MusicOnOff sets
     * them.
     */
    public void drawSpeaker(Graphics g) {
        soundsprite.setFrame(frameno);
        soundsprite.setPosition(ScreenW - soundsprite.getWidth(), 50 - MenuCanvas.AdsHeightDisplacement);
        soundsprite.paint(g);
    }

    /**
     * Shown on every paint once boolexit is set, with the best score and current score stacked one
     * font height apart around mid-screen.
     */
    public void exit(Graphics g) {
        stopMusic();
        g.setFont(ResultFont);
        g.setColor(255, 0, 0);
        g.drawString("Your Best Score is :", ScreenW / 2, ScreenH / 2 - ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(MAXscore + "", ScreenW / 2, ScreenH / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Current Score is :", ScreenW / 2, ScreenH / 2 + ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(score + "", ScreenW / 2, ScreenH / 2 + (2 * ResultFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
        
        if (boolwin) {
            drawWin(g);
        } else {
            drawGameover(g);
        }
       
        g.drawString("Press Back to Play Again", ScreenW / 2, ScreenH - MenuCanvas.addImg.getHeight() - (ResultFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
    }
    

    /**
     * Returns a value from st up to but not including end, e.g. randam(2, 5) with nextInt 7 gives
     * 2 + 7 % 3 = 3; end equal to st divides by zero.
     */
    public static int randam(int st, int end) {
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        return st + (no % (end - st));
    }

    public void drawScore(Graphics g) {
       
        // The font height doubles as the left margin of the score text.
        int gap = ResultFont.getHeight();
        g.setFont(ResultFont);
        g.setColor(255, 0, 0);
        g.drawString("SCORE :" + score + "", gap, 50 - MenuCanvas.AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        
    }

    /**
     * Runs every game frame: reads the stored HighScore, treating an empty string as 0 and leaving
     * MAXscore unchanged when it does not parse, then writes score back whenever it equals or
     * beats it, e.g. stored 12 and score 12 rewrites 12.
     */
    void setScore() {
        String str1 = rms_counter.Get("HighScore");
        if (str1.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Integer.parseInt(str1);
            } catch (java.lang.NumberFormatException e) {
            }
        }

        if (MAXscore <= score || MAXscore == 0) {
            MAXscore = score;
            rms_counter.Set("HighScore", MAXscore + "");
        }
        
    }

    /**
     * Draws the grid from startl upwards and handles collisions; row 207 sits at y = startl and
     * each earlier row one tile higher, while column 7 is drawn at the left and column 0 at the
     * right, so the table needs at least 208 rows of 8 entries.
     */
    public void drawTiles(Graphics g) {

        tempx = x;
        tempy = startl;

        // Tile codes: 1 scissor, 2 fork, 3 balloon, 4/9 pins, 10/11 plain tiles, 12 danger
        for (j = 207; j >= 0; j--) {
            for (i = 7; i >= 0; i--) {
                // Each hazard counts only when the pixel-level collision holds and its top lies
                // above the actor's top; the cell is then set to 0, so the following checks of
                // this pass and every later frame skip it.
                if (tiles[j][i] == 1) {
                    scissorSprite.setPosition(tempx, tempy);
                    scissorSprite.paint(g);
                    if (scissorSprite.collidesWith(actor, true) && scissorSprite.getY() < tia_y) {
                        if (boolmusic) {
                            playMusicPopping();
                        }
                        framedecrease();
                        sparkleDraw1(g);
                        baloonsparkle = true;
                        tiles[j][i] = 0;
                    }
                }
                if (tiles[j][i] == 2) {
                    forkSprite.setPosition(tempx, tempy);
                    forkSprite.paint(g);
                    if (forkSprite.collidesWith(actor, true) && forkSprite.getY() < tia_y) {
                        if (boolmusic) {
                            playMusicPopping();
                        }
                        baloonsparkle = true;
                        framedecrease();
                        sparkleDraw(g);
                        tiles[j][i] = 0;
                    }
                }
                if (tiles[j][i] == 3) {
                    balloon.setFrame(0);
                    balloon.setPosition(tempx, tempy);
                    balloon.paint(g);
                    // A balloon is collected only when its centre lies below the actor's centre;
                    // each one adds one point and one frame.
                    if (actor.collidesWith(balloon, true) && balloon.getY() + imgballoon.getHeight() / 2 > tia_y + actor.getHeight() / 2) {
                        if (boolmusic) {
                            playMusicGetBaloon();
                        }
                        tiles[j][i] = 0;
                        score = score + 1;
                        frameIncrease();
                    }
                }
                if (tiles[j][i] == 4) {
                    pin.setFrame(0);
                    pin.setPosition(tempx, tempy);
                    pin.paint(g);
                    if (actor.collidesWith(pin, true) && pin.getY() < tia_y) {
                        if (boolmusic) {
                            playMusicPopping();
                        }
                        framedecrease();
                        // Draws the whole imgsparkle image centred on the actor's top-left point,
                        // unlike the other hazards, which use the sparkle sprite.
                        g.drawImage(imgsparkle, tia_x, tia_y, Graphics.HCENTER | Graphics.VCENTER);
                        tiles[j][i] = 0;
                        baloonsparkle = true;
                    }
                }
                if (tiles[j][i] == 9) {
                    pin2.setFrame(0);
                    pin2.setPosition(tempx, tempy);
                    pin2.paint(g);
                    if (actor.collidesWith(pin2, true) && pin2.getY() < tia_y) {
                        if (boolmusic) {
                            playMusicPopping();
                        }
                        framedecrease();
                        baloonsparkle = true;
                        g.drawImage(imgsparkle, tia_x, tia_y, Graphics.HCENTER | Graphics.VCENTER);
                        tiles[j][i] = 0;
                    }
                }
                if (tiles[j][i] == 10) {
                    Tiled_sprite.setFrame(9);
                    Tiled_sprite.setPosition(tempx, tempy);
                    Tiled_sprite.paint(g);
                }
                if (tiles[j][i] == 11) {
                    Tiled_sprite.setFrame(10);
                    Tiled_sprite.setPosition(tempx, tempy);
                    Tiled_sprite.paint(g);
                    System.out.print("value of tempy" + tempy);
                }
                if (tiles[j][i] == 12) {
                    dangerSprite.setFrame(0);
                    dangerSprite.setPosition(tempx, tempy);
                    dangerSprite.paint(g);
                    if (dangerSprite.collidesWith(actor, true) && dangerSprite.getY() < (tia_y)) {
                        if (boolmusic) {
                            playMusicPopping();
                        }
                        tiles[j][i] = 0;
                        framedecrease();
                        baloonsparkle = true;
                        sparkleDraw2(g);

                    }



                }

                // Advances one tile width per column; the row step below moves one tile height up
                // and returns to the left edge.
                tempx += Tiled_sprite.getWidth();

            }

            tempy -= Tiled_sprite.getHeight();
            tempx = 0;
        }
        // After the loop tempy is one row above row 0, e.g. 30 px tiles put it at startl - 6240;
        // scrolling goes on until that point passes a third of the screen down, then the actor
        // climbs one actor width per frame, and once tia_y reaches 0 the level ends.
        if (tempy < ScreenH / 3) {
            // Scroll speed is a quarter of the fork height per frame, e.g. 7 px for a 30 px fork.
            startl += forkSprite.getHeight() / 4;
        } else if (tia_y > 0) {
            tia_y -= actor.getWidth();

        } else {
            levelChange = true;
        }


        // Level 1 only raises level2 and lets levelswitching set level 2 later; level 2 sets level
        // 3 at once; any later level ends the game as a win.
        if (levelChange) {
            if (level == 1) {
                level2 = true;

            } else if (level == 2) {
                level2 = false;
                level3 = true;
                level = 3;
            } else {
                level3 = false;
                boolexit = true;
                boolwin = true;


            }
        }
        // Cleared at once, so the next call sets it again only if the end condition still holds.
        levelChange = false;
    }
    
    public void frameIncrease() {
     
        if (frame < 18) {
            frame=frame+1;
        }
    }

    public void framedecrease() {
        if (frame > 0) {
            frame=frame-1;
        }
    }

    /**
     * At frame 0 the actor drops half its height per frame, e.g. 50 px for a 100 px actor, and the
     * game ends once its top passes the bottom of the screen.
     */
    public void check() {
        if (frame == 0) {
              if (tia_y < ScreenH) {
                tia_y += actor.getHeight() / 2;
            } else {
                
                boolgamebegin = false;
                boolexit = true;
               
             }
        }
        
        
    }

    /**
     * Each of the three ranges calls drawSparkle, so the sparkle is drawn for any fork x except
     * the two boundary values tia_x + width/3 and tia_x + width.
     */
    public void sparkleDraw(Graphics g) {
        if (forkSprite.getX() < tia_x + actor.getWidth() / 3) {
            drawSparkle(g);
        }
        if (forkSprite.getX() > tia_x + actor.getWidth() / 3 && forkSprite.getX() < tia_x + actor.getWidth()) {
            drawSparkle(g);
        }
        if (forkSprite.getX() > tia_x + actor.getWidth()) {
            drawSparkle(g);
        }
    }

    /**
     * Same three-range rule as sparkleDraw, applied to the scissor sprite's position.
     */
    public void sparkleDraw1(Graphics g) {
        if (scissorSprite.getX() < tia_x + actor.getWidth() / 3) {
            drawSparkle(g);
        }
        if (scissorSprite.getX() > tia_x + actor.getWidth() / 3 && scissorSprite.getX() < tia_x + actor.getWidth()) {
            drawSparkle(g);
        }
        if (scissorSprite.getX() > tia_x + actor.getWidth()) {
            drawSparkle(g);
        }
    }

    /**
     * Same three-range rule as sparkleDraw, applied to the danger sprite's position.
     */
    public void sparkleDraw2(Graphics g) {
        if (dangerSprite.getX() < tia_x + actor.getWidth() / 3) {
            drawSparkle(g);
        }
        if (dangerSprite.getX() > tia_x + actor.getWidth() / 3 && dangerSprite.getX() < tia_x + actor.getWidth()) {
            drawSparkle(g);
        }
        if (dangerSprite.getX() > tia_x + actor.getWidth()) {
            drawSparkle(g);
        }
    }

    /**
     * Centres the current sparkle frame on tia_x, tia_y, which is the actor's top-left corner, and
     * only while baloonsparkle is set.
     */
    public void drawSparkle(Graphics g) {
        if (baloonsparkle) {
            sparkle.setPosition(tia_x - sparkle.getWidth() / 2, tia_y - sparkle.getHeight() / 2);
            sparkle.paint(g);
        }
    }

    /**
     * Per-level reset: frame back to 5, the grid back to its start and the actor back on the
     * bottom banner at a third of the width; score and the level counters are kept.
     */
    public void setInitialforlevel() {
        frame=5;
        tempy = 0;
        startl = 0;
        tempx = 0;
        tia_x = ScreenW / 3;

        tia_y = ScreenH - MenuCanvas.addImg.getHeight() + MenuCanvas.AdsHeightDisplacement - actor.getHeight();

        boolstart = true;

    }

    /**
     * Each transition counts paint calls: 25 calls show the level-up image with the game stopped,
     * then 15 calls reset the actor, show the next-level image and swap in the next table, then
     * the level resumes; counter1 to counter4 are only reset by setInitials, so each transition
     * runs once per game.
     */
    public void levelswitching(Graphics g) {

        if (level2) {
            if (counter1 < 25) {
                boolgamebegin = false;
                boollevelup = true;
                counter1++;
                stopMusic();
            } else {

                boollevelup = false;
                if (counter2 < 15) {
                    counter2++;
                    // With an ad image present the canvas switches to the ad screen, and paint
                    // stops calling drawGameSection, and so this method, until CurrentScreen
                    // returns to GScreen.
                    if (FullScreenAd.addImg != null) {
                        boolgamebegin = false;
                        CurrentScreen = FSAScreen;

                    }
                    setInitialforlevel();
                    drawLevelnext(g);
                    this.tiles = Level1.tiles1;
                } else {
                    level = 2;
                    level2 = false;
                    boolgamebegin = true;
                    if (boolmusic) {
                        playMusic();
                    }
                }

            }

        }
        if (level3) {

            if (counter3 < 25) {
                boolgamebegin = false;
                boollevelup = true;
                stopMusic();
                counter3++;

            } else {
                boollevelup = false;
                if (counter4 < 15) {
                    counter4++;
                    if (FullScreenAd.addImg != null) {
                        boolgamebegin = false;
                        CurrentScreen = FSAScreen;

                    }
                    setInitialforlevel();
                    drawLevelnext(g);
                    this.tiles = Level1.tiles2;

                } else {
                    System.out.print("in2in2in2/////////////////////////////////");
                    level = 3;
                    level3 = false;
                    boolgamebegin = true;
                    if (boolmusic) {
                        playMusic();
                    }


                }

            }
        }

    }

    public void drawDie(Graphics g) {
        g.drawImage(imgDie, this.ScreenW / 2, this.ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * The frame argument picks the sprite cell, so the actor's look follows its remaining frames;
     * its position is its top-left corner.
     */
    public void drawActor(Graphics g, int frameno) {
        actor.setFrame(frameno);
        actor.setPosition(tia_x, tia_y);
        actor.paint(g);

        System.out.println("y of tia.... " + actor.getY());
        System.out.println("x of tia.... " + actor.getX());

    }

    public void drawLevelUp(Graphics g) {
        if (boollevelup) {
            g.drawImage(levelup, this.ScreenW / 2, this.ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

    }

    public void drawLevelnext(Graphics g) {
        g.drawImage(nextlevel, this.ScreenW / 2, this.ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Pinned to the bottom-right corner; pointerPressed and pointerReleased test the same
     * rectangle to return to the menu.
     */
    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Hidden once the game has ended so the result screen is not covered.
     */
    public void drawPause(Graphics g) {
        if (!boolexit) {
            g.drawImage(imgPause, ScreenW / 2, ScreenH / 2 - imgPause.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public void drawOk(Graphics g) {
        g.drawImage(imgok, 0, ScreenH - MenuCanvas.addImg.getHeight() + MenuCanvas.AdsHeightDisplacement - imgok.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Each held direction moves the actor a fifth of its size per frame, e.g. 16 px sideways for
     * an 80 px wide actor, and only while it is inside the band between the banners.
     */
    public void move() {

        if (tia_x < ScreenW - actor.getWidth() && boolright) {
            tia_x += actor.getWidth() / 5;
        }
        if (tia_x > 0 && boolleft) {
            tia_x -= actor.getWidth() / 5;
        }
        if (tia_y > 50 - MenuCanvas.AdsHeightDisplacement && boolup) {
            tia_y -= actor.getHeight() / 5;
        }
        if (tia_y < ScreenH - 50 + AdsHeightDisplacement - actor.getHeight() && booldown) {
            tia_y += actor.getHeight() / 5;
        }
    }

    public void drawWin(Graphics g) {
        g.drawImage(imgwin, ScreenW / 2, ScreenH / 3, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawGameover(Graphics g) {
        g.drawImage(imgovr, ScreenW / 2, ScreenH / 3, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Clears boolReady after 10 calls made while it is set.
     */
    public void showReady() {
        if (boolReady) {
            count3++;
        }
        if (count3 == 10) {
            boolReady = false;
        }
    }

    /**
     * Clears boolstart after 25 calls made while it is set and restarts its counter for the next
     * level.
     */
    public void show() {
        if (boolstart) {
            count1++;
        }
        if (count1 == 25) {
            boolstart = false;
            count1 = 0;
        }

    }

    /**
     * Advances the sparkle animation each game frame; Sprite.nextFrame wraps at the end of the
     * sequence, and after 100 frames the effect stops.
     */
    public void sprkle() {
        if (baloonsparkle) {
            count_3++;
            sparkle.nextFrame();
        }
        if (count_3 == 100) {
            baloonsparkle = false;
            count_3 = 0;

        }
    }

    /**
     * Paints a yellow box behind whichever banner is selected, then both banners, shifted by
     * AdsHeightDisplacement; if a banner image is still null the NullPointerException is caught
     * and nothing further is drawn.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -MenuCanvas.AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), MenuCanvas.addImg.getHeight() + 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, ScreenH - MenuCanvas.addImg1.getHeight() - 2 + MenuCanvas.AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }
            g.drawImage(MenuCanvas.addImg1, 0, ScreenH - MenuCanvas.addImg1.getHeight() + MenuCanvas.AdsHeightDisplacement, 0);
            g.drawImage(MenuCanvas.addImg, 0, -MenuCanvas.AdsHeightDisplacement, 0);
        } catch (Exception e) {
        }

    }

    /**
     * Input is ignored at a wrong screen size; otherwise keys go to the game or to the full-screen
     * ad, followed by a repaint for immediate feedback.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPresssedMenu(keyCode);
            } else {
                fsa.keyPressed(keyCode);
            }
            repaint();
        }
    }

    /**
     * Flips both the speaker frame and boolmusic, which every play call site tests.
     */
    public void MusicOnOff() {
        if (frameno == 0) {
            frameno = 1;
            boolmusic = false;
            stopMusic();
            boolmusic = false;
        } else if (frameno == 1) {
            frameno = 0;
            boolmusic = true;
            playMusic();
            boolmusic = true;
        }
    }

    /**
     * Codes -1, -2 and -5 go to HandleUp, HandleDown and HandelOKKey and -7 returns to the menu;
     * number keys 2, 4, 6 and 8 set a direction flag that stays set until the matching release.
     */
    public void keyPresssedMenu(int keyCode) {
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
            case -7:
                AppMidlet.StartMenuScreen();
                break;
            case Canvas.KEY_NUM8:
                booldown = true;
                break;
            case Canvas.KEY_NUM6:
                boolright = true;
                break;
            case Canvas.KEY_NUM4:
                boolleft = true;
                break;
            case Canvas.KEY_NUM2:
                boolup = true;
                break;
            default:
                break;
        }
    }

    /**
     * Reached only while boolgamebegin is set: # resumes with music, * pauses, -6 toggles the
     * music, -7 returns to the menu and the number keys clear their direction flag.
     */
    protected void keyReleasedMenu(int key) {
        switch (key) {

            case Canvas.KEY_POUND:
                boolPause=false;
               boolgamebegin=true;
               if (boolmusic) {
               playMusic();
              } 
                break;
                
            case Canvas.KEY_STAR:
                boolPause=true;
              boolgamebegin=false;
              stopMusic();
                break;
           case -6:
                
                MusicOnOff();
                break;
            case -7:
                boolgamebegin = false;
                AppMidlet.StartMenuScreen();
                break;
            case Canvas.KEY_NUM8:
                booldown = false;
                break;
            case Canvas.KEY_NUM6:
                boolright =false;
                break;
            case Canvas.KEY_NUM4:
                boolleft = false;
                break;
            case Canvas.KEY_NUM2:
                boolup = false;
                break;
            default:
                break;
        }

    }

    /**
     * Leaving the game row pauses and landing on it resumes unless the game has ended; the wrap is
     * tested last, e.g. with range 0 to 2, pressing from 2 goes to 3, pauses and wraps to 0.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
            boolPause = true;
            stopMusic();
        }
        if (selectedMenu == MaxMenuItem) {
            if (!boolexit && !boolwin) {
                boolgamebegin = true;
            } else {
                boolgamebegin = false;
            }
            boolPause = false;
            if (boolmusic) {
                playMusic();
            }
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    /**
     * Mirror of HandleDown: e.g. from 0 the value goes to -1, pauses and wraps to
     * selectedMenuMaxValue.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            boolgamebegin = false;
            boolPause = true;
            stopMusic();
        }
        if (selectedMenu == MaxMenuItem) {
            if (!boolexit && !boolwin) {
                boolgamebegin = true;
            } else {
                boolgamebegin = false;
            }
            boolPause = false;
            if (boolmusic) {
                playMusic();
            }
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * OK on a banner opens its address; anywhere else it leaves the intro and resumes play unless
     * the game has already ended.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            boolgamebegin = false;
            boolPause = true;
            stopMusic();
            openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1) {
            boolgamebegin = false;
            boolPause = true;
            stopMusic();
            openBottumURl();
        } else {
            boolstart1 = false;
            if (!boolexit && !boolwin) {
                boolgamebegin = true;
            } else {
                boolgamebegin = false;
                stopMusic();
            }
            boolPause = false;
            if (boolmusic) {
                playMusic();
            }
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen_size) {
            if (boolgamebegin) {
                keyReleasedMenu(keyCode);
            }

        }
    }

    public void drawstring(Graphics g) {
        if (boolstart1) {
            g.setColor(255, 0, 0);
            g.setFont(font);
            g.drawString("Press OK / Touch To Continue", ScreenW / 2, ScreenH - MenuCanvas.addImg.getHeight() - 2 * ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Checks run in order: back button, top banner strip, bottom banner strip, a tap between the
     * banners that starts the game from the intro, and otherwise, while playing, a possible grab
     * of the actor.
     */
    protected void pointerPressed(int x, int y) {
        if (CurrentScreen == FSAScreen) {
            return;
        }
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()){
            AppMidlet.StartMenuScreen();
        } else if (y < MenuCanvas.addImg.getHeight()) {
            System.out.println("Top ADS");
            openTopURl();
       } else if (y >= (ScreenH - MenuCanvas.addImg.getHeight())) {
            System.out.println("Bottum ADS");
            openBottumURl();
        } else if (x < ScreenW && (x > 0) && (y > (MenuCanvas.addImg.getHeight() - MenuCanvas.AdsHeightDisplacement)) && y < (ScreenH - MenuCanvas.addImg.getHeight() + MenuCanvas.AdsHeightDisplacement) && boolstart1) {
            boolstart1=false;
            boolReady = true;
            boolgamebegin = true;
            if (boolmusic) {
                playMusic();
            }

        } else if (boolgamebegin) {
            calculateSelectionitem(x, y);
        }
    }

    /**
     * Records the touch as the drag anchor only if it lands within one actor width and height of
     * the actor's top-left point in each direction.
     */
    void calculateSelectionitem(int x, int y) {
        if (x > tia_x - actor.getWidth()&& x < tia_x + actor.getWidth() &&  y < tia_y + actor.getHeight() && y > tia_y - actor.getHeight()){
            lastX = x;
            lastY = y;
        }
    }

    /**
     * A release between the 50 px margins while paused resumes play unless the game has ended; the
     * back-button corner returns to the menu; other releases during play go to
     * pointerReleasedMenu; a repaint follows in every case.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if ((CurrentScreen == GScreen) || (CurrentScreen == RScreen)) {
                if (x>0 && x<ScreenW && y>50 && y<ScreenH - 50 && boolPause) {
                    boolPause = false;
                    if (!boolexit && !boolwin) {
                        boolgamebegin = true;
                        if (boolmusic) {
                            playMusic();
                        }
                    } else {
                        boolgamebegin = false;
                        stopMusic();
                    }

                }
                if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
                    boolgamebegin = false;
                    AppMidlet.StartMenuScreen();
                } else if (boolgamebegin) {
                    pointerReleasedMenu(x, y);
                }
            } else {
                fsa.pointerReleased(x, y);
            }
        }
        repaint();
    }

    /**
     * The first two branches toggle the music when the release hits the speaker's column and falls
     * within a band starting just under the top banner; lower-half releases clear the left or
     * right flag.
     */
    protected void pointerReleasedMenu(int x, int y) {

        if (x > soundsprite.getX() && x <soundsprite.getX()+soundsprite.getWidth() && frameno == 0 && y > MenuCanvas.addImg.getHeight() - (MenuCanvas.AdsHeightDisplacement) && y < MenuCanvas.addImg.getHeight() - (MenuCanvas.AdsHeightDisplacement)+soundsprite.getY()) {
            frameno = 1;
            boolmusic = false;
            stopMusic();
            boolmusic = false;

        } else if (x > soundsprite.getX() && x <soundsprite.getX()+soundsprite.getWidth() && frameno == 1 && y > MenuCanvas.addImg.getHeight() - (MenuCanvas.AdsHeightDisplacement) && y < MenuCanvas.addImg.getHeight() - (MenuCanvas.AdsHeightDisplacement)+soundsprite.getY())
        {
            frameno = 0;
            boolmusic = true;
            playMusic();
            boolmusic = true;

        } else if (x < ScreenW / 2 && x > 0 && (y > ScreenH / 2)) {
            boolleft = false;
        } else if (x > ScreenW / 2 && x < ScreenW && (y > ScreenH / 2)) {
            boolright = false;
        }

    }

    /**
     * Moves the actor by the drag distance since the last point, e.g. lastX 100 and x 110 give
     * delta -10 and tia_x grows by 10, then pushes it back a few pixels inside the band between
     * the banners and the screen edges.
     */
    protected void pointerDragged(int x, int y) {

        if (tia_y>50 - AdsHeightDisplacement && tia_y<ScreenH - 50 + AdsHeightDisplacement - actor.getHeight() / 2 && tia_x < ScreenW - actor.getWidth()&& x > tia_x - actor.getWidth()  && x < 2*tia_x +2*actor.getWidth() && y < 2*tia_y + actor.getHeight() && y > tia_y - actor.getHeight()){
           
            int delta=lastX-x;
            tia_x-=delta;
            lastX=x;
            int deltaV=lastY-y;
            tia_y-=deltaV;
            lastY=y;
            
            if(tia_y<=50 - AdsHeightDisplacement){
                tia_y=50 - AdsHeightDisplacement+4;
            }
            if(tia_y>=ScreenH - 50 + AdsHeightDisplacement - actor.getHeight()){
                tia_y=ScreenH - 50 + AdsHeightDisplacement - actor.getHeight()-2;
            }
            if(tia_x>=ScreenW - actor.getWidth()){
                tia_x=ScreenW - actor.getWidth()-4;
            }
            if(tia_x<0){
                tia_x=10;
            }
        }

    }

    /**
     * Pauses the game and halts music before platformRequest takes the device to the bottom
     * banner's address; any failure is ignored.
     */
    void openBottumURl() {
        boolPause = true;
        boolgamebegin = false;
        stopMusic();
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    /**
     * Same as openBottumURl for the top banner's address.
     */
    void openTopURl() {
        boolPause = true;
        boolgamebegin = false;
        stopMusic();
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }

    /**
     * Element 0 must be the banner image and element 1 its address; both banners get the same
     * pair, and a null image is replaced by defaultAddImg with a fixed fallback address.
     */
    public void adsReceived(Vector vector) {
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);
        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);
        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = defaultAddImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
        }
        if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = defaultAddImg;
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        }
        repaint();
    }

    /**
     * On failure both banners use defaultAddImg and the fixed fallback address.
     */
    public void adsReceivedError(int i) {
        try {
            MenuCanvas.addImg1 = MenuCanvas.addImg = defaultAddImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The field named Timer shadows the class name: in the null test and schedule call the name
     * means the field, while new Timer() names the class; the task starts after 100 ms and then
     * repeats every 100 ms.
     */
    public void startTimer() {
        if (Timer == null) {
            Timer = new Timer();
            Timer.schedule(new GameAnimation(this), 100, 100);
        }
    }

}
