/*
 * Заглушка PHP-хостинга весов (scales.php), которого здесь нет: хранит всё в памяти
 * и отвечает по протоколу, которого ждут ScalesConnection, User и Scale.
 * Письмо с паролем заменяет строка "email пароль" в стандартном выводе.
 * Запуск: java stubs/scaleshost/ScalesHost.java PORT
 */
package scaleshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScalesHost implements HttpHandler {

    /**
     * Ошибка, которую хостинг возвращает клиенту строкой "ИмяИсключения сообщение".
     */
    private static class Refusal extends Exception {
        Refusal(String... parts) {
            super(String.join(" ", parts));
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** Почтовый ящик: email → пароль, отправленный при регистрации. */
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, List<String>> scalesOf = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    private final Map<String, List<String>> records = new HashMap<>();
    private int lastId = 0;

    public static void main(String[] args) throws IOException {
        new ScalesHost().start(Integer.parseInt(args[0]));
    }

    /**
     * Запускает хостинг на указанном порту (0 - любой свободный).
     */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/scales.php", this);
        server.start();
        return server;
    }

    /**
     * @return Пароль из письма, отправленного на email при регистрации.
     */
    public synchronized String getPassword(String email) {
        return passwords.get(email);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        String answer;
        try {
            answer = answer(query);
        } catch (Refusal e) {
            answer = "<br />\n" + e.getMessage() + "\n";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private String answer(Map<String, String> query) throws Refusal {
        String email = query.get("email"), name = query.get("name");
        switch (String.join(",", query.keySet())) {
            case "email":
                if (passwords.containsKey(email)) {
                    throw new Refusal("EmailAlreadyExistsException", email);
                }
                String password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                passwords.put(email, password);
                scalesOf.put(email, new ArrayList<>());
                System.out.println(email + " " + password);
                return "";
            case "email,password":
                return String.join("\n", scalesOf(email, query.get("password")).stream()
                        .map(scale -> scale + " " + pins.get(scale)).toList());
            case "email,password,name":
                List<String> own = scalesOf(email, query.get("password"));
                if (!name.matches("[\\p{L}\\p{Nd}_]+")) {
                    throw new Refusal("InvalidNameException", name);
                }
                if (pins.containsKey(name)) {
                    throw new Refusal("ScaleAlreadyExistsException", name);
                }
                String pin = String.format("%04d", random.nextInt(10000));
                pins.put(name, pin);
                own.add(name);
                records.put(name, new ArrayList<>());
                return pin;
            case "name,pin,event":
                history(name, query.get("pin")).add(++lastId + " " + LocalDateTime.now().withNano(0) + " " + query.get("event"));
                return "";
            case "name,pin,size,page":
                List<String> history = history(name, query.get("pin"));
                int size = Integer.parseInt(query.get("size"));
                int from = Math.min(history.size(), size * Integer.parseInt(query.get("page")));
                return String.join("\n", history.subList(from, Math.min(history.size(), from + size)));
        }
        throw new Refusal("HostingException", "unknown request");
    }

    private List<String> scalesOf(String email, String password) throws Refusal {
        if (!passwords.containsKey(email)) {
            throw new Refusal("EmailNotExistsException", email);
        }
        if (!passwords.get(email).equals(password)) {
            throw new Refusal("WrongPasswordException", email, password);
        }
        return scalesOf.get(email);
    }

    private List<String> history(String name, String pin) throws Refusal {
        if (!pins.containsKey(name)) {
            throw new Refusal("ScaleNotExistsException", name);
        }
        if (!pins.get(name).equals(pin)) {
            throw new Refusal("WrongPINException", name, pin);
        }
        return records.get(name);
    }
}
