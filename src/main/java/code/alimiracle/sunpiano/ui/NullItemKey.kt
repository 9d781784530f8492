package code.alimiracle.sunpiano.ui

/** Per-item lambda that always yields null, as a non-lambda FunctionN. */
internal object NullItemKey : Function1<Any?, Any?> {
    /**
     * Every item gets a null key, whatever the item is.
     */
    override fun invoke(it: Any?): Any? = null
}
