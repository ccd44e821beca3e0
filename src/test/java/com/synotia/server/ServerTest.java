/*
 * Exercises Server over real sockets: through main, through a subclass overriding onRequest, and
 * with raw malformed bytes. Each test picks a free port and runs the server loop in a daemon
 * thread, so the JVM can exit without stopping it. The transfer helper retries until the port is
 * open.
 */
package com.synotia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Binding port 0 gets a system-chosen port, and closing the socket leaves that port for the
     * server to bind.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void startDaemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    /** Ждёт, пока сервер откроет порт, и передаёт ему запрос. */
    private static Data transfer(int port, Data request) throws Exception {
        // Makes up to 51 attempts 100 ms apart, about 5 seconds. Only ConnectException is retried,
        // so errors in the answer, such as ServerException, surface at once.
        for (int i = 0; ; i++) {
            try (Connection connection = new Connection("localhost", port)) {
                return connection.transfer(request);
            } catch (ConnectException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void mainStartsServerThatAnswersAndLogs() throws Exception {
        String name = new File(folder.getRoot(), "demo").getPath();
        int port = freePort();
        // main takes the base file name and the port as strings.
        startDaemon(() -> Server.main(new String[]{name, "" + port}));

        // An unmodified server answers any request with empty Data.
        assertEquals(new Data(), transfer(port, new Data("key", "value")));

        // The test expects the log file at the base name plus "Log", to which Log adds ".txt",
        // giving demoLog.txt.
        Path log = Path.of(name + "Log.txt");
        String text = "";
        // Polls for up to 5 seconds, since the log line may be written after the client already
        // has its answer.
        for (int i = 0; i < 50 && !text.contains("{key=value}"); i++) {
            Thread.sleep(100);
            text = Files.readString(log);
        }
        assertTrue(text, text.contains("Server socket is opened"));
        // The request and its answer are expected on one log line, printed map-style.
        assertTrue(text, text.contains("{key=value} {}"));
    }

    @Test
    public void onRequestAnswerReachesClientAndExceptionIsThrown() throws Exception {
        int port = freePort();
        Server server = new Server(new File(folder.getRoot(), "echo").getPath(), port) {
            @Override
            protected Data onRequest(Data request) {
                if (request.containsKey("fail")) {
                    // An answer wrapping an exception is expected to be rethrown by the client's
                    // transfer with the same message, as checked below.
                    return new Data(new ServerException("refused: " + request.get("fail")));
                }
                if (request.containsKey("file")) {
                    // The test expects an answer holding a File to end in InvalidClassException on
                    // the client.
                    return new Data("file", new File("x"));
                }
                return new Data("echo", request.get("value"));
            }
        };
        // Constructing the server does not serve requests; only work does, so transfer has to wait
        // for it.
        startDaemon(server::work);

        assertEquals(new Data("echo", 42), transfer(port, new Data("value", 42)));
        ServerException e = assertThrows(ServerException.class, () -> transfer(port, new Data("fail", "x")));
        assertEquals("refused: x", e.getMessage());
        assertThrows(InvalidClassException.class, () -> transfer(port, new Data("file", "x")));
    }

    @Test
    public void malformedRequestClosesConnection() throws Exception {
        int port = freePort();
        startDaemon(new Server(new File(folder.getRoot(), "bad").getPath(), port)::work);
        // This first transfer waits until the port is open before the raw socket connects.
        transfer(port, new Data());
        try (Socket socket = new Socket("localhost", port)) {
            // The 5-second read timeout makes the test fail instead of hanging if the server never
            // closes the connection.
            socket.setSoTimeout(5000);
            socket.getOutputStream().write("not a request".getBytes());
            // Shutting down output sends end of stream, so the server stops reading the garbage
            // request instead of waiting for more.
            socket.shutdownOutput();
            // A read of -1 means the server closed the connection without answering.
            assertEquals(-1, socket.getInputStream().read());
        }
    }
}
