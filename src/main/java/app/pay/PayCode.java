/*
 * Status codes given to result callbacks. UserPay.reportError uses the same values, -1 and -2, as
 * literals.
 */
package app.pay;

public class PayCode {

    /**
     * 成功
     */
    public static final int SUCCESS = 0;

    /**
     * 失败
     */
    public static final int FAILURE = -1;

    /**
     * 当前网络不可用
     */
    public static final int NETWORK_ERROR = -2;

}
