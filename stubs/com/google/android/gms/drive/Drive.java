// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.File;

/**
 * Entry point: the clients of the signed-in account's Drive.
 */
public final class Drive {

    private Drive() {
    }

    /**
     * The account is ignored, so every account shares one Drive folder.
     */
    public static DriveClient getDriveClient(Activity activity, GoogleSignInAccount account) {
        return new DriveClient(activity);
    }

    public static DriveResourceClient getDriveResourceClient(Activity activity, GoogleSignInAccount account) {
        return new DriveResourceClient(activity);
    }

    /** The folder that holds the Drive's files. */
    static File folder(Context context) {
        File folder = new File(context.getFilesDir(), "drive");
        folder.mkdirs();
        return folder;
    }
}
