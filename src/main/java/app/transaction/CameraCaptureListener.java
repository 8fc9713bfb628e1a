/*
 * Handles a click that starts a camera capture for the add-product form, but only when the camera
 * permission is granted. With permission, it creates a JPEG File named by a timestamp in the app's
 * external Pictures directory and records it in the fragment's imageFile field. It then passes a
 * FileProvider content URI for that file as the capture output and starts the camera with request
 * code 0. Without permission, it requests it through the host activity with code 2. After a
 * refusal, it shows a toast that points to the app's settings instead.
 */
package app.transaction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.product.manager.R;

import java.io.File;

public class CameraCaptureListener implements View.OnClickListener {

    /**
     * Supplies hostContext, imageFile and the activity; hostContext is cast to Activity below, so
     * it must be one.
     */
    public final AddProductFragment fragment;

    public CameraCaptureListener(AddProductFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Once the user has refused the permission, only a settings hint is shown; while it is not
        // granted otherwise, it is asked for.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.hostContext, Manifest.permission.CAMERA)) {

            Toast.makeText(fragment.getActivity(),
                    "please enable permission from your device " +
                            "\n " +
                            "Settings->Apps->" + "" + fragment.getString(R.string.app_name) +
                            "->permissions" + "" +
                            "\n to access camera", Toast.LENGTH_LONG).show();
        } else if (ContextCompat.checkSelfPermission(fragment.hostContext, Manifest.permission.CAMERA)
                ==
                PackageManager.PERMISSION_GRANTED) {

            // Given EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE writes the full-size photo to that URI
            // instead of returning a thumbnail.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The name is the current time in milliseconds plus ".jpg", so captures made at
            // different milliseconds get different files; getExternalFilesDir is app-specific
            // storage and needs no storage permission.
            fragment.imageFile = new File(fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");

            // Another app can only write to the file through a content URI; getUriForFile throws
            // IllegalArgumentException if this authority has no matching provider or the path is
            // not one it shares.
            Uri photoURI = FileProvider.getUriForFile(fragment.getContext(),

                    "com.stock.manager.fileprovider",
                    fragment.imageFile);

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            // resolveActivity returns null when no camera app can take the intent; the click then
            // starts nothing, though imageFile is already set.
            if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {

                // Request code 0 marks a camera result; the gallery listener uses 1.
                fragment.startActivityForResult(takePictureIntent, 0, null);
            }

        } else {

            // Permission request code 2 is for the camera; the gallery listener's storage request
            // uses 1.
            ActivityCompat.requestPermissions((Activity) fragment.hostContext, new String[]{Manifest.permission.CAMERA}, 2);
        }
    }
}
