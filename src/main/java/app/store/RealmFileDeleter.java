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

        // Everything below runs only when deleteRealm is set.
        if (deleteRealm) {
            realmConfig.isSyncConfiguration();
            ObjectServerFacade.getFacade(false).getSyncServerCertificateAssetName();

            File file = new File((String) null);
            RealmCache.copyFileIfNeeded(realmFileName, file);
        }
    }

}
