// Stand-in for Cloud Storage's UploadTask (firebase-storage, not served).
package com.google.firebase.storage;

/**
 * Only byte counts here; Firebase's snapshot also gives metadata and the upload session URI.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask() {
    }

    @Override
    TaskSnapshot snapshot(long bytesTransferred, long totalByteCount) {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    @Override
    long getTotal(TaskSnapshot snapshot) {
        return snapshot.getTotalByteCount();
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
