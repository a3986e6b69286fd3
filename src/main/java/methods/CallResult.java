package methods;

/** A method call's reply, handed in by the caller. */
public interface CallResult {
    void success(Object result);

    /**
     * Unlike EventOutput.error, this also carries a details object.
     */
    void error(String code, String message, Object details);
}
