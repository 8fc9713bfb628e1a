package app.store;

import io.realm.RealmCache;
import io.realm.RealmConfiguration;
import io.realm.internal.ObjectServerFacade;

import java.io.File;

/**
 * Runnable that prepares the files of a configuration.
 */
public class RealmFileDeleter implements Runnable {
    public final File file;
    public final RealmConfiguration realmConfig;
    public final boolean deleteRealm;
    public final String realmFileName;

    public RealmFileDeleter(File file, RealmConfiguration realmConfig, boolean deleteRealm, String realmFileName) {
        this.file = file;
        this.realmConfig = realmConfig;
        this.deleteRealm = deleteRealm;
        this.realmFileName = realmFileName;
    }

    @Override
    public void run() {
        // A null file skips the asset copy.
        if (file != null) {
            // Copies the configuration's asset file into file only when RealmCache deems it
            // needed.
            RealmCache.copyFileIfNeeded(realmConfig.assetFilePath, file);
        }

        // Everything below runs only when deleteRealm is set: the sync server's certificate asset
        // is copied to the path realmFileName holds.
        if (deleteRealm) {
            String certificateAssetName = ObjectServerFacade.getFacade(realmConfig.isSyncConfiguration()).getSyncServerCertificateAssetName();

            File file = new File(realmFileName);
            RealmCache.copyFileIfNeeded(certificateAssetName, file);
        }
    }

}
