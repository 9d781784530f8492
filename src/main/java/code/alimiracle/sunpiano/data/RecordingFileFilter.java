package code.alimiracle.sunpiano.data;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files that RecordingStore's listing filter accepts.
 */
public final class RecordingFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        // Delegating keeps this filter in step with the listing filter's JSON check.
        return RecordingStore$list$2.isJsonFile(file);
    }
}
