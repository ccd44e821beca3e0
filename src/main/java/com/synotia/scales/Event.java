package com.synotia.scales;

/**
 * Отвечает за событие в истории весов.
 * Состоит из даты, типа и описания.
 */
public class Event {
    private final String date, type, description;

    @Override
    public String toString() {
        return date + " " + type + " " + description;
    }

    /**
     * Создает событие.
     * @param date дата и время события.
     * @param type тип события.
     * @param description описание события.
     */
    public Event(String date, String type, String description) {
        this.date = date.replace(' ', '_');
        this.type = type.replace(' ', '_');
        this.description = description;
    }

    /**
     * Создает объект из его строкового описания.
     * @param event описание события в том же формате, в котором оно возвращается с сервера.
     */
    public Event(String event) {
        this.date = event.substring(0, event.indexOf(' '));
        event = event.substring(event.indexOf(' ')+1);
        this.type = event.substring(0, event.indexOf(' '));
        event = event.substring(event.indexOf(' ')+1);
        this.description = event;
    }

    /**
     * @return Дата и время события.
     */
    public String getDate() {
        return date;
    }
    /**
     * @return Тип события.
     */
    public String getType() {
        return type;
    }
    /**
     * @return Описание события.
     */
    public String getDescription() {
        return description;
    }
}
