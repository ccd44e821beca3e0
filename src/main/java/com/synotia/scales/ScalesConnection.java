/*
 * Sends requests to the fixed scales endpoint and turns server error messages of the form
 * "ExceptionName details" into the matching typed exception. An unrecognised name falls back to a
 * plain HostingException carrying the full message.
 */
package com.synotia.scales;

import com.synotia.hosting.HostingException;
import com.synotia.hosting.Request;

import java.io.IOException;

class ScalesConnection {
    static String[] connect(String ...args) throws IOException, HostingException {
        try {
            return Request.execute("http://scales-host.example/scales.php", args);
        } catch (HostingException e) {
            String name = e.getMessage();
            name = name.substring(0, name.indexOf(' '));
            String msg = e.getMessage();
            // The details after the first space become the exception argument, so
            // "ScaleNotExistsException kitchen" yields a ScaleNotExistsException for "kitchen".
            msg = msg.substring(msg.indexOf(' ')+1);
            switch(name) {
                case "InvalidNameException": throw new InvalidNameException(msg);
                case "ScaleAlreadyExistsException": throw new ScaleAlreadyExistsException(msg);
                case "ScaleNotExistsException": throw new ScaleNotExistsException(msg);
                // Here the details hold two values, split at their first space.
                case "WrongPINException": throw new WrongPINException(msg.substring(0, msg.indexOf(' ')), msg.substring(msg.indexOf(' ')+1));
                case "EmailAlreadyExistsException": throw new EmailAlreadyExistsException(msg);
                case "EmailNotExistsException": throw new EmailNotExistsException(msg);
                case "WrongPasswordException": throw new WrongPasswordException(msg.substring(0, msg.indexOf(' ')), msg.substring(msg.indexOf(' ')+1));
            }
            throw new HostingException(e.getMessage());
        }
    }
}
