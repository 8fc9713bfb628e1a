// Stand-in for the Google Drive Android API (com.google.android.gms.drive): no Google Drive can be
// reached here, and the library is served only from Google's own Maven repository. The Drive is a
// folder on this device, <files dir>/drive, one file per Drive file, named by its title. Own code,
// only the members the app calls.
package com.google.android.gms.drive;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Gives the intent senders of the Drive's two screens, to start with
 * Activity.startIntentSenderForResult: the create-file activity and the open-file activity.
 */
public class DriveClient {
    private final Activity activity;

    DriveClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * The create-file activity stores the options' contents as a Drive file titled as in the
     * options' metadata, and returns RESULT_OK.
     */
    public Task<IntentSender> newCreateFileActivityIntentSender(CreateFileActivityOptions options) {
        Intent intent = new Intent(activity, CreateFileActivity.class);
        intent.putExtra(CreateFileActivity.EXTRA_TITLE, options.metadata.title);
        intent.putExtra(CreateFileActivity.EXTRA_CONTENTS, options.contents.file.getPath());
        return intentSender(intent);
    }

    /**
     * The open-file activity returns RESULT_OK with the picked file's DriveId in the extra
     * OpenFileActivityOptions.EXTRA_RESPONSE_DRIVE_ID.
     */
    public Task<IntentSender> newOpenFileActivityIntentSender(OpenFileActivityOptions options) {
        // The options carry nothing here, so no MIME type or title filter applies, unlike in
        // Google's picker.
        return intentSender(new Intent(activity, OpenFileActivity.class));
    }

    private Task<IntentSender> intentSender(Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        TaskCompletionSource<IntentSender> source = new TaskCompletionSource<>();
        source.setResult(PendingIntent.getActivity(activity, 0, intent, flags).getIntentSender());
        return source.getTask();
    }
}
