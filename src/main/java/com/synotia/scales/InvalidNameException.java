package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при попытке создать весы, название которых содержит недопустимые символы.
 */
public class InvalidNameException extends HostingException {
    private final String name;

    InvalidNameException(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
