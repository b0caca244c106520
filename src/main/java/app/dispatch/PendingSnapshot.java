/*
 * Immutable value describing one pending snapshot: JPEG quality, rotation in degrees and the
 * completer that finishes the caller's future. Equality accepts any SnapshotRequest with the same
 * three values, read through its getters, and hashCode combines the same fields, so equal requests
 * hash alike.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PendingSnapshot extends SurfaceProcessor.SnapshotRequest {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    /**
     * The completer is expected to be non-null, because equals and hashCode call methods on it.
     */
    public PendingSnapshot(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer<Void> completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public final CallbackToFutureAdapter.Completer<Void> getCompleter() {
        return completer;
    }

    @Override
    public final int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public final int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        // Quality is checked first; rotation and completer are compared only once the qualities
        // match.
        if (obj instanceof SurfaceProcessor.SnapshotRequest) {
            SurfaceProcessor.SnapshotRequest snapshotRequest = (SurfaceProcessor.SnapshotRequest) obj;
            int jpegQuality = snapshotRequest.getJpegQuality();
            if (this.jpegQuality != jpegQuality) {
                result = false;
            } else if (this.rotationDegrees != snapshotRequest.getRotationDegrees() || !this.completer.equals(snapshotRequest.getCompleter())) {
                result = false;
            }
            return result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR-then-multiply by 1000003 for quality, then rotation, then the completer's hash,
        // wrapping on int overflow.
        return ((((this.jpegQuality ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.completer.hashCode();
    }

    @Override
    public final String toString() {
        // For quality 90 and rotation 0 this yields "PendingSnapshot{jpegQuality=90,
        // rotationDegrees=0, completer=" followed by the completer's text and "}".
        StringBuilder sb = new StringBuilder("PendingSnapshot{jpegQuality=");
        sb.append(this.jpegQuality);
        sb.append(", rotationDegrees=");
        sb.append(this.rotationDegrees);
        sb.append(", completer=");
        sb.append(this.completer);
        sb.append("}");
        return sb.toString();
    }
}
