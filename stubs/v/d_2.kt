// Stands in for the minified library's LazyItemScopeImpl (library-internal use only).
package v

class d_2
