/*
 * Drives the User and Scale clients against an in-memory ScalesHost started once for the whole
 * class. Host state is shared by all tests, so each test registers its own email and scale names.
 */
package com.synotia.scales;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import scaleshost.ScalesHost;

public class ScalesTest {

    private static final ScalesHost host = new ScalesHost();

    private static HttpServer server;

    @BeforeClass
    public static void startHost() throws Exception {
        // Port 0 lets the system pick any free port, which is then read back from the server
        // address.
        server = host.start(0);
        // Pointing the standard HTTP proxy properties at the local server sends proxied HTTP
        // requests there, whatever host name the client addresses.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopHost() {
        server.stop(0);
    }

    /**
     * The host prints the generated password instead of mailing it, and getPassword reads it back
     * so the test can log in.
     */
    private static User registered(String email) throws Exception {
        User.register(email);
        return new User(email, host.getPassword(email));
    }

    @Test
    public void accountsAndScales() throws Exception {
        User user = registered("ann@example.com");
        // "bath_2" passes the host's name rule of letters, digits and underscores, while "living
        // room" fails it at the space.
        String first = user.createScale("kitchen"), second = user.createScale("bath_2");
        Scale[] scales = user.getScales();
        // The host keeps each user's scales in a list, so they come back in creation order with
        // their PINs.
        assertArrayEquals(new String[]{"kitchen " + first, "bath_2 " + second},
                Arrays.stream(scales).map(scale -> scale.getName() + " " + scale.getPIN()).toArray());

        assertThrows(EmailAlreadyExistsException.class, () -> User.register("ann@example.com"));
        assertThrows(WrongPasswordException.class, () -> new User("ann@example.com", "wrong").getScales());
        assertThrows(InvalidNameException.class, () -> user.createScale("living room"));
        assertThrows(ScaleAlreadyExistsException.class, () -> user.createScale("kitchen"));
    }

    @Test
    public void historyIsPaged() throws Exception {
        String pin = registered("bob@example.com").createScale("hall");
        Scale scale = new Scale("hall", pin);
        // The test expects the space in this date to come back as "2026-12-17_10:00", while the
        // space in the description survives.
        scale.addEvent(new Event("2026-12-17 10:00", "weight", "72.5 kg after breakfast"));
        scale.addEvent(new Event("2026-12-18", "weight", "72.1"));
        scale.addEvent(new Event("2026-12-19", "tare", "0"));

        // With a page size of 2, the three events split into pages of 2, 1 and 0.
        Scale paged = new Scale("hall", pin, 2);
        Event[] events = paged.getNextEvents();
        assertEquals(2, events.length);
        assertEquals("2026-12-17_10:00", events[0].getDate());
        assertEquals("weight", events[0].getType());
        assertEquals("72.5 kg after breakfast", events[0].getDescription());
        assertEquals("2026-12-18", events[1].getDate());
        // Paging continues across getNextEvents and getNextRecords, so this call returns the third
        // event.
        Record[] last = paged.getNextRecords();
        assertEquals(1, last.length);
        assertEquals("tare", last[0].getEvent().getType());
        assertEquals(0, paged.getNextEvents().length);

        assertThrows(WrongPINException.class, () -> new Scale("hall", "wrong").getNextEvents());
        assertThrows(ScaleNotExistsException.class, () -> new Scale("attic", pin).addEvent(new Event("d", "t", "x")));
    }
}
