/*
 * Accepts TCP clients in a loop and serves each one on its own thread. For each client it reads
 * one filtered Data request, has onRequest build the reply, writes the reply back and logs all
 * three. Subclasses override the protected hooks. onCreate must run before any println because it
 * creates the log, and onDestroy closes the log after the loop ends.
 */
package com.synotia.server;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class Server {

    static final int TIMEOUT = 60 * 1000;

    /**
     * Allows only java.lang, java.util and com.synotia classes, including subpackages of
     * com.synotia; the trailing !* rejects everything else.
     */
    static final ObjectInputFilter REQUEST_FILTER =
            ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;com.synotia.**;!*");

    private final String name;

    private final int port;

    private Log log;

    protected void println(Object... objects) {
        log.println(objects);
    }

    protected void onCreate() {
        log = new Log(name + "Log");
    }

    protected void onConnect(Socket socket) throws IOException {
        String ip = socket.getInetAddress().getHostAddress();
        // Input is created first here, while Connection creates its output first, so the two
        // stream headers never wait on each other.
        ObjectInputStream input = new ObjectInputStream(socket.getInputStream());
        input.setObjectInputFilter(REQUEST_FILTER);
        ObjectOutputStream output = new ObjectOutputStream(socket.getOutputStream());
        Data request;
        try {
            request = (Data) input.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        Data response = onRequest(request);
        output.writeObject(response);
        println(ip, request, response);
        socket.close();
    }

    protected Data onRequest(Data request) {
        return new Data();
    }

    protected void onDestroy() {
        log.close();
    }

    public Server(String name, int port) {
        this.name = name;
        this.port = port;
    }

    public static void main(String[] args) {
        // The arguments are the server name, which also names the log, and the port.
        new Server(args[0], Integer.parseInt(args[1])).work();
    }

    public void work() {
        onCreate();
        try (ServerSocket serverSocket = new ServerSocket(port)) {
            println("Server socket is opened");
            // Interruption is checked only between accepts; Thread.interrupted() also clears the
            // flag.
            while (!Thread.interrupted()) {
                try {
                    Socket socket = serverSocket.accept();
                    socket.setSoTimeout(TIMEOUT);
                    new Thread() {
                        @Override
                        public void run() {
                            // Closes the client socket even if onConnect throws.
                            try (socket) {
                                onConnect(socket);
                            } catch (IOException e) {
                                println(e);
                            }
                        }
                    }.start();
                } catch (IOException e) {
                    println(e);
                }
            }
        } catch (IOException e) {
            println(e);
        }
        println("Server socket is closed");
        onDestroy();
    }
}
