// Stand-in for okhttp3.dnsoverhttps.DnsOverHttps (renamed oa.a_2; ctor(client, url), e = lookup,
// b = processResponse). RFC 8484 GET queries for A and AAAA through the given client.
package oa;

import app.display.HttpRequest;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import na.f0_2;
import na.q_2;
import na.v_2;
import na.z_2;
import okhttp3.Request;

public final class a_2 implements q_2 {
    public final z_2 client;
    public final v_2 url;

    public a_2(z_2 client, v_2 url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public List<InetAddress> e(String hostname) throws UnknownHostException {
        // Unlike OkHttp's DnsOverHttps, private host names are not refused before querying.
        ArrayList<InetAddress> results = new ArrayList<>();
        ArrayList<Exception> failures = new ArrayList<>();
        // A and AAAA are queried one after the other on the calling thread, whereas OkHttp's
        // DnsOverHttps sends both requests together asynchronously.
        for (int type : new int[] {1, 28}) {
            String query = Base64.getUrlEncoder().withoutPadding().encodeToString(encodeQuery(hostname, type));
            Request request = new Request.Builder()
                    .url(url.real.newBuilder().addQueryParameter("dns", query).build())
                    .header("Accept", "application/dns-message")
                    .build();
            try (f0_2 response = new sa.i(client, new HttpRequest(request)).j()) {
                b(response, hostname, results, failures);
            } catch (IOException error) {
                failures.add(error);
            }
        }
        if (!results.isEmpty()) {
            return results;
        }
        UnknownHostException unknown = new UnknownHostException(hostname);
        for (Exception failure : failures) {
            unknown.addSuppressed(failure);
        }
        throw unknown;
    }

    public static void b(f0_2 response, String hostname, ArrayList results, ArrayList failures) {
        try {
            if (!response.g()) {
                throw new IOException("response: " + response.Y + " " + response.message);
            }
            if (response.b0 == null) {
                throw new IOException("response: no body");
            }
            List<InetAddress> addresses = decodeAnswers(hostname, response.b0.real.bytes());
            synchronized (results) {
                results.addAll(addresses);
            }
        } catch (Exception error) {
            synchronized (failures) {
                failures.add(error);
            }
        }
    }

    static byte[] encodeQuery(String hostname, int type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        for (String label : hostname.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.writeBytes(bytes);
        }
        out.writeBytes(new byte[] {0, 0, (byte) type, 0, 1});
        return out.toByteArray();
    }

    static List<InetAddress> decodeAnswers(String hostname, byte[] message) throws UnknownHostException {
        ByteBuffer buf = ByteBuffer.wrap(message);
        buf.getShort();
        int flags = buf.getShort() & 0xffff;
        if ((flags & 0x0f) == 3) {
            throw new UnknownHostException(hostname + ": NXDOMAIN");
        }
        int questions = buf.getShort() & 0xffff;
        int answers = buf.getShort() & 0xffff;
        buf.getShort();
        buf.getShort();
        for (int q = 0; q < questions; q++) {
            skipName(buf);
            buf.getInt();
        }
        List<InetAddress> result = new ArrayList<>();
        for (int a = 0; a < answers; a++) {
            skipName(buf);
            int type = buf.getShort() & 0xffff;
            buf.getShort();
            buf.getInt();
            int length = buf.getShort() & 0xffff;
            byte[] data = new byte[length];
            buf.get(data);
            if (type == 1 || type == 28) {
                result.add(InetAddress.getByAddress(hostname, data));
            }
        }
        return result;
    }

    private static void skipName(ByteBuffer buf) {
        while (true) {
            int length = buf.get() & 0xff;
            if (length == 0) {
                return;
            }
            if ((length & 0xc0) == 0xc0) {
                buf.get();
                return;
            }
            buf.position(buf.position() + length);
        }
    }
}
