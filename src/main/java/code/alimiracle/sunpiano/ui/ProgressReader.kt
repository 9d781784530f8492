package code.alimiracle.sunpiano.ui

import q0.n2_2

/** Reads the current progress from its delegate, as a non-lambda FunctionN. */
internal class ProgressReader(private val progressDelegate: n2_2) : Function0<Float?> {
    /**
     * Reads through the delegate on every call, so the result tracks the delegate's current value.
     */
    override fun invoke(): Float? = progressOf(progressDelegate)
}
