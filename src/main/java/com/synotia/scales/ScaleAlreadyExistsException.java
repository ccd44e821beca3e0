package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при попытке создать весы, название которых уже используется.
 */
public class ScaleAlreadyExistsException extends HostingException {
    private final String name;

    ScaleAlreadyExistsException(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
