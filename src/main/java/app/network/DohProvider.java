package app.network;

import java.util.List;

/**
 * The DNS-over-HTTPS resolvers the shared client can use, chosen by id through the
 * "dohProvider" setting. A null endpoint means plain system DNS.
 */
public enum DohProvider {
    ALI_DNS("ali_dns", "https://dns.alidns.com/dns-query"),
    DNSPOD("dnspod", "https://doh.pub/dns-query"),
    CLOUDFLARE("cloudflare", "https://cloudflare-dns.com/dns-query"),
    GOOGLE("google", "https://dns.google/dns-query"),
    SYSTEM("system", null);

    public static final List<DohProvider> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String id;
    public final na.v_2 endpoint;

    DohProvider(String id, String endpointUrl) {
        this.id = id;
        this.endpoint = endpointUrl == null ? null : new na.v_2(okhttp3.HttpUrl.get(endpointUrl));
    }
}
