package com.synotia.scales;

import com.synotia.hosting.HostingException;

import java.io.IOException;

/**
 * Отвечает за работу с профилем в электронных весах.
 */
public class User {
    private final String email, password;

    /**
     * Регистрирует пользователя с указанным email.
     * @param email Регистрируемый email.
     */
    public static void register(String email) throws IOException, EmailAlreadyExistsException, HostingException {
        ScalesConnection.connect("email", email);
    }

    /**
     * Создает профиль пользователя с данным email и паролем.
     * @param email Email пользователя.
     * @param password Пароль от профиля.
     */
    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Создает весы на сервере от имени пользователя.
     * @param name Название весов.
     * @return ПИН-код, необходимый для доступа к весам.
     */
    public String createScale(String name) throws IOException, EmailNotExistsException, WrongPasswordException, HostingException {
        return ScalesConnection.connect("email", email, "password", password, "name", name)[0];
    }

    /**
     * @return Массив всех доступных весов
     */
    public Scale[] getScales() throws IOException, EmailNotExistsException, WrongPasswordException, HostingException {
        String[] scales = ScalesConnection.connect("email", email, "password", password);
        Scale[] result = new Scale[scales.length];
        for(int i = 0; i<scales.length; i++)
            result[i] = new Scale(scales[i].substring(0, scales[i].indexOf(' ')), scales[i].substring(scales[i].indexOf(' ')+1));
        return result;
    }

    /**
     * @return Email пользователя.
     */
    public String getEmail() {
        return email;
    }
    /**
     * @return Пароль от профиля пользователя.
     */
    public String getPassword() {
        return password;
    }
}
