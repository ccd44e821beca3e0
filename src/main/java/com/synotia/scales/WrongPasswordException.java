package com.synotia.scales;

import com.synotia.hosting.HostingException;

/**
 * Отвечает за ошибку, возникающую при попытке получить доступ к профилю пользователя с неверным паролем.
 */
public class WrongPasswordException extends HostingException {
    private final String email, password;

    WrongPasswordException(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
