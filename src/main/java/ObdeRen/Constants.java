package ObdeRen;

public class Constants {

    // Every screen's layout is drawn for a canvas of this size
    public static final int CANVAS_WIDTH = 240;
    /**
     * The test emulator's resizable device is started at this same size.
     */
    public static final int CANVAS_HEIGHT = 320;
    // The ad SDK's id for this game
    public static final String MLID = "Bruno";
}
