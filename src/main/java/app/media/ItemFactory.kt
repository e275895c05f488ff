package app.media

/**
 * Фабрика для создания объектов из [Map].
 */
public interface ItemFactory<out T : PushMessage> {

    /**
     * Проверяет корректность входных данных.
     *
     * @param type тип сообщения
     *
     * @return true, если данные корректны; false, если нет
     */
    public fun isValid(type: String): Boolean

    /**
     * Создает объект на основе данных.
     *
     * @param data карта с данными для создания объекта
     *
     * @return экземпляр, созданный на основе данных
     */
    public fun create(data: Map<String, String>): T
}
