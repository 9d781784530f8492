// Stands in for the minified library's kotlin.jvm.functions.Function0: a function of zero argument(s) that Java classes implement.
package w4;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, j4.c_2 {
}
