/*
 * Stand-in for the analytics collector servers (stubs/, a replacement, not the real servers): it accepts
 * every POSTed report and prints it on one line. The SDK's fixed hosts reach it through the JVM's proxy
 * setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Run: java stubs/collector/Collector.java PORT
 * A plain socket server: a proxied request names the whole URL, with no path for the SDK's hosts.
 */
package collector;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class Collector {

    /** Listens on 127.0.0.1:port (0: any free port) and hands each report to sink as "METHOD URL JSON". */
    public static ServerSocket start(int port, Consumer<String> sink) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    String[] requestLine = readLine(in).split(" ");
                    int length = 0;
                    for (String header; !(header = readLine(in)).isEmpty(); ) {
                        if (header.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(header.substring(15).trim());
                        }
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    sink.accept(requestLine[0] + " " + requestLine[1] + " " + new String(body, StandardCharsets.UTF_8));
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    if (!server.isClosed()) {
                        System.err.println("collector: " + e);
                    }
                }
            }
        }, "collector");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b == -1) {
                throw new IOException("connection closed");
            }
            line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8).trim();
    }

    public static void main(String[] args) throws Exception {
        ServerSocket server = start(Integer.parseInt(args[0]), System.out::println);
        System.out.println("collector listening on 127.0.0.1:" + server.getLocalPort());
        Thread.currentThread().join();
    }
}
