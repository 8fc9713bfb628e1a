// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/**
 * The open-file screen: it picks the Drive file changed last and finishes with RESULT_OK and that
 * file's DriveId, or with RESULT_CANCELED when the Drive holds no file. It shows nothing, so its
 * manifest entry can use the theme Theme.NoDisplay.
 */
public class OpenFileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File newest = null;
        File[] files = Drive.folder(this).listFiles();
        if (files != null) {
            for (File file : files) {
                // Equal times go to the greater name, so the pick never depends on listing order.
                if (newest == null || file.lastModified() > newest.lastModified()
                        || (file.lastModified() == newest.lastModified() && file.getName().compareTo(newest.getName()) > 0)) {
                    newest = file;
                }
            }
        }
        if (newest == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(OpenFileActivityOptions.EXTRA_RESPONSE_DRIVE_ID, new DriveId(newest.getName()));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
