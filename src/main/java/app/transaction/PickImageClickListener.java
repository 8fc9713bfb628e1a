/*
 * Lets AddTransactionFragment pick a gallery image. It shows a settings hint once
 * READ_EXTERNAL_STORAGE was refused, requests that permission with code 1 if it is not yet
 * granted, and otherwise starts an ACTION_PICK on external images for result with code 1. It
 * follows the same steps as CameraCaptureClickListener, which uses codes 2 and 0.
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

public class PickImageClickListener implements View.OnClickListener {
    public final AddTransactionFragment fragment;

    public PickImageClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Once the user has refused the permission, they are only told how to enable it; before
        // that it is asked for.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) fragment.context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            StringBuilder sb = new StringBuilder("please enable permission from your device \n Settings->Apps->");
            sb.append(fragment.getString(R.string.app_name));
            sb.append("->permissions\n to access media");
            Toast.makeText(fragment.getActivity(), sb.toString(), Toast.LENGTH_LONG).show();
        } else if (ContextCompat.checkSelfPermission(fragment.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) fragment.context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The result comes back with request code 1, the same number as the permission request
            // above, but through the activity-result callback rather than the permission callback.
            fragment.startActivityForResult(intent, 1, null);
        }
    }
}
