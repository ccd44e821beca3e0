package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при обращении к несуществующим весам.
 */
public class ScaleNotExistsException extends HostingException {
    private final String name;

    ScaleNotExistsException(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
