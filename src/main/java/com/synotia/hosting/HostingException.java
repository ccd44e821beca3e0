package com.synotia.hosting;

/**
 * Отвечает за ошибки, возникающие при работе с хостингом.
 */
public class HostingException extends Exception {
    /**
     * Создает исключение без сообщения о том, что произошло.
     */
    public HostingException() {
        super();
    }
    /**
     * Создает исключение, содержащее сообщение о том, что произошло.
     */
    public HostingException(String msg) {
        super(msg);
    }
}
