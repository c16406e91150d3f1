package com.tallenix.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.tallenix.R;

/**
 * Opens the system share sheet.
 */
public class ShareManager {

    /**
     * Shares an image: it is stored in the device's pictures and offered as a stream to whatever
     * app the user picks. When the picture cannot be stored, nothing is shared.
     */
    public static void genericShare(Context context, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                context.getString(R.string.app_name), null);
        if (path == null) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_with)));
    }
}
