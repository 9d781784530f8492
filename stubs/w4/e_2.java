// Stands in for the minified library's kotlin.jvm.functions.Function2: a function of two argument(s) that Java classes implement.
package w4;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, j4.c_2 {
}
