// Stands in for the minified library's foundation text-input internal a flow is collected into (library-internal use only).
package j0

class k_2
