package app.startup.splash;

public class SplashController {
    /**
     * Single shared splash switch. start records, in started, whether splash was enabled at that
     * moment; enabled defaults to true.
     */
    public static final SplashController instance = new SplashController();
    public boolean enabled = true;
    public boolean started;

    public static SplashController getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        started = enabled;
    }
}
