/*
 * Stand-in for the ad SDK's callback (the real SDK is an ad service, not to be had here).
 * Whoever asks GetAddsData for an ad hears back through it.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /** vector holds the ad's Image, then its click URL (a String). */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}
