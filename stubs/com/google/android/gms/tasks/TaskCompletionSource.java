// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): it is served only from
// Google's own Maven repository, which this build cannot reach, and the app's tasks here come from
// the sign-in and Drive stand-ins. Own code, only the members the app calls.
package com.google.android.gms.tasks;

/**
 * Makes a task and completes it: once, with a result or with an exception.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
