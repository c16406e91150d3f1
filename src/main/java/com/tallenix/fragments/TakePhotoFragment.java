package com.tallenix.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.activities.AffiliationPassportFlowActivity;

/**
 * Third page of the passport affiliation: a photo of the document, taken with the device's camera
 * app. Continue is enabled once a photo came back.
 */
public class TakePhotoFragment extends BaseFragment {

    private static final int REQUEST_CODE_PHOTO = 300;

    private ImageView ivPhoto;
    private TextView btnContinue;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_take_photo;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivPhoto = view.findViewById(R.id.ivPhoto);
        btnContinue = view.findViewById(R.id.btnContinue);
        btnContinue.setEnabled(false);
        view.findViewById(R.id.btnTakePhoto).setOnClickListener(v -> onTakePhoto());
        btnContinue.setOnClickListener(v -> ((AffiliationPassportFlowActivity) getActivity()).onNextStep());
    }

    /**
     * The camera permission the app declares must be granted before the camera app is asked.
     */
    private void onTakePhoto() {
        if (requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_PHOTO);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PHOTO) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onTakePhoto();
        }
    }

    /**
     * Without an output file the camera app returns a thumbnail under the "data" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                ivPhoto.setImageBitmap(photo);
                btnContinue.setEnabled(true);
            }
        }
    }
}
