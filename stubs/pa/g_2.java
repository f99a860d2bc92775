// Stand-in for Play services' Task (obfuscated pa.g_2): a finished task with a result or a failure.
package pa;

public class g_2 {
    public final Object q;
    public final Exception r;

    public g_2(Object result, Exception failure) {
        q = result;
        r = failure;
    }

    public boolean o() {
        return r == null;
    }

    public Object k() {
        // Throws IllegalStateException on failure, unlike Play services' Task, which throws
        // RuntimeExecutionException.
        if (r != null) {
            throw new IllegalStateException(r);
        }
        return q;
    }
}
