/*
 * Splash screen that first fetches the list of documents and stores it, using the server's list or
 * a bundled JSON default when the request fails. On API 23 and above it makes sure three runtime
 * permissions are granted. It then waits one second, updates the "user_guest" preference and opens
 * MainActivity. Several paths lead to startDelay: onCreate, the document callback, the permission
 * result and onResume. startDelay clears the shared Handler before posting, so only one launch
 * stays pending at a time, and onPause cancels it.
 */
package com.tallenix.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tallenix.R;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.google.gson.Gson;

import java.util.Calendar;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class SplashActivity extends FragmentActivity {

    /**
     * In milliseconds.
     */
    private final int SPLASH_DISPLAY_DURATION = 1000; /* 1 segundo */
    private boolean showWelcome = false;
    /**
     * Set once startDelay has run; onResume reschedules the launch only when this is true, so
     * resuming never starts the timer early.
     */
    private boolean delayStarted = false;
    String couponId;
    private Handler mHandler = new Handler();
    private static final String TAG = "api documents";
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The document request is started before the permission check below; both this request's
        // callbacks and the branch below lead to startDelay.
        getDocumentList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            startDelay();
        }
    }

    private void getDocumentList() {
        ApiManager.getDocumentList(new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                SharedPreferencesManager.saveDocumentList((ListDocuments) object, SplashActivity.this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions();
                } else {
                    startDelay();
                }
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                // The fallback list is parsed with Gson from the JSON held in the
                // default_documents string resource.
                SharedPreferencesManager.saveDocumentList(new Gson().fromJson(getString(R.string.default_documents), ListDocuments.class), SplashActivity.this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions();
                } else {
                    startDelay();
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        int locationCoarse = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFine = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int readPhone = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        // All three permissions must be granted to go on directly; if even one is missing, all
        // three are requested again with request code 10.
        if (locationFine == PackageManager.PERMISSION_GRANTED && locationCoarse == PackageManager.PERMISSION_GRANTED && readPhone == PackageManager.PERMISSION_GRANTED) {
            startDelay();
        } else {
            //solicitar permiso
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 10);
        }
    }

	/*timer que se dispara tras SPLASH_DISPLAY_DURATION para pasar a la pantalla principal*/

    private void startDelay(){
        // Does not schedule anything once the activity is finishing, for example when a late
        // callback arrives after the launch.
        if (isFinishing()) return;
        delayStarted = true;
        // Drops any launch that is already pending, so repeated calls restart the one-second wait
        // instead of opening MainActivity twice.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the guest flag to 1 when it is already 1, when no last session is stored,
                // or when the stored session time is before now. Only a stored time in the future
                // leaves the flag unchanged.
                if (SharedPreferencesManager.getInt(SplashActivity.this, "user_guest") == 1) {
                    SharedPreferencesManager.saveInt(1, "user_guest", SplashActivity.this);
                } else {
                    Calendar lastSession = SharedPreferencesManager.getLastSession(SplashActivity.this);
                   if (lastSession == null) {
                       SharedPreferencesManager.saveInt(1, "user_guest", SplashActivity.this);
                   } else if (lastSession.before(Calendar.getInstance())) {
                       SharedPreferencesManager.saveInt(1, "user_guest", SplashActivity.this);
                   }
                }

                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                mainIntent.putExtra("fromSplash", true);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slide_in_right_fragment, R.anim.slide_out_left_fragment);
                SplashActivity.this.finish();
            }
        }, SPLASH_DISPLAY_DURATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending launch while the screen is hidden; onResume posts it again with a
        // full second.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delayStarted) startDelay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Moves on whatever the user answered; the grant results and request code are not checked.
        startDelay();
    }

    public void showProgressDialog(String message) {
        showProgressDialog(null, message);
    }

    public void showProgressDialog(String title, String message) {
        if (!isFinishing()) {
            // Any earlier dialog is dismissed first, so at most one is referenced by
            // progressDialog.
            dismissProgressDialog();
            progressDialog = ProgressDialog.show(this, title, message, true);
        }
    }

    public void dismissProgressDialog() {
        // Exceptions from dismiss are swallowed, for example when the dialog's window is already
        // gone.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }
}
