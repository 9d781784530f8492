// Stands in for the minified library's foundation Interaction subtype (likely a press release/cancel) (library-internal use only).
package r

class f_2
