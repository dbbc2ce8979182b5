package app.webview;

import h.k_2;

import java.util.concurrent.CopyOnWriteArrayList;

import o2.HorizontalSpeedPanel;

import t9.g_2;

/**
 * The speed-panel constructor starts inactive with kind 4, and the k_2 constructor starts active
 * with the given kind.
 */
public final class ListenerHolder {
  public boolean active;

  public final CopyOnWriteArrayList listeners;

  public g_2 handler;

  public Object target;

  public int kind;

  public ListenerHolder(boolean active) {
    super();
    this.active = active;
    listeners = new CopyOnWriteArrayList();
  }

  public ListenerHolder(k_2 holder, int kind) {
    this(true);
    this.kind = kind;
    this.target = holder;
  }

  public ListenerHolder(HorizontalSpeedPanel speedPanel) {
    this(false);
    kind = 4;
    target = speedPanel;
  }

}
