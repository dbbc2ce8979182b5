// Stand-in for an unidentified library's cache handle (renamed c.Lazy), the svgCache that PlayerHelper kind 1 keeps; no member is called.
package c;

public interface Lazy {
}
