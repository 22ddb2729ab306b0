package app.dogo.com.dogo_android.util;

/**
 * Exception thrown in order to break a task chain, carrying an error code.
 */
public class ExceptionForTaskChain extends Exception {

    private final int errorCodeNumber;

    public ExceptionForTaskChain(int errorCodeNumber) {
        this.errorCodeNumber = errorCodeNumber;
    }


    @Override
    public String getMessage() {
        // No message is ever set, so this reads like "null error code : 5".
        return super.getMessage() + " error code : " + errorCodeNumber;
    }
    public int getErrorCodeNumber() {
        return errorCodeNumber;
    }
}
