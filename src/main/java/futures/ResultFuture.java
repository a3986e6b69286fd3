/*
 * A plain CompletableFuture of Object with no added behavior.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public class ResultFuture extends CompletableFuture<Object> {
}
