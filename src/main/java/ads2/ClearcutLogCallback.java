/*
 * Task continuation that, when task.o() is true, takes the jp1 logger from the task result and
 * sends it the built event payload and the stored event type. It returns TRUE whenever task.o() is
 * true, even if the log call fails, and FALSE otherwise.
 */
package ads2;

import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

public final class ClearcutLogCallback implements pa.a_2 {

    public final m7_2 eventBuilder;
    public final int eventType;

    public ClearcutLogCallback(m7_2 eventBuilder, int eventType) {
        this.eventBuilder = eventBuilder;
        this.eventType = eventType;
    }

    @Override
    public final Object e(pa.g_2 task) {
        if (task.o()) {
            jp1 logger = (jp1) task.k();
            byte[] payload = ((q7_2) this.eventBuilder.j()).y();
            Objects.requireNonNull(logger);
            try {
                // The five logger calls run only when the logger's b flag is set; otherwise
                // nothing is sent and TRUE is still returned.
                if (logger.b) {
                    logger.a.k0(payload);
                    logger.a.V(0);
                    logger.a.x(this.eventType);
                    logger.a.i0();
                    logger.a.d();
                }
            } catch (RemoteException e) {
                // A remote failure is only logged, so the continuation's result does not reflect
                // it.
                Log.d("GASS", "Clearcut log failed", e);
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
