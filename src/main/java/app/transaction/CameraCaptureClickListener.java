/*
 * Handles the camera button of AddTransactionFragment in three steps. It shows a settings hint
 * once CAMERA was refused, requests CAMERA with code 2 if it is not yet granted, and otherwise
 * launches an image-capture app with request code 0. The capture target is a new JPEG in the app's
 * external pictures directory; it is kept in fragment.cameraImageFile and handed to the camera app
 * as a FileProvider URI.
 */
package app.transaction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.product.manager.R;

import java.io.File;

public class CameraCaptureClickListener implements View.OnClickListener {
    public final AddTransactionFragment fragment;

    public CameraCaptureClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Once the user has refused the permission, only a settings hint is shown; before that it
        // is asked for.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.context, Manifest.permission.CAMERA)) {
            StringBuilder sb = new StringBuilder("please enable permission from your device \n Settings->Apps->");
            sb.append(fragment.getString(R.string.app_name));
            sb.append("->permissions\n to access camera");
            Toast.makeText(fragment.getActivity(), sb.toString(), Toast.LENGTH_LONG).show();
        } else if (ContextCompat.checkSelfPermission(fragment.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) fragment.context, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is named after the current time in milliseconds, so each tap that reaches
            // this step gets a new name. The field is set even if no camera app is found below.
            fragment.cameraImageFile = new File(fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            // getUriForFile throws IllegalArgumentException unless this authority and the pictures
            // directory are declared for the app's FileProvider.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.getContext(), "com.stock.manager.fileprovider", fragment.cameraImageFile));
            if (cameraIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                fragment.startActivityForResult(cameraIntent, 0, null);
            }
        }
    }
}
