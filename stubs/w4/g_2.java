// Stands in for the minified library's kotlin.jvm.functions.Function4: a function of four argument(s) that Java classes implement.
package w4;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>, j4.c_2 {
}
