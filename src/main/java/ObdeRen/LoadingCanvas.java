/*
 * Shows a loading bar that fills step by step, then hands over to the menu. A Timer runs a
 * LoadingAnimation task built with this canvas every 100 ms. mypaint steps count up to MaxCount
 * and repaints, and paint draws the bar's width from count. The static scaleImage helper is also
 * used by the menu to fit its banner to the screen.
 */
package ObdeRen;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    ApplicationMidlet AppMidlet;
    Timer Timer;
    public static Image back;
    int count = 0;
    int MaxCount = 20;

    public LoadingCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        this.AppMidlet = appMidlet;
        try {
            back = Image.createImage("/res/item/decorator/back.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Timer = new Timer();
        Timer.schedule(new LoadingAnimation(this), 100, 100);
    }

    public void mypaint() {
        if (count < MaxCount) {
            count++;
            repaint();
        } else {
            // The timer is cancelled before switching so no further ticks arrive; with MaxCount 20
            // and 100 ms ticks the menu appears after about 2.1 seconds.
            Timer.cancel();
            AppMidlet.StartMenuScreen();
        }
    }

    protected void paint(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("Loading...", W / 2, H / 2 - 20, Graphics.TOP | Graphics.HCENTER);
        g.setColor(246, 234, 46);
        // The bar grows linearly: on a 240-wide screen at count 10 it is (240-40)*10/20 = 100
        // pixels, and multiplying before dividing keeps integer division from giving 0.
        g.fillRect(20, H / 2 + 10, (W - 40) * count / MaxCount, 10);
    }

    // Nearest-neighbour scaling; the alpha of every pixel is kept
    public static Image scaleImage(Image original, int newWidth, int newHeight) {
        int srcW = original.getWidth();
        int srcH = original.getHeight();
        int[] rawInput = new int[srcW * srcH];
        original.getRGB(rawInput, 0, srcW, 0, 0, srcW, srcH);
        int[] rawOutput = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                // Each output pixel takes the source pixel at the proportional position; scaling a
                // width of 100 to 240, output column 120 reads source column 120*100/240 = 50.
                rawOutput[y * newWidth + x] = rawInput[(y * srcH / newHeight) * srcW + x * srcW / newWidth];
            }
        }
        return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
    }
}
