// Stand-in for a Media3 event consumer (androidx.core.util.Consumer shape; renamed audio.EventConsumer).
package audio;

public interface EventConsumer {
    void accept(Object event);
}
