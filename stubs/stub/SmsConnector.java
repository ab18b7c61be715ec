package stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

/**
 * Stand-in for the billing side of the SMS purchase: serves Connector.open("sms://...") under
 * MicroEmulator (start the launcher with --impl stub.SmsConnector, or call register() in a test).
 * The purchase is unpaid: every send fails with an IOException, unless a test's own call has set
 * {@link #paid}. Each send attempt is recorded as "address|text" in {@link #attempts}.
 */
public final class SmsConnector extends ConnectorAdapter implements ImplementationInitialization {

    /** Only a test sets this; nothing in the program or the launcher does. */
    public static volatile boolean paid;

    public static final List<String> attempts = new ArrayList<>();

    public static void register() {
        ImplFactory.registerGCF("sms", new SmsConnector());
    }

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name, int mode, boolean timeouts) throws IOException {
        return new Sms(name);
    }

    private static final class Sms implements MessageConnection {
        private final String address;

        Sms(String address) {
            this.address = address;
        }

        public Message newMessage(String type) {
            return newMessage(type, address);
        }

        public Message newMessage(String type, String to) {
            Text message = new Text();
            message.setAddress(to);
            return message;
        }

        public int numberOfSegments(Message message) {
            return 1;
        }

        public Message receive() throws IOException {
            throw new IOException("receiving is not supported");
        }

        public void send(Message message) throws IOException {
            synchronized (attempts) {
                attempts.add(message.getAddress() + "|" + ((TextMessage) message).getPayloadText());
            }
            if (!paid) {
                throw new IOException("payment refused");
            }
        }

        public void setMessageListener(MessageListener listener) {
        }

        public void close() {
        }
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
