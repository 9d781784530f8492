package code.alimiracle.sunpiano.audio

import kotlin.math.sqrt
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SynthEngineTest {
    /** Level of note 60 some 60-85 ms after its key is lifted, relative to just before. */
    private fun releaseRatio(instrument: Instrument): Double {
        val engine = SynthEngine()
        while (!engine.isReady(instrument)) Thread.sleep(5)
        engine.instrument = instrument
        engine.reverbLevel = 0f
        val block = FloatArray(SynthEngine.BLOCK * 2)
        fun energy(ms: Int): Double {
            var e = 0.0
            repeat(ms * engine.sampleRate / 1000 / SynthEngine.BLOCK) { engine.renderBlock(block); for (x in block) e += x * x }
            return e
        }
        engine.noteOn(60, 100)
        energy(200)
        val held = energy(25)
        engine.noteOff(60)
        energy(60)
        return sqrt(energy(25) / held)
    }

    @Test(timeout = 30_000)
    fun instrumentValuesReachTheSynth() {
        // GRAND releases over 0.12 s, ORGAN over 0.04 s (with decay and release swapped, 2.2 s and 0.10 s).
        val grand = releaseRatio(Instruments.GRAND)
        val organ = releaseRatio(Instruments.ORGAN)
        assertTrue("grand $grand", grand in 0.3..0.7)
        assertTrue("organ $organ", organ < 0.3)
    }
}
