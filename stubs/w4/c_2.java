// Stands in for the minified library's kotlin.jvm.functions.Function1: a function of one argument(s) that Java classes implement.
package w4;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object>, j4.c_2 {
}
