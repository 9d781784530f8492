// Stands in for the minified library's kotlin.jvm.functions.Function3: a function of three argument(s) that Java classes implement.
package w4;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, j4.c_2 {
}
