// Stand-in for emoji2 EmojiCompat.MetadataRepoLoader (renamed j2.j_2; a = load).
package j2;

public interface j_2 {
    void a(m_2 callback);
}
