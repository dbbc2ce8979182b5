// Stand-in for androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry (renamed v1.d_2).
package v1;

public interface d_2 {
}
