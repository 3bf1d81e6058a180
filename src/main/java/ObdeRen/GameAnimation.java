/*
 * Timer task whose every tick calls the game canvas's showReady and show, then repaints it.
 */
package ObdeRen;

import java.util.TimerTask;

class GameAnimation extends TimerTask {

    MyGameCanvas gc;
    int count = 0;

    public GameAnimation(MyGameCanvas lc) {
        gc = lc;
    }

    public void run() {

        gc.showReady();
        gc.show();
        gc.repaint();

    }
}
