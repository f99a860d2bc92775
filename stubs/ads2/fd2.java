// Stand-in for an ads SDK listener event (obfuscated fd2): r runs each listener (a Runnable) once.
package ads2;

public final class fd2 {
    public static final fd2 r = new fd2();

    public final void a(Object listener) {
        ((Runnable) listener).run();
    }
}
