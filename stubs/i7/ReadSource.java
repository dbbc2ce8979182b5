// Stand-in for an unidentified library's read backend (renamed i7.ReadSource), kept by PlayerHelper kind 1; no member is called.
package i7;

public interface ReadSource {
}
