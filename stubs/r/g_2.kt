// Stands in for the minified library's foundation Interaction subtype (library-internal use only).
package r

class g_2
