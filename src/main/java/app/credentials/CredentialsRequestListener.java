/*
 * Callback that receives either a username and password pair or an error message.
 */
package app.credentials;

public interface CredentialsRequestListener {

    void onCredentialsRequestSuccess(String username, String password);

    void onCredentialsRequestFailed(String error);

}
