/*
 * Saves the database to Google Drive and restores it from there, driven by the Settings screen,
 * which also receives the results of every Drive screen opened here. backupOrRestore must run
 * first, since it builds the two Drive clients that every later step uses. A backup fills new
 * Drive contents from the realm file and opens Drive's create-file screen. A restore opens Drive's
 * file picker, waits for Settings to complete driveIdTaskSource, copies the picked file into the
 * cache and restores it through BackupExporter. Every failing step ends in one of two listeners,
 * which log the error, hide the loading layout, show the list again and toast.
 */
package app.transaction.stock.data;

import android.content.IntentSender;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.transaction.data.BackupExporter;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.CreateFileActivityOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.stock.manager.Settings;
import com.stock.manager.utils.PreferenceManager;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Google Drive backups for the Settings screen. The results of its screens come to
 * Settings.onActivityResult: request code 0 the sign-in, 1 the backup file picked to restore
 * (which completes driveIdTaskSource), 2 the backup saved on Drive.
 */
public class DriveHelper {

    /**
     * Serves as the Context for Drive and files, as the activity that starts the result screens,
     * and as the holder of store and restoreType.
     */
    private final Settings settings;
    /**
     * Null until backupOrRestore runs; the private steps below read these fields without checking.
     */
    private DriveClient driveClient;
    private DriveResourceClient driveResourceClient;
    /**
     * Public so that Settings.onActivityResult can complete it with the picked file's DriveId.
     */
    public TaskCompletionSource<DriveId> driveIdTaskSource;

    /**
     * Shared by each step of a backup, so any failure puts the screen back to the list with the
     * same toast.
     */
    private final OnFailureListener backupFailed = new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            Log.e("drive-quickstart", "Backup failed", e);
            Settings.loadingLayout.setVisibility(View.GONE);
            Settings.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(settings.getApplicationContext(), "Taking Backup Failed !\nPlease try again.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shared by each step of a restore: opening the picker, opening the picked file, copying it,
     * and sending the picker intent.
     */
    private final OnFailureListener restoreFailed = new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            Log.e("drive-quickstart", "Restore failed", e);
            Settings.loadingLayout.setVisibility(View.GONE);
            Settings.recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(settings.getApplicationContext(), "Restore Data Failed !\nPlease try again.", Toast.LENGTH_SHORT).show();
        }
    };

    public DriveHelper(Settings settings) {
        this.settings = settings;
    }

    public void signIn() {
        settings.startActivityForResult(GoogleSignIn.getClient(settings, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), 0);
    }

    /**
     * With isBackup, saves a copy of the database on Drive; otherwise lets the user pick a backup
     * on Drive and restores it. Runs once an account is signed in.
     */
    public void backupOrRestore(boolean isBackup) {
        // The clients are rebuilt on every call, so they always use the account that signed in
        // last.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(settings);
        driveClient = Drive.getDriveClient(settings, account);
        driveResourceClient = Drive.getDriveResourceClient(settings, account);
        if (isBackup) {
            saveBackup();
        } else {
            pickBackup();
        }
    }

    /**
     * The work is chained: the create-file screen opens only after new contents exist and have
     * been filled.
     */
    private void saveBackup() {
        driveResourceClient.createContents()
                .addOnSuccessListener(new OnSuccessListener<DriveContents>() {
                    @Override
                    public void onSuccess(DriveContents contents) {
                        try {
                            // BackupExporter.copy closes both streams, so the contents' output
                            // stream is closed before the contents go to the create-file screen.
                            BackupExporter.copy(new FileInputStream(PreferenceManager.realmConfiguration.getPath()), contents.getOutputStream());
                        } catch (IOException e) {
                            backupFailed.onFailure(e);
                            return;
                        }
                        // The Drive file gets a local backup's name, so it can be listed in the
                        // Backup folder too.
                        MetadataChangeSet metadata = new MetadataChangeSet.Builder()
                                .setTitle(BackupExporter.newFileName())
                                .build();
                        // The filled contents are handed to Drive's create-file screen instead of
                        // being committed here, so the user chooses where the file goes.
                        CreateFileActivityOptions options = new CreateFileActivityOptions.Builder()
                                .setInitialMetadata(metadata)
                                .setInitialDriveContents(contents)
                                .build();
                        driveClient.newCreateFileActivityIntentSender(options)
                                .addOnSuccessListener(new OnSuccessListener<IntentSender>() {
                                    @Override
                                    public void onSuccess(IntentSender intentSender) {
                                        startIntentSender(intentSender, 2, backupFailed);
                                    }
                                })
                                .addOnFailureListener(backupFailed);
                    }
                })
                .addOnFailureListener(backupFailed);
    }

    private void pickBackup() {
        // A new source for each pick: Settings.onActivityResult completes it with the picked
        // file's DriveId, or with an exception, which it reports itself.
        driveIdTaskSource = new TaskCompletionSource<>();
        // Only a success listener is attached, so openBackup runs once a DriveId arrives and not
        // at all when the pick fails.
        driveIdTaskSource.getTask()
                .addOnSuccessListener(new OnSuccessListener<DriveId>() {
                    @Override
                    public void onSuccess(DriveId driveId) {
                        openBackup(driveId);
                    }
                });
        driveClient.newOpenFileActivityIntentSender(new OpenFileActivityOptions.Builder().build())
                .addOnSuccessListener(new OnSuccessListener<IntentSender>() {
                    @Override
                    public void onSuccess(IntentSender intentSender) {
                        startIntentSender(intentSender, 1, restoreFailed);
                    }
                })
                .addOnFailureListener(restoreFailed);
    }

    private void openBackup(DriveId driveId) {
        // Read-only access is enough, because the contents are only copied out.
        driveResourceClient.openFile(driveId.asDriveFile(), DriveFile.MODE_READ_ONLY)
                .addOnSuccessListener(new OnSuccessListener<DriveContents>() {
                    @Override
                    public void onSuccess(DriveContents contents) {
                        restoreBackup(contents);
                    }
                })
                .addOnFailureListener(restoreFailed);
    }

    /**
     * Restores the picked backup over the database and tells Settings.handler (message 7), which
     * merges the data saved before the restore when restoreType is "Merge".
     */
    private void restoreBackup(DriveContents contents) {
        // A fixed name in the cache, so each restore overwrites the previous temporary copy, and
        // it is deleted after the restore.
        File backup = new File(settings.getCacheDir(), "drive-backup.realm");
        try {
            BackupExporter.copy(contents.getInputStream(), new FileOutputStream(backup));
        } catch (IOException e) {
            restoreFailed.onFailure(e);
            return;
        }
        // The database must be closed before the backup file is restored over it; it is reopened
        // on the restored data afterwards.
        if (settings.store.realm != null && !settings.store.realm.isClosed()) {
            settings.store.realm.close();
        }
        // restore toasts a failure itself, and also toasts a successful "Delete" restore.
        boolean restored = new BackupExporter(settings).restore(backup, settings.restoreType);
        // Deleted whether or not the restore worked, since the realm file now holds its own copy
        // or the old data.
        backup.delete();
        // Reopened on success and failure alike, so store.realm is left open either way; on
        // success it reads the restored data.
        settings.store.realm = Realm.getDefaultInstance();
        if (restored) {
            // Settings.handler gets message 7 only on success, because a failure has already been
            // toasted.
            HashMap<String, String> result = new HashMap<>();
            result.put("MESSAGE", "Restore is done");
            Message message = Settings.handler.obtainMessage(7, result);
            Settings.handler.sendMessage(message);
        }
    }

    /**
     * A SendIntentException is passed to the given failure listener, so the loading layout is
     * hidden as with any other failure.
     */
    private void startIntentSender(IntentSender intentSender, int requestCode, OnFailureListener failed) {
        try {
            settings.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            failed.onFailure(e);
        }
    }
}
