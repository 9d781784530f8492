// Stands in for the minified library's compose-ui platform type a flow is collected into (library-internal use only).
package c2

class k2_2
