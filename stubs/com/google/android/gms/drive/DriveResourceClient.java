// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and makes the contents of Drive files.
 */
public class DriveResourceClient {
    private final Context context;

    DriveResourceClient(Context context) {
        this.context = context;
    }

    /**
     * New, empty contents, written to a file in the cache folder until the create-file activity
     * stores them as a Drive file.
     */
    public Task<DriveContents> createContents() {
        TaskCompletionSource<DriveContents> source = new TaskCompletionSource<>();
        try {
            File file = File.createTempFile("contents", null, context.getCacheDir());
            source.setResult(new DriveContents(file, null, new FileOutputStream(file)));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * The contents of a Drive file, to read. The task fails if the file is not in the Drive.
     */
    public Task<DriveContents> openFile(DriveFile file, int openMode) {
        TaskCompletionSource<DriveContents> source = new TaskCompletionSource<>();
        // The open mode is ignored: contents always open for reading, though Google's client can
        // also open them for writing.
        File stored = new File(Drive.folder(context), file.driveId.fileName);
        try {
            source.setResult(new DriveContents(stored, new FileInputStream(stored), null));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
