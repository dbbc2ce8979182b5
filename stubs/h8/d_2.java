// Stand-in for com.google.zxing.common.CharacterSetECI (renamed h8.d_2; a(value) = getCharacterSetECIByValue, null
// when unknown); wraps the real constant.
package h8;

import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;

public final class d_2 {
    public final CharacterSetECI real;

    private d_2(CharacterSetECI real) {
        this.real = real;
    }

    public static d_2 a(int value) {
        try {
            CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
            return eci == null ? null : new d_2(eci);
        } catch (FormatException e) {
            return null;
        }
    }

    public String name() {
        return real.name();
    }
}
