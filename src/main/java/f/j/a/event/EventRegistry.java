package f.j.a.event;

/**
 * 事件注册
 */
public interface EventRegistry {
    /**
     * 注册
     * @param type 事件类型
     * @param handler 事件处理器
     */
    void register(Class type, EventHandler handler);

    /**
     * 注销
     * @param type 事件类型
     * @param handler 事件处理器
     */
    void unregister(Class type, EventHandler handler);

    /**
     * 发出事件
     * @param type 事件类型
     * @param data 附加数据
     */
    void post(Class type, Object data);
}
