// Stand-in for a library sink update (unidentified; renamed events.SinkUpdate).
package events;

public class SinkUpdate {
}
