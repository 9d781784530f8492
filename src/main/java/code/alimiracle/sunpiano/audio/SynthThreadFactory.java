/*
 * Supplies threads for an executor by passing each runnable to SynthEngine.newTableThread.
 */
package code.alimiracle.sunpiano.audio;

import java.util.concurrent.ThreadFactory;

public final class SynthThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return SynthEngine.newTableThread(r);
    }
}
