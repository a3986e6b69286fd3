/*
 * Owns a ResultFuture and completes it with the value it is given.
 */
package futures;

public final class ResultCompleter {
    public final ResultFuture future = new ResultFuture();

    public void complete(Object v) {
        future.complete(v);
    }
}
