/*
 * Timer task that calls the loading canvas's mypaint on every tick.
 */
package ObdeRen;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask {

    LoadingCanvas lc;

    public LoadingAnimation(LoadingCanvas lc) {
        this.lc = lc;
    }

    @Override
    public void run() {
        lc.mypaint();
    }
}
