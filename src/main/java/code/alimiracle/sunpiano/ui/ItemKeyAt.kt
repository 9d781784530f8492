package code.alimiracle.sunpiano.ui

/** Per-index key = key(items[index]) as a non-lambda FunctionN. */
internal class ItemKeyAt(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Any?, Any?> {
    /**
     * The argument must be a Number used as an index into items. A non-number fails the cast, and
     * an out-of-range index throws. Index 3 gives key(items[3]).
     */
    override fun invoke(it: Any?): Any? = key(items[(it as Number).toInt()])
}
