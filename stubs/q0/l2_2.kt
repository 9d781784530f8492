// Stands in for the minified library's androidx.compose.runtime.ScopeUpdateScope: setting block hands the restart lambda to the real scope.
package q0

import androidx.compose.runtime.ScopeUpdateScope

class l2_2(private val real: ScopeUpdateScope) {
    var block: ((Any?, Any?) -> Any?)? = null
        set(value) {
            field = value
            if (value != null) real.updateScope { composer, force -> value.invoke(s_2(composer), force) }
        }
}
