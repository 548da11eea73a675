package com.camera;

import android.app.Activity;

/**
 * Activity with no behaviour beyond what Activity itself provides.
 */
public class CameraActivity extends Activity {
}
