package app.dispatch;

import org.apache.poi.util.ThreadLocalUtil;

/**
 * Used as the executeSafely fallback with mode 0, where it deliberately does nothing.
 */
public final class ConditionalRunnable implements Runnable {

    public final int mode;

    public ConditionalRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Mode 0 does nothing; any other mode clears HSSFCellStyle's thread-locals (POI's cleaners).
        switch (mode) {
            case 0:
                break;
            default:
                ThreadLocalUtil.clearAllThreadLocals();
                break;
        }
    }
}
