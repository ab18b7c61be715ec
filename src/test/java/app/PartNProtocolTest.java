package app;

import static app.Emulator.body;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The connection's wire rules, seen from a bare socket: the opening E5 00 00, the -27 key exchange
 * (chained key), XOR of every later byte with separate send and receive positions, the plain length
 * of type -31, and incoming -32 long frames.
 */
class PartNProtocolTest {

    private static final byte[] RAW_KEY = {0x11, 0x22, 0x33, 0x44, 0x55};

    private static ServerSocket server;
    private static Socket socket;
    private static DataInputStream in;
    private static DataOutputStream out;
    private static byte[] key;
    private static int readPos;
    private static int writePos;

    @BeforeAll
    static void connect() throws Exception {
        System.setProperty("game.host", "127.0.0.1");
        Emulator.init();
        server = new ServerSocket(0);
        ConnectionManager.getInstance().setHandler(PacketHandler.getInstance());
        // queued before the key exchange: it may only go out encrypted, after the key
        PacketSender.getInstance().sendPosition(10, 20);
        ConnectionManager.getInstance().connect("socket://127.0.0.1:" + server.getLocalPort());
        socket = server.accept();
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    @AfterAll
    static void close() throws Exception {
        ConnectionManager.getInstance().disconnect();
        socket.close();
        server.close();
    }

    @Test
    void keyExchangeThenEncryptedFramesBothWays() throws Exception {
        byte[] hello = new byte[3];
        in.readFully(hello);
        assertArrayEquals(new byte[] {(byte) 0xE5, 0, 0}, hello);

        out.writeByte(-27);
        out.writeShort(RAW_KEY.length + 1);
        out.writeByte(RAW_KEY.length);
        out.write(RAW_KEY);
        out.flush();
        key = RAW_KEY.clone();
        for (int i = 0; i < key.length - 1; i++) {
            key[i + 1] ^= key[i];
        }

        // the packet queued before the key: type 1, encrypted two-byte length, encrypted body
        assertEquals(1, read());
        assertEquals(4, (read() & 0xFF) << 8 | read() & 0xFF);
        assertArrayEquals(new byte[] {0, 10, 0, 20}, read(4));

        // type -31 keeps a plain length; its type and body are still encrypted
        Packet plain = new Packet((byte) -31);
        plain.getOutput().write(new byte[] {7, 8, 9});
        ConnectionManager.getInstance().enqueue(plain);
        assertEquals(-31, read());
        assertEquals(3, in.readUnsignedShort());
        assertArrayEquals(new byte[] {7, 8, 9}, read(3));

        // server frames: a two-byte length, then a -32 long frame (type, four-byte length)
        send(false, filters("alpha"));
        awaitFilters(1);
        send(true, filters(repeat('b', 40000), repeat('c', 40000)));
        awaitFilters(2);
        assertEquals(40000, ((String) PacketHandler.filters.elementAt(1)).length());
    }

    private static byte[] filters(String... words) throws Exception {
        return body(o -> {
            o.writeShort(words.length);
            for (String w : words) {
                o.writeUTF(w);
            }
        });
    }

    private static void send(boolean longFrame, byte[] body) throws Exception {
        if (longFrame) {
            out.writeByte(-32 ^ key[next(false)]);
            out.writeByte(8 ^ key[next(false)]);
            for (int shift = 24; shift >= 0; shift -= 8) {
                out.writeByte(body.length >> shift ^ key[next(false)]);
            }
        } else {
            out.writeByte(8 ^ key[next(false)]);
            out.writeByte(body.length >> 8 ^ key[next(false)]);
            out.writeByte(body.length ^ key[next(false)]);
        }
        for (byte b : body) {
            out.writeByte(b ^ key[next(false)]);
        }
        out.flush();
    }

    private static void awaitFilters(int size) throws InterruptedException {
        for (int i = 0; i < 200 && PacketHandler.filters.size() != size; i++) {
            Thread.sleep(25);
        }
        assertEquals(size, PacketHandler.filters.size());
    }

    private static byte read() throws Exception {
        return (byte) (in.readByte() ^ key[next(true)]);
    }

    private static byte[] read(int n) throws Exception {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = read();
        }
        return b;
    }

    private static int next(boolean reading) {
        int pos = reading ? readPos : writePos;
        if (reading) {
            readPos = (readPos + 1) % key.length;
        } else {
            writePos = (writePos + 1) % key.length;
        }
        return pos;
    }

    private static String repeat(char c, int n) {
        return String.valueOf(c).repeat(n);
    }
}
