// Stand-in for emoji2 EmojiCompat.Config (renamed j2.g_2; b = its MetadataRepoLoader).
package j2;

public class g_2 {
    public final j_2 b;

    public g_2(j_2 loader) {
        this.b = loader;
    }
}
