// Stands in for the minified library's TextInputSession(textInputService, platformTextInputService) (library-internal use only).
package r2

class a0_2(val service: Any?, val platformInput: Any?)
