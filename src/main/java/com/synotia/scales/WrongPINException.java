package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при обращении к весам с неверным ПИН-кодом.
 */
public class WrongPINException extends HostingException {
    private final String name, pin;

    WrongPINException(String name, String pin) {
        this.name = name;
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public String getPIN() {
        return pin;
    }
}
