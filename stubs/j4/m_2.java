// Stands in for the minified library's kotlin.Unit: the value every compiled lambda body returns.
package j4;

public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }
}
