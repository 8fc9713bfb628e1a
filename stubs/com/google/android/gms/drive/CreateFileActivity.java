// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The create-file screen: it stores the new contents in the Drive folder under the given title,
 * replacing a file of that title, and finishes with RESULT_OK, or RESULT_CANCELED if they could
 * not be stored. It shows nothing, so its manifest entry can use the theme Theme.NoDisplay.
 */
public class CreateFileActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENTS = "contents";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File contents = new File(getIntent().getStringExtra(EXTRA_CONTENTS));
        // A file with the same title is overwritten, whereas Google Drive keeps both as separate
        // files.
        File stored = new File(Drive.folder(this), getIntent().getStringExtra(EXTRA_TITLE));
        try {
            InputStream in = new FileInputStream(contents);
            OutputStream out = new FileOutputStream(stored);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            contents.delete();
            setResult(RESULT_OK, new Intent());
        } catch (IOException e) {
            Log.e("Drive", "Could not store " + stored, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
