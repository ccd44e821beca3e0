/*
 * Appends timestamped lines to a text file and echoes each to standard output; println and close
 * share the instance lock, so lines from several threads never interleave.
 */
package com.synotia.server;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;

public class Log {

    private final PrintWriter writer;

    public Log(String name) {
        try {
            // Append mode keeps earlier contents, and autoflush makes each println reach the file
            // at once.
            writer = new PrintWriter(new FileWriter(name + ".txt", true), true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void println(Object... objects) {
        StringBuilder line = new StringBuilder(LocalDateTime.now().toString());
        for (Object object : objects) {
            line.append(' ').append(object);
        }
        writer.println(line);
        System.out.println(line);
    }

    public synchronized void close() {
        writer.close();
    }
}
