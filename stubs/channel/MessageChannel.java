// Stand-in for a library message channel (unidentified; renamed channel.MessageChannel).
package channel;

public interface MessageChannel {
    void sendText(String text);

    void send(Object message);
}
