// Stand-in for Realm: the real library's native core is built only for Android's C library
// and cannot load in a JVM.
package io.realm;

import java.io.File;

/**
 * Where a realm is stored: the file default.realm in the app's files directory.
 */
public class RealmConfiguration {
    /** Absolute path of the realm file. */
    public final String path;
    /** Always null: no asset file is configured. */
    public final String assetFilePath;
    final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(String path, boolean deleteRealmIfMigrationNeeded) {
        this.path = path;
        this.assetFilePath = null;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    /** Absolute path of the realm file; a backup is a copy of this file. */
    public String getPath() {
        return path;
    }

    public boolean isSyncConfiguration() {
        return false;
    }

    /**
     * Builds a configuration for the file default.realm in the files directory of the context
     * given to Realm.init.
     */
    public static class Builder {
        private final File directory;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            // Before Realm.init this throws NullPointerException; Realm throws
            // IllegalStateException instead.
            directory = Realm.applicationContext.getFilesDir();
        }

        /**
         * A file whose classes or fields the model classes no longer have is then emptied, instead
         * of failing to open.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, "default.realm").getAbsolutePath(), deleteRealmIfMigrationNeeded);
        }
    }
}
