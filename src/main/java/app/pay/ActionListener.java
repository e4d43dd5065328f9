/*
 * Two-way result callback that carries no data: one method for success and one for failure.
 */
package app.pay;

public interface ActionListener {

    void onSuccess();

    void onFailure();

}
