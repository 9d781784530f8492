package code.alimiracle.sunpiano.ui

/** Per-index contentType = contentType(items[index]) as a non-lambda FunctionN. */
internal class ItemContentTypeAt(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Any?, Any?> {
    /**
     * The same indexing rule as ItemKeyAt: index 3 gives contentType(items[3]).
     */
    override fun invoke(it: Any?): Any? = contentType(items[(it as Number).toInt()])
}
