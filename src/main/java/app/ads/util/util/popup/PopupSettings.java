package app.ads.util.util.popup;

/**
 * Where a popup's close button goes: 0 at the corner icon, otherwise in the frame.
 */
public class PopupSettings {
    private static final PopupSettings instance = new PopupSettings();

    private int position;

    public static PopupSettings getInstance() {
        return instance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
