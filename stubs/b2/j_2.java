// Stands in for the minified library's ComposeUiNode.Companion: the node factory (b) and the node setters (d, e, f, g).
package b2;

import androidx.compose.ui.node.ComposeUiNode;

public final class j_2 {
    public static final Object b = ComposeUiNode.Companion.getConstructor();
    public static final Object d = ComposeUiNode.Companion.getSetModifier();
    public static final Object e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Object f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Object g = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
