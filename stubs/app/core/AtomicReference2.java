// Stand-in for a library atomic holder (unclear) (renamed app.core.AtomicReference2).
package app.core;

public class AtomicReference2 extends java.util.concurrent.atomic.AtomicReference<Object> {
}
