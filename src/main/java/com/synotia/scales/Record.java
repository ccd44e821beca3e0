/*
 * Parses one server line of the form "id date event" and passes the rest to Event's string
 * constructor, so "7 A B C D E" gives id 7, date "A", and an event with date "B", type "C" and
 * description "D E".
 */
package com.synotia.scales;

/**
 * Отвечает за запись весов.
 */
public class Record {
    private final int id;
    private final String date;
    private final Event event;

    Record(String record) {
        id = Integer.valueOf(record.substring(0, record.indexOf(' ')));
        record = record.substring(record.indexOf(' ')+1);
        date = record.substring(0, record.indexOf(' '));
        record = record.substring(record.indexOf(' ')+1);
        event = new Event(record);
    }

    /**
     * @return Идентификатор записи.
     */
    public int getId() { return id; }
    /**
     * @return Дата записи.
     */
    public String getDate() { return date; }
    /**
     * @return Событие, описывающее запись.
     */
    public Event getEvent() {
        return event;
    }
}
