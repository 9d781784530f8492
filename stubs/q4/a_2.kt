// Stands in for the minified library's kotlin.enums.EnumEntries: an enum's constants, in declaration order.
package q4

class a_2(values: Array<*>) : List<Any?> by values.toList()
