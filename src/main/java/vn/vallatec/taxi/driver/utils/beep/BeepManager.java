/*
 * A lazily created singleton that passes play and stop requests on to a BeepURI.
 */
package vn.vallatec.taxi.driver.utils.beep;

/**
 * Play sound request
 */
public class BeepManager {
    private BeepURI beepURI;
    private static BeepManager instance;

    public static BeepManager getInstance() {
        if (instance == null) {
            instance = new BeepManager();
        }
        return instance;
    }

    private BeepManager() {
    }

    private void init() {
        beepURI = new BeepURI();
    }

    public void playBeepSoundAndVibrate() {
        // Each play builds a fresh BeepURI, so a later stop acts only on the one made by the
        // latest play.
        init();
        if (beepURI != null) beepURI.playBeepSoundAndVibrate();
    }

    public void stopBeepSoundAndroidVibrate() {
        if (beepURI != null) beepURI.stopBeepSoundAndroidVibrate();
    }

}
