// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): it is served only from
// Google's own Maven repository, which this build cannot reach, and the app's tasks here come from
// the sign-in and Drive stand-ins. Own code, only the members the app calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of work that completes later, once, with a result or an exception. Listeners run on
 * the main thread, posted there, also when the task was already complete when they were added.
 */
public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        successListeners.add(listener);
        if (complete) {
            notifyListeners();
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete) {
            notifyListeners();
        }
        return this;
    }

    void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        notifyListeners();
    }

    private void notifyListeners() {
        final List<OnSuccessListener<? super TResult>> onSuccess = new ArrayList<>(successListeners);
        final List<OnFailureListener> onFailure = new ArrayList<>(failureListeners);
        successListeners.clear();
        failureListeners.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    for (OnSuccessListener<? super TResult> listener : onSuccess) {
                        listener.onSuccess(result);
                    }
                } else {
                    for (OnFailureListener listener : onFailure) {
                        listener.onFailure(exception);
                    }
                }
            }
        });
    }
}
