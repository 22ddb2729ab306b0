// Stand-in for Cloud Storage's StorageTask and UploadTask (firebase-storage, not served): a Task that also reports progress.
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class StorageTask<T> extends Task<T> {
    final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super T>> progressListeners = new ArrayList<>();
    private T lastProgress;

    abstract T snapshot(long bytesTransferred, long totalByteCount);

    abstract long getTotal(T snapshot);

    void progress(long bytesTransferred, long totalByteCount) {
        lastProgress = snapshot(bytesTransferred, totalByteCount);
        // An empty file reports no progress, so no listener divides by a zero total.
        if (totalByteCount == 0) return;
        for (OnProgressListener<? super T> listener : new ArrayList<>(progressListeners)) {
            listener.onProgress(lastProgress);
        }
    }

    void succeed() {
        source.trySetResult(lastProgress);
    }

    void fail(Exception e) {
        source.trySetException(e);
    }

    /** The listener hears the latest progress at once, if any, then every later report. */
    public StorageTask<T> addOnProgressListener(Activity activity, OnProgressListener<? super T> listener) {
        // The activity is ignored, so the listener stays; Firebase drops an activity-scoped
        // listener when that activity stops.
        progressListeners.add(listener);
        if (lastProgress != null && getTotal(lastProgress) > 0) listener.onProgress(lastProgress);
        return this;
    }

    /** As above; the listener runs on [executor]. */
    public StorageTask<T> addOnProgressListener(Executor executor, OnProgressListener<? super T> listener) {
        OnProgressListener<T> onExecutor = progress -> executor.execute(() -> listener.onProgress(progress));
        return addOnProgressListener((Activity) null, onExecutor);
    }

    /** Ends a task that has not finished yet; its failure listeners hear a StorageException. */
    public boolean cancel() {
        // This only fails the task, so isCanceled() stays false; in Firebase a cancelled task
        // reports isCanceled() true.
        return source.trySetException(new StorageException("The operation was cancelled.", null));
    }

    @Override public boolean isComplete() { return source.getTask().isComplete(); }
    @Override public boolean isSuccessful() { return source.getTask().isSuccessful(); }
    @Override public boolean isCanceled() { return false; }
    @Override public T getResult() { return source.getTask().getResult(); }
    @Override public <X extends Throwable> T getResult(@NonNull Class<X> type) throws X { return source.getTask().getResult(type); }
    @Override public Exception getException() { return source.getTask().getException(); }

    @NonNull @Override public Task<T> addOnSuccessListener(@NonNull OnSuccessListener<? super T> l) { source.getTask().addOnSuccessListener(l); return this; }
    @NonNull @Override public Task<T> addOnSuccessListener(@NonNull Activity a, @NonNull OnSuccessListener<? super T> l) { source.getTask().addOnSuccessListener(a, l); return this; }
    @NonNull @Override public Task<T> addOnSuccessListener(@NonNull Executor e, @NonNull OnSuccessListener<? super T> l) { source.getTask().addOnSuccessListener(e, l); return this; }
    @NonNull @Override public Task<T> addOnFailureListener(@NonNull OnFailureListener l) { source.getTask().addOnFailureListener(l); return this; }
    @NonNull @Override public Task<T> addOnFailureListener(@NonNull Activity a, @NonNull OnFailureListener l) { source.getTask().addOnFailureListener(a, l); return this; }
    @NonNull @Override public Task<T> addOnFailureListener(@NonNull Executor e, @NonNull OnFailureListener l) { source.getTask().addOnFailureListener(e, l); return this; }
    @NonNull @Override public Task<T> addOnCompleteListener(@NonNull OnCompleteListener<T> l) { source.getTask().addOnCompleteListener(l); return this; }
    @NonNull @Override public Task<T> addOnCompleteListener(@NonNull Activity a, @NonNull OnCompleteListener<T> l) { source.getTask().addOnCompleteListener(a, l); return this; }
    @NonNull @Override public <R> Task<R> continueWith(@NonNull Continuation<T, R> c) { return source.getTask().continueWith(c); }
    @NonNull @Override public <R> Task<R> continueWithTask(@NonNull Continuation<T, Task<R>> c) { return source.getTask().continueWithTask(c); }
    @NonNull @Override public <R> Task<R> onSuccessTask(@NonNull SuccessContinuation<T, R> c) { return source.getTask().onSuccessTask(c); }

    public interface OnProgressListener<P> {
        void onProgress(P snapshot);
    }
}
