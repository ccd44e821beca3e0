package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при попытке получить доступ к профилю пользователя, email которого не зарегистрирован.
 */
public class EmailNotExistsException extends HostingException {
    private final String email;

    EmailNotExistsException(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
