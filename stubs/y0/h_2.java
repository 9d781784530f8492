// Stands in for the minified library's ComposableLambdaKt: d is rememberComposableLambda(key, tracked = true, block).
package y0;

public final class h_2 {
    private h_2() {
    }

    public static c_2 d(int key, Object block, q0.o_2 composer) {
        return new c_2(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
                key, true, new c_2.Block(block), ((q0.s_2) composer).real, 0), c_2.Block.arity(block));
    }
}
