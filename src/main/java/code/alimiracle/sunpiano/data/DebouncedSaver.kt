package code.alimiracle.sunpiano.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Debounces writes of a value. [submit] stores the value as pending and (re)starts
 * a `delayMs` timer; when it fires the value is saved. [flush] saves a pending value
 * right away.
 */
class DebouncedSaver<T>(
    private val scope: CoroutineScope,
    private val delayMs: Long,
    private val save: suspend (T) -> Unit,
) {
    /** Whether [pending] holds a value that has not been written yet. */
    private var hasPending = false
    /**
     * A separate flag is needed because T may be nullable, so a pending null is still a value to
     * save.
     */
    private var pending: T? = null
    private var job: Job? = null

    fun submit(value: T) {
        pending = value
        hasPending = true
        // Cancelling restarts the timer, so only the last value submitted within delayMs is saved.
        job?.cancel()
        job = scope.launch {
            delay(delayMs)
            writePending()
        }
    }

    /** Write the pending value now rather than waiting out the debounce. Cancels the
     *  in-flight debounce job first. A no-op when nothing is pending. */
    fun flush() {
        if (!hasPending) return
        job?.cancel()
        job = scope.launch { writePending() }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun writePending() {
        if (!hasPending) return
        val toWrite = pending as T
        // The flag is cleared before saving, so a submit made during the write stays pending for
        // the next save.
        hasPending = false
        withContext(Dispatchers.IO) { save(toWrite) }
    }
}
