/*
 * Checked exception carried inside a Data reply and rethrown by Connection on the client.
 */
package com.synotia.server;

public class ServerException extends Exception {

    private static final long serialVersionUID = 9175827364758200L;

    public ServerException() {
        super();
    }

    public ServerException(String message) {
        super(message);
    }

    public ServerException(Exception exception) {
        super(exception);
    }
}
