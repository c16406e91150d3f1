/*
 * Shows a live camera preview that decodes QR codes and displays each decoded text in a long
 * toast. onCreate uses qrCodeReaderView right after super.onCreate, so the base class must already
 * have inflated the layout from getLayoutResorceId and bound the views. The preview starts in
 * onResume and stops in onPause, so the camera runs only while the screen is in the foreground.
 * The flash icon toggles torch mode on the reader's own camera.
 */
package com.tallenix.activities;

import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class QRCameraActivity extends BonusBaseActivity implements QRCodeReaderView.OnQRCodeReadListener{

    @BindView(R.id.qr_decoder_view)
    com.dlazaro66.qrcodereaderview.QRCodeReaderView qrCodeReaderView;

    @BindView(R.id.qr_camera_iv_flash)
    ImageView ivFlash;

    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};
    int permRequestCode = 200;


    /**
     * Starts false, so the first tap on the flash icon requests torch mode and the second turns it
     * off.
     */
    private boolean flashSelected=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up barcode reader
        qrCodeReaderView.setOnQRCodeReadListener(this);
        tvBarTittle.setText(R.string.qr_scanner);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_qr_camera;
    }

    @OnClick(R.id.qr_camera_iv_flash)
    public void onClickFlash(){
        try {
            flashSelected = !flashSelected;
            // Any exception from getting the camera or reading or applying its parameters lands in
            // the catch below and is reported with a toast.
            Camera camera = qrCodeReaderView.getCameraManager().getCamera();
            Camera.Parameters parameters = camera.getParameters();
            if (flashSelected) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                ivFlash.setImageResource(R.drawable.ic_flash_enabled);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                ivFlash.setImageResource(R.drawable.ic_flash_disabled);
            }
            // The new flash mode takes effect only when the modified parameters are written back
            // to the camera.
            camera.setParameters(parameters);
        }catch (Exception e){
            Toast.makeText(this, R.string.flash_not_available, Toast.LENGTH_LONG).show();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        qrCodeReaderView.getCameraManager().startPreview();
    }

    private boolean canMakeSmores() {
        // True from API 23 upward, the first level with runtime permissions. Below that,
        // hasPermission reports every permission as granted.
        return(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    private boolean hasPermission(String perm) {
        if(canMakeSmores()){
            return(checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
        }
        return(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeReaderView.getCameraManager().stopPreview();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Called for each successful decode. The raw text is shown as is, and the corner points
        // are not used.
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void QRCodeNotFoundOnCamImage() {
    }

    @Override
    public void cameraNotFound() {
        Toast.makeText(this, R.string.camera_not_available, Toast.LENGTH_SHORT).show();
    }
}
