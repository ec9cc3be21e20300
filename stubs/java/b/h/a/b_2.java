// Stand-in for the logger the code calls as b.h.a.b_2 (not served): the same static methods as b.h.a.Logger.
package b.h.a;

public class b_2 extends Logger {
}
