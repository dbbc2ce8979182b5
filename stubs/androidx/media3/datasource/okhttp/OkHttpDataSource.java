// Stand-in for androidx.media3.datasource.okhttp.OkHttpDataSource (media3-datasource-okhttp; ctor(callFactory, userAgent,
// defaultRequestProperties)); reads through okhttp.HttpDataSourceFactory's source.
package androidx.media3.datasource.okhttp;

import android.net.Uri;

import java.io.IOException;

public final class OkHttpDataSource implements androidx.media3.datasource.DataSource {
    private final androidx.media3.datasource.DataSource source;

    public OkHttpDataSource(na.j_2 callFactory, String userAgent, Object defaultRequestProperties) {
        // defaultRequestProperties is ignored; media3 adds them as headers to each request.
        okhttp.HttpDataSourceFactory factory = new okhttp.HttpDataSourceFactory(callFactory);
        factory.userAgent = userAgent;
        this.source = factory.a();
    }

    @Override
    public long open(androidx.media3.datasource.DataSpec dataSpec) throws IOException {
        return source.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return source.getUri();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
