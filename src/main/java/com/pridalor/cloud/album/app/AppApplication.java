package com.pridalor.cloud.album.app;

import android.app.Application;

/**
 * Base Application of the album app.
 */
public class AppApplication extends Application {
}
