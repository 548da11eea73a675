package app.startup.splash.service;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.splash.SplashController;
import sdk.ad.manager.core.callback.sdk.AdManagerRegistry;

@ServiceImpl
public class PlaceholderStub implements AdManagerRegistry {

    @Override
    public void setEnabled(boolean enabled) {
        SplashController.getInstance().setEnabled(enabled);
    }

    @Override
    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            SplashController.getInstance().start();
        }
    }
}
