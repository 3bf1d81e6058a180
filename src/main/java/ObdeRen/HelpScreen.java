/*
 * Draws help text wrapped to the screen width, placed between the top and bottom ad bands of the
 * menu canvas, with a back icon in the corner. Keys and touches map to opening the ad URL or
 * returning to the menu screen. draw re-reads the screen size and re-wraps the text with
 * getTextRows on every frame. On screens under 240 pixels tall it clips the text to the area
 * between the ads and scrolls it by ReduceHieghtBy. It relies on GC for the ad images, the URL,
 * the screen ids and the midlet.
 */
package ObdeRen;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

    public MenuCanvas GC;
    int screenH;
    int screenW;
    /**
     * Line index and y position used while drawing; reset at the start of each draw.
     */
    int Helpj;
    int Helpy;
    /**
     * Scroll offset for small screens, carried from frame to frame; larger values move the text
     * up.
     */
    int ReduceHieghtBy = 0;
    /**
     * getTextRows treats a "!" right after a space as a forced line break and drops it from the
     * output.
     */
    String HelpText = "How to use application : !1. Press start to begin "
            + " game. !2.press 2 , 4 ,6 and 8 keys to move "
            + " Bruno. ! 3.Collect the balloons and beware from "
            + "falling "
            + " hurdles. ! 4. Press left soft key or touch speaker to "
            + " mute .!";
    String[] Helparray;
    Font HelpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public HelpScreen(MenuCanvas lc) {
        GC = lc;
        screenH = lc.getHeight();
        screenW = lc.getWidth();
    }

    void draw(Graphics g) {
        // Re-read each frame so a change in canvas size is picked up; GC.addImg must be non-null,
        // because its height is used outside any try.
        screenH = GC.getHeight();
        screenW = GC.getWidth();
        g.setColor(255, 255, 255);
        Helparray = HelpScreen.getTextRows(HelpText, HelpFont, screenW);
        if (screenH < 240) {
            // Small screens: scroll the text inside the area between the ads
            Helpy = GC.addImg.getHeight() + 5 - ReduceHieghtBy;
            Helpj = 0;
            g.setFont(HelpFont);
            g.setClip(0, GC.addImg.getHeight() + 5, screenW, screenH - 2 * GC.addImg.getHeight() - 10);
            while (Helpj < Helparray.length) {
                g.drawString(Helparray[Helpj], 2, Helpy, g.TOP | g.LEFT);
                Helpy += HelpFont.getHeight();
                Helpj++;
            }
            // While the last line still ends below the bottom ad band (y 180 in the example), the
            // text moves up 5 pixels per frame.
            if (Helpy + HelpFont.getHeight() > screenH - GC.addImg.getHeight()) {
                ReduceHieghtBy += 5;
            }
            if (Helpy + HelpFont.getHeight() < screenH - GC.addImg.getHeight()) {
                // Once the text has scrolled past, the offset becomes -220+90 = -130, so the next
                // frame starts the text at y 175, the bottom of the clip, and the scroll repeats.
                ReduceHieghtBy = -screenH + 2 * (GC.addImg.getHeight() + 5);
            }
            // Restores the full clip so the separator bars and the back icon drawn next are not
            // cut off.
            g.setClip(0, 0, screenW, screenH);
        } else {
            Helpy = GC.addImg.getHeight() + 5;
            Helpj = 0;
            g.setFont(HelpFont);
            while (Helpj < Helparray.length) {
                g.drawString(Helparray[Helpj], 2, Helpy, g.TOP | g.LEFT);
                Helpy += HelpFont.getHeight();
                Helpj++;
            }
        }
        drawAdd(g);
        drawBack(g);
    }

    /**
     * Draws 2-pixel yellow separator bars at the inner edges of the top and bottom ads, shifted by
     * GC.AdsHeightDisplacement; any exception is swallowed.
     */
    private void drawAdd(Graphics g) {
        try {
            if (GC.addImg != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, screenW, 2);
            }
            if (GC.addImg1 != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - GC.addImg1.getHeight() - 2 + GC.AdsHeightDisplacement, screenW, 2);
            }
        } catch (Exception ex) {
        }
    }

    void drawBack(Graphics g) {
        // Places the back icon flush with the bottom-right corner.
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), g.TOP | g.LEFT);
    }

    void loadImage() {
    }

    protected void keyPressed(int keyCode) {
        // Fire (-5) opens the ad URL; the right soft key (-7) returns to the menu screen; the
        // other keys do nothing.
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
                HandleLeft();
                break;
            case -5:
                HandelOKKey();
        }
    }

    private void HandleUp() {
    }

    private void HandleDown() {
    }

    private void HandelOKKey() {
        try {
            // Any failure to launch GC.addURL1 is only logged.
            GC.AppMidlet.platformRequest(GC.addURL1);
        } catch (Exception e) {
            System.out.println("Add");
        }

    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        GC.Currentscreen = GC.MScreen;
    }

    void calculateSelectionitem(int x, int y) {
        // Only logs which ad band was touched; the real action happens on release.
        if (y < GC.addImg.getHeight()) {
            System.out.println("Top ADS");
        } else if (y >= screenH - GC.addImg.getHeight()) {
            System.out.println("Bottum ADS");
        }
    }

    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // Checked in order, and each match returns. A strip of the bottom ad band above the back
        // icon, the bottom band to the left of the icon, and the top ad band all act as fire.
        // Example: screenW 240, screenH 320, ad height 40 and a 30x30 icon give y 281-289 at any
        // x, then y above 280 with x under 210, then y under 40.
        if (x > 0 && x < screenW && y > screenH - GC.addImg.getHeight() && y < screenH - LoadingCanvas.back.getHeight()) {
            keyPressed(-5);
            return;
        }
        if (x > 0 && x < screenW - LoadingCanvas.back.getWidth() && y > screenH - GC.addImg.getHeight() && y < screenH) {
            keyPressed(-5);
            return;
        }
        if (x > 0 && x < screenW && y > 0 && y < GC.addImg.getHeight()) {
            keyPressed(-5);
            return;
        }
        // Reached only when no ad region matched: a touch on the back icon returns to the menu.
        if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            GC.Currentscreen = GC.MScreen;
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Greedy word wrap on single spaces. Each word adds its width, plus one space width if the row
     * is not empty. When the total passes width, the row is emitted and the word starts a new row.
     * A word wider than width stays whole on its own row. Text without spaces comes back as one
     * row.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        char spaceChar = ' ';
        String nextChar = "";
        // A word followed by "!" forces a line break
        String lineBreak = "!";
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1) {
            // Treating the end of the text as a final space lets the last word go through the same
            // loop.
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;
        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);
            // nextChar, the character just after the space, is only re-read while more than 3
            // characters remain; otherwise it keeps its previous value.
            if (currIndex < text.length() - 3) {
                nextChar = text.substring(currIndex + 1, currIndex + 2);
            }
            nextChar.trim();

            tokenWidth = font.stringWidth(currentToken);

            rowWidth += tokenWidth;
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }
            // Example with width 100 and a space width of 5: a row at 70 plus "to" (12) gives 87,
            // which fits; adding "begin" (30) gives 122, so the row is emitted and "begin" starts
            // the next row.
            if ((currentRowText.length() > 0 && rowWidth > width) || lineBreak.equalsIgnoreCase(nextChar)) {
                // On a forced break the current word ends this row rather than starting the next.
                if (lineBreak.equalsIgnoreCase(nextChar)) {
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);

                if (!lineBreak.equalsIgnoreCase(nextChar)) {
                    currentRowText.append(currentToken);
                }
                rowWidth = tokenWidth;
            } else {
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken);
            }
            // Stop after the word that reaches the end of the text.
            if (currIndex == text.length()) {
                break;
            } else if (lineBreak.equalsIgnoreCase(nextChar)) {
                // Skips both the space and the "!" so the marker is not printed.
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(spaceChar, prevIndex);

            if (currIndex == -1) {

                currIndex = text.length();
            }
        }
        // Emits the last, partly filled row.
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }
}
