/*
 * Stand-in for the ad SDK's ad request (the real SDK is an ad service, not to be had here).
 * No network: it answers on a thread of its own with a blank image of the asked size and a
 * click URL on this machine, or with an error when the asked size is not positive.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    public static final int ERROR_SIZE = 1;
    String mlid;
    int width;
    int height;
    AddsResponce responce;

    public GetAddsData(MIDlet midlet, String mlid, int width, int height, AddsResponce responce, String type, String test) {
        this.mlid = mlid;
        this.width = width;
        this.height = height;
        this.responce = responce;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        if (width <= 0 || height <= 0) {
            responce.adsReceivedError(ERROR_SIZE);
            return;
        }
        Vector vector = new Vector();
        vector.addElement(Image.createImage(width, height));
        vector.addElement("http://localhost/ads/" + mlid + "/" + width + "x" + height);
        responce.adsReceived(vector);
    }
}
