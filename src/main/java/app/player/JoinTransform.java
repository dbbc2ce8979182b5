package app.player;

import java.util.Map;

/**
 * The player's joinToString transforms; kind 19 writes a header entry as "name=value", kinds 20
 * and 23 write a digest byte as two lowercase hex digits.
 */
public final class JoinTransform implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public JoinTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 19: {
                Map.Entry entry = (Map.Entry) item;
                return entry.getKey() + "=" + entry.getValue();
            }
            default:
                return String.format("%02x", (Byte) item);
        }
    }
}
