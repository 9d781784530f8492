/*
 * Declares a float-sample sink with play, stop and release controls.
 */
package code.alimiracle.sunpiano.audio;

public interface AudioOutput {
    int write(float[] samples);

    void play();

    void stop();

    void release();
}
