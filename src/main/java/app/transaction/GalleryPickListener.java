/*
 * Handles a click that opens the system image picker for the add-product form, but only when the
 * read-external-storage permission is granted. With permission, it starts ACTION_PICK over shared
 * image media with request code 1. Without it, it requests the permission through the host
 * activity, also with code 1. After a refusal, it shows a toast that points to the app's
 * permission settings instead.
 */
package app.transaction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.product.manager.R;

public class GalleryPickListener implements View.OnClickListener {

    /**
     * hostContext is cast to Activity below, so the fragment must be hosted in an Activity.
     */
    public final AddProductFragment fragment;

    public GalleryPickListener(AddProductFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Once the user has refused the permission, only a settings hint is shown; while it is not
        // granted otherwise, it is asked for.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.hostContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // The app_name string resource puts this app's label into the settings path shown to
            // the user.
            Toast.makeText(fragment.getActivity(),
                    "please enable permission from your device " +
                            "\n " +
                            "Settings->Apps->" + "" + fragment.getString(R.string.app_name) +
                            "->permissions" + "" +
                            "\n to access media", Toast.LENGTH_LONG).show();
        } else if (ContextCompat.checkSelfPermission(fragment.hostContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                ==
                PackageManager.PERMISSION_GRANTED) {

            // EXTERNAL_CONTENT_URI limits the picker to images in shared media storage.
            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 marks a gallery result; the camera listener uses 0.
            fragment.startActivityForResult(gallery, 1, null);
        } else {

            // Storage permission requests use code 1; the camera listener's requests use 2.
            ActivityCompat.requestPermissions((Activity) fragment.hostContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        }
    }

}
