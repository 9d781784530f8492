// Stands in for the minified library's androidx.compose.runtime.internal.ComposableLambdaImpl: hands on to the real one, with the composer wrapped for the block.
package y0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

/** Like the real one it takes two or three arguments; getArity reports its block's, which Kotlin's casts to function types check. */
public final class c_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, FunctionBase<Object> {
    private final ComposableLambda real;
    private final int arity;

    public c_2(int key, boolean tracked, Object block) {
        this(ComposableLambdaKt.composableLambdaInstance(key, tracked, new Block(block)), Block.arity(block));
    }

    c_2(ComposableLambda real, int arity) {
        this.real = real;
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return real.invoke(((q0.s_2) composer).real, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return real.invoke(p1, ((q0.s_2) composer).real, (Integer) changed);
    }

    /** The real lambda's block: hands the compiled-form block a wrapped composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static final class Block implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, FunctionBase<Object> {
        private final Object block;

        Block(Object block) {
            this.block = block;
        }

        static int arity(Object block) {
            return block instanceof FunctionBase ? ((FunctionBase) block).getArity() : block instanceof Function3 ? 3 : 2;
        }

        @Override
        public int getArity() {
            return arity(block);
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return ((Function2) block).invoke(new q0.s_2((Composer) composer), changed);
        }

        @Override
        public Object invoke(Object p1, Object composer, Object changed) {
            return ((Function3) block).invoke(p1, new q0.s_2((Composer) composer), changed);
        }
    }
}
