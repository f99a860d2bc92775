/*
 * Decorator that forwards every call to an upstream pb1 while counting bytes read and recording
 * the URI and response headers of the latest open. h() must run before uri and responseHeaders
 * describe the current source; bytesRead keeps growing across opens because nothing here resets
 * it.
 */
package ads2;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class CountingDataSource implements pb1 {
    public final pb1 upstream;
    public long bytesRead = 0;
    public Uri uri = Uri.EMPTY;
    public Map responseHeaders = Collections.emptyMap();

    public CountingDataSource(pb1 upstream) {
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
    }

    @Override
    public final int a(byte[] buffer, int offset, int length) throws IOException {
        int count = this.upstream.a(buffer, offset, length);
        // -1 marks end of input and is not added: reading 100 bytes and then hitting the end
        // leaves bytesRead at 100.
        if (count != -1) {
            this.bytesRead += count;
        }
        return count;
    }

    @Override
    public final Map b() {
        return this.upstream.b();
    }

    @Override
    public final Uri c() {
        return this.upstream.c();
    }

    @Override
    public final void g() throws IOException {
        this.upstream.g();
    }

    @Override
    public final long h(ve1 spec) throws IOException {
        // The requested URI and empty headers are stored before opening, so if upstream.h throws,
        // the fields show the attempted spec rather than the previous source.
        this.uri = spec.a;
        this.responseHeaders = Collections.emptyMap();
        long length = this.upstream.h(spec);
        // After a successful open, the fields are replaced with the upstream's own URI and
        // headers, which may differ from the request.
        Uri currentUri = c();
        // A null URI from the upstream fails here with NullPointerException, after the upstream is
        // already open.
        Objects.requireNonNull(currentUri);
        this.uri = currentUri;
        this.responseHeaders = b();
        return length;
    }

    @Override
    public final void m(us1 listener) {
        Objects.requireNonNull(listener);
        this.upstream.m(listener);
    }
}
