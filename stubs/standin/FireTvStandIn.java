// Stand-in for a Fire TV with ADB debugging on: an ADB device on 127.0.0.1:5555 that speaks the
// device side of the ADB protocol. It takes the connection without authentication (CNXN answered
// by CNXN), opens shell streams ("shell:" and the shell v2 "shell,v2,..." that dadb opens), answers
// each WRTE with OKAY and each CLSE with CLSE, reads the shell's stdin (v2 packets: id, length,
// data) and logs each line it gets without running it, keeping the lines for whoever started it
// (getLines).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Runs each accepted loopback connection on its own daemon thread, with a stream table private to
 * that connection, while every connection adds to the one shared line list under its lock. start
 * must come before stop or getLines sees anything.
 */
public class FireTvStandIn {
    public static final int PORT = 5555;
    private static final Logger LOG = Logger.getLogger("FireTvStandIn");

    private static final int CNXN = 0x4e584e43;
    private static final int OPEN = 0x4e45504f;
    private static final int OKAY = 0x59414b4f;
    private static final int WRTE = 0x45545257;
    private static final int CLSE = 0x45534c43;
    private static final int VERSION = 0x01000001;
    private static final int MAX_DATA = 256 * 1024;
    private static final byte[] BANNER = ("device::ro.product.name=standin;ro.product.model=AFTMM;"
            + "ro.product.device=standin;features=shell_v2,cmd").getBytes(StandardCharsets.UTF_8);
    private static final int SHELL_STDIN = 0;

    private final List<String> lines = new ArrayList<>();
    private final List<Socket> connections = new ArrayList<>();
    private ServerSocket server;

    public void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    synchronized (connections) {
                        connections.add(socket);
                    }
                    Thread connection = new Thread(() -> serve(socket), "FireTvStandIn connection");
                    connection.setDaemon(true);
                    connection.start();
                }
            } catch (IOException closed) {
                // stop() closed the server socket
            }
        }, "FireTvStandIn");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        server.close();
        synchronized (connections) {
            for (Socket socket : connections) {
                socket.close();
            }
        }
    }

    /**
     * The shell lines got so far, in order, without their line ends.
     */
    public List<String> getLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    /**
     * One open stream: whether it speaks shell v2, and the bytes not yet taken as packets/lines.
     */
    private static class Stream {
        final int remoteId;
        final boolean v2;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        final StringBuilder line = new StringBuilder();

        Stream(int remoteId, boolean v2) {
            this.remoteId = remoteId;
            this.v2 = v2;
        }
    }

    private void serve(Socket socket) {
        Map<Integer, Stream> streams = new HashMap<>();
        int nextId = 1;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                // The magic and data checksum fields of each incoming header are never read or
                // checked, unlike a real ADB device.
                ByteBuffer header = ByteBuffer.wrap(readFully(in, 24)).order(ByteOrder.LITTLE_ENDIAN);
                int command = header.getInt();
                int arg0 = header.getInt();
                int arg1 = header.getInt();
                byte[] payload = readFully(in, header.getInt());
                if (command == CNXN) {
                    LOG.info("Fire TV accepted an ADB connection");
                    send(out, CNXN, VERSION, MAX_DATA, BANNER);
                } else if (command == OPEN) {
                    String destination = new String(payload, StandardCharsets.UTF_8).replace("\0", "");
                    // Only shell services are opened; any other destination, such as sync: or
                    // tcpip:, is answered with CLSE, whereas a real Fire TV would serve it.
                    if (destination.startsWith("shell:") || destination.startsWith("shell,")) {
                        int localId = nextId++;
                        streams.put(localId, new Stream(arg0, destination.startsWith("shell,v2")));
                        LOG.info("Fire TV opened " + destination);
                        send(out, OKAY, localId, arg0, null);
                    } else {
                        LOG.info("Fire TV refused " + destination);
                        send(out, CLSE, 0, arg0, null);
                    }
                } else if (command == WRTE && streams.containsKey(arg1)) {
                    Stream stream = streams.get(arg1);
                    send(out, OKAY, arg1, stream.remoteId, null);
                    stream.pending.write(payload);
                    takeInput(stream);
                } else if (command == CLSE && streams.containsKey(arg1)) {
                    send(out, CLSE, arg1, streams.remove(arg1).remoteId, null);
                }
            }
        } catch (IOException closed) {
            // the remote or stop() ended the connection
        }
    }

    /**
     * Takes what the stream has got: for shell v2 only whole stdin packets, then whole lines.
     */
    private void takeInput(Stream stream) {
        byte[] bytes = stream.pending.toByteArray();
        int used = bytes.length;
        if (stream.v2) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            while (buffer.remaining() >= 5 && buffer.remaining() - 5 >= buffer.getInt(buffer.position() + 1)) {
                int id = buffer.get();
                byte[] data = new byte[buffer.getInt()];
                buffer.get(data);
                // Only stdin packets are kept; window-size and close-stdin packets are dropped,
                // and no stdout or exit packet is ever sent back, so a shell opened here never
                // ends from the device side.
                if (id == SHELL_STDIN) {
                    takeText(stream, data);
                }
            }
            used = buffer.position();
        } else {
            takeText(stream, bytes);
        }
        stream.pending.reset();
        stream.pending.write(bytes, used, bytes.length - used);
    }

    private void takeText(Stream stream, byte[] data) {
        for (char c : new String(data, StandardCharsets.UTF_8).toCharArray()) {
            if (c != '\n') {
                stream.line.append(c);
                continue;
            }
            String line = stream.line.toString();
            stream.line.setLength(0);
            LOG.info("Fire TV got shell line: " + line);
            synchronized (lines) {
                lines.add(line);
            }
        }
    }

    private static byte[] readFully(DataInputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return bytes;
    }

    private static void send(OutputStream out, int command, int arg0, int arg1, byte[] payload)
            throws IOException {
        byte[] data = payload != null ? payload : new byte[0];
        int checksum = 0;
        for (byte b : data) {
            checksum += b & 0xff;
        }
        ByteBuffer message = ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        message.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(checksum)
                .putInt(~command).put(data);
        out.write(message.array());
        out.flush();
    }
}
