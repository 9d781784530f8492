package code.alimiracle.sunpiano.ui

import code.alimiracle.sunpiano.audio.Instruments

/** Maps an instrument id to its display name. */
internal object InstrumentNameMapper : Function1<String, CharSequence> {
    /**
     * The display name comes from the Instruments.byId lookup.
     */
    override fun invoke(it: String): CharSequence = Instruments.byId(it).name
}
