// Stand-in for com.bumptech.glide.util.MarkEnforcingInputStream (renamed p7.j_2).
package p7;

import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.InputStream;

public class j_2 extends MarkEnforcingInputStream {
    public j_2(InputStream in) {
        super(in);
    }
}
