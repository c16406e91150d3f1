/*
 * Shows a popup's banner image in a dialog with a close icon. onCreate starts loading the banner's
 * image URL through the shared ImageLoader. A failure and a success both hide the progress bar. On
 * success, the image view's height is set so the bitmap keeps its aspect ratio at the view's
 * current width, capped at the container's height.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tallenix.R;
import com.tallenix.entities.Popup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class InformativeLoginDialog extends Dialog {

    private Popup popup;

    public InformativeLoginDialog(@NonNull Context context, Popup popup) {
        super(context, R.style.DialogTheme);
        this.popup = popup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup_informative_login);
        setCancelable(true);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        View containerDialog = findViewById(R.id.containerDialog);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        ImageView image = (ImageView) findViewById(R.id.image);

        // popup and its banner must be non-null here, or this line throws.
        ImageLoader.getInstance().displayImage(popup.getBanner().getImage(), image, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);

                // The sizing is posted so that the widths and heights are read after layout, when
                // the views report their measured sizes.
                image.post(() -> {
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                // For example, a 1000×500 bitmap gives a ratio of 0.5, and an 800-wide view then
                // gets height 400; a container only 300 tall caps that at 300.
                float aspectRatio = (float) height / (float) width;
                int imageFinalHeight = (int) (image.getWidth() * aspectRatio);

                if (imageFinalHeight > containerDialog.getHeight()) {
                    imageFinalHeight = containerDialog.getHeight();
                }

                image.getLayoutParams().height = imageFinalHeight;
                // Changing the layout params alone does not resize the view; requestLayout applies
                // the new height.
                image.requestLayout();
                });
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
