package com.synotia.scales;

import com.synotia.hosting.HostingException;

import java.io.IOException;

/**
 * Отвечает за весы.
 */
public class Scale {
    private final String name, pin;
    private final int size;
    private int page = 0;

    /**
     * Задает весы, настройки которых уже имеются на сервере.
     * По умолчанию размер страницы при загрузке записей будет равен 100.
     * @param name Название весов.
     * @param pin ПИН-код весов.
     */
    public Scale(String name, String pin) {
        this(name, pin, 100);
    }

    /**
     * Задает весы с указанным размером страницы.
     * @param name Название весов.
     * @param pin ПИН-код весов.
     * @param size Размер страницы при загрузке записей.
     */
    public Scale(String name, String pin, int size) {
        this.name = name;
        this.pin = pin;
        this.size = size;
    }

    /**
     * Добавляет запись в историю.
     * @param event Событие записи.
     */
    public void addEvent(Event event) throws IOException, ScaleNotExistsException, WrongPINException, HostingException {
        ScalesConnection.connect("name", name, "pin", pin, "event", event.toString());
    }
    /**
     * Возвращает следующие записи.
     * Запоминает номер текущей страницы.
     * @return Массив записей.
     */
    public Record[] getNextRecords() throws IOException, ScaleNotExistsException, WrongPINException, HostingException {
        String[] records = ScalesConnection.connect("name", name, "pin", pin, "size", ""+size, "page", ""+page);
        Record[] result = new Record[records.length];
        for(int i = 0; i<records.length; i++)
            result[i] = new Record(records[i]);
        ++page;
        return result;
    }
    /**
     * Возвращает события с весов.
     * @return Массив доступных событий.
     */
    public Event[] getNextEvents() throws IOException, ScaleNotExistsException, WrongPINException, HostingException {
        Record[] records = getNextRecords();
        Event[] result = new Event[records.length];
        for(int i = 0; i<result.length; i++)
            result[i] = records[i].getEvent();
        return result;
    }

    /**
     * @return Название весов.
     */
    public String getName() { return name; }
    /**
     * @return ПИН-код весов.
     */
    public String getPIN() { return pin; }
    /**
     * @return Размер страницы, используемый при загрузке.
     */
    public int getSize() { return size; }
    /**
     * @return Номер текущей страницы.
     */
    public int getPage() {
        return page;
    }
}
