// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

/**
 * Options of the open-file activity, and the result extra that holds the picked file's DriveId.
 */
public class OpenFileActivityOptions {
    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";

    OpenFileActivityOptions() {
    }

    public static class Builder {

        public Builder() {
        }

        public OpenFileActivityOptions build() {
            return new OpenFileActivityOptions();
        }
    }
}
