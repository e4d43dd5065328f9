package app.pay;

public interface PayResultListener {

    /**
     * 执行结果回调
     *
     * @param code   状态码
     * @param msg 执行结果
     */
    void onResult(int code, String msg);
}
