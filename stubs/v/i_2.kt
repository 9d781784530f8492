// Stands in for the minified library's LazyListItemProviderImpl (library-internal use only).
package v

class i_2(val state: r_2, val content: g_2, val scope: d_2, val keyIndexMap: a1.b0_2)
