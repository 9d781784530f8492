// Stands in for the minified library's kotlin.text.StringsKt: p0 is trim(CharSequence).
package f5

object c_2 {
    @JvmStatic
    fun p0(text: String): CharSequence = text.trim()
}
