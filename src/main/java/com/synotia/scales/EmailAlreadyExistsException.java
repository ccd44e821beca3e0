package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при регистрации уже зарегистрированного email.
 */
public class EmailAlreadyExistsException extends HostingException {
    private final String email;

    EmailAlreadyExistsException(String email) {
        this.email = email;
    }
    
    public String getEmail() {
        return email;
    }
}
