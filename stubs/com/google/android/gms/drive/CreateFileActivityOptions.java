// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

/**
 * What the create-file activity stores: the new file's metadata and contents.
 */
public class CreateFileActivityOptions {
    final MetadataChangeSet metadata;
    final DriveContents contents;

    CreateFileActivityOptions(MetadataChangeSet metadata, DriveContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public static class Builder {
        private MetadataChangeSet metadata;
        private DriveContents contents;

        public Builder() {
        }

        public Builder setInitialMetadata(MetadataChangeSet metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setInitialDriveContents(DriveContents contents) {
            this.contents = contents;
            return this;
        }

        public CreateFileActivityOptions build() {
            return new CreateFileActivityOptions(metadata, contents);
        }
    }
}
