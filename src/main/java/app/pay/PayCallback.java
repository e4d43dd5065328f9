package app.pay;

public interface PayCallback {

    /**
     * 执行结果回调
     *
     * @param code 状态码
     * @param msg  执行结果
     */
    public void onResult(final int code, final String msg);
}
