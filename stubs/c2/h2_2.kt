// Stands in for the minified library's platform text-input session (library-internal use only).
package c2

class h2_2
