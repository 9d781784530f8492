// Stands in for the minified library's kotlin.Function: the marker every w4 function type extends.
package j4;

public interface c_2 extends kotlin.Function<Object> {
}
