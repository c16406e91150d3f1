/*
 * Opens the camera each time the screen resumes and releases it each time it pauses, so the camera
 * is held only while the screen is in front. The preview starts once both the camera and the
 * surface holder exist, in whichever order they arrive, because openCamera and surfaceCreated each
 * check for the other. A capture sets the taking flag, which blocks further taps until the JPEG
 * bytes are written to app-private storage. A write failure clears the flag so the user can try
 * again. A failure to open the camera or attach the preview ends the screen.
 */
package com.tallenix.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tallenix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the user's picture with the device camera and returns the path of the saved JPEG in the
 * "picture" extra. Without a camera or its permission the screen closes with no result.
 */
public class TakePictureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * This request code is matched in onRequestPermissionsResult; other codes are ignored.
     */
    private static final int REQUEST_CAMERA = 301;

    /**
     * Non-null only between a successful openCamera and the next onPause.
     */
    private Camera camera;
    /**
     * Set while the preview surface exists; null before surfaceCreated and after surfaceDestroyed.
     */
    private SurfaceHolder holder;
    private boolean taking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        SurfaceView surfaceView = findViewById(R.id.take_picture_surface);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.take_picture_btn_capture).setOnClickListener(v -> takePicture());
        findViewById(R.id.take_picture_iv_close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a camera released in onPause is reopened when the screen
        // returns.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) return;
        // An empty result array, as happens when the request is cancelled, counts as a denial and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }

    private void openCamera() {
        // This skips a second open when a resume and a permission result both lead here.
        if (camera != null) return;
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera is unavailable. Both cases close the screen below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            finish();
            return;
        }
        if (holder != null) startPreview();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    private void takePicture() {
        if (camera == null || taking) return;
        taking = true;
        // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
        camera.takePicture(null, null, (data, cam) -> savePicture(data));
    }

    private void savePicture(byte[] data) {
        // The millisecond timestamp gives each capture its own file name, so an earlier picture is
        // never overwritten.
        File file = new File(getFilesDir(), "user_picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            taking = false;
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("picture", file.getAbsolutePath()));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera frees it for other apps, and nulling the field lets openCamera open
        // it again on the next resume.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        holder = null;
    }
}
