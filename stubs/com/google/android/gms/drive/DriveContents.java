// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The contents of a Drive file: new contents to write (createContents), or a file's contents to
 * read (openFile).
 */
public class DriveContents {
    final File file;
    private final InputStream inputStream;
    private final OutputStream outputStream;

    DriveContents(File file, InputStream inputStream, OutputStream outputStream) {
        this.file = file;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    /** The stream to read contents opened with MODE_READ_ONLY; null for new contents. */
    public InputStream getInputStream() {
        return inputStream;
    }

    /** The stream to write new contents; null for contents opened to read. */
    public OutputStream getOutputStream() {
        return outputStream;
    }
}
