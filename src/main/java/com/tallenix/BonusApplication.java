package com.tallenix;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Does once, for the whole process, what the screens take as done: the shared Universal Image
 * Loader is configured before any screen displays an image, and Firebase is started (where its
 * init provider already did, the call returns that app). (ViewPump needs no set-up: its first use
 * builds the default instance.)
 */
public class BonusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FirebaseApp.initializeApp(this);
    }
}
