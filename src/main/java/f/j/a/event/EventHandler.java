package f.j.a.event;

/**
 * 事件处理器
 */
public interface EventHandler {
    /**
     * 处理事件
     * @param type 事件类型
     * @param data 附加数据
     */
    void onEvent(Class type, Object data);
}
