// Stand-in for QRCodeReaderView 1.x (com.dlazaro66; the served 2.0.x lacks the 1.x calls the code
// makes). The camera is a device: this view opens none (getCameraManager().getCamera() is null) and
// decodes nothing itself; deliverDecodedText hands a frame's decoded text to the listener as the
// camera's decoder would, while the preview runs.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class QRCodeReaderView extends SurfaceView {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        void cameraNotFound();

        void QRCodeNotFoundOnCamImage();
    }

    /** The camera behind the view; there is none here. */
    public static class CameraManager {
        private boolean previewing;

        public Camera getCamera() {
            return null;
        }

        public void startPreview() {
            previewing = true;
        }

        public void stopPreview() {
            previewing = false;
        }

        public boolean isPreviewing() {
            return previewing;
        }
    }

    private final CameraManager cameraManager = new CameraManager();
    private OnQRCodeReadListener listener;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * A decoded frame, as the camera would give it: its text to onQRCodeRead, or, for null (no QR
     * code in the frame), QRCodeNotFoundOnCamImage. Only while the preview runs; false otherwise.
     */
    public boolean deliverDecodedText(String text) {
        if (listener == null || !cameraManager.isPreviewing()) {
            return false;
        }
        if (text == null) {
            listener.QRCodeNotFoundOnCamImage();
        } else {
            listener.onQRCodeRead(text, new PointF[0]);
        }
        return true;
    }
}
