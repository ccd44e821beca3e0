/*
 * Client side of the object-stream protocol. It opens a socket with the server's timeout, sends
 * one Data request and reads one Data reply. A ServerException reported by the server is rethrown
 * here. The same filter the Server uses limits which classes the reply may contain.
 */
package com.synotia.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class Connection implements AutoCloseable {

    private transient Socket socket;

    private transient ObjectOutputStream output;

    private transient ObjectInputStream input;

    public Connection(String ip, int port) throws IOException {
        try {
            socket = new Socket(ip, port);
            socket.setSoTimeout(Server.TIMEOUT);
            // Output is built before input because constructing an ObjectInputStream blocks until
            // the peer's stream header arrives, and the server builds its input first.
            output = new ObjectOutputStream(socket.getOutputStream());
            input = new ObjectInputStream(socket.getInputStream());
            input.setObjectInputFilter(Server.REQUEST_FILTER);
        } catch (UnknownHostException e) {
            throw new IOException(e);
        } catch (IOException e) {
            // Releases a socket that opened before a stream step failed.
            if (socket != null) socket.close();
            throw e;
        }
    }

    public final Data transfer(Data request) throws IOException, ServerException {
        try {
            output.writeObject(request);
            output.flush();
            Data response = (Data) input.readObject();
            // A reply holding "exception" is thrown as that ServerException instead of being
            // returned.
            if (response.containsKey("exception")) {
                throw (ServerException) response.get("exception");
            }
            return response;
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
