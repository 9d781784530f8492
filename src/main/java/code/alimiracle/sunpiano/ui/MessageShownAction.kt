package code.alimiracle.sunpiano.ui

import code.alimiracle.sunpiano.PianoViewModel

/** Bound reference to vm.messageShown(), as a non-lambda FunctionN. */
internal class MessageShownAction(private val receiver: PianoViewModel) : Function0<Unit> {
    override fun invoke() {
        // Calls messageShown() anew on every invocation; nothing is cached between calls.
        receiver.messageShown()
    }
}
