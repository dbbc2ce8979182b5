/*
 * Three constants naming the format a remote configuration candidate is stored in.
 */
package app.startup;

public enum ConfigFormat {
    TXT, PNG, JSON;
}
