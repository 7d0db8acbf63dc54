/*
 * Wraps a Vert.x bridge event in a Mutiny-facing type that is itself a Promise of Boolean,
 * forwarding calls to the wrapped object. The event's future is exposed as a lazy Uni, and the
 * blocking and fire-and-forget variants are built on that Uni. Type and raw-message access pass
 * straight through, and equality, hash code and string form come from the wrapped event.
 */
package io.vertx.mutiny.ext.bridge;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.core.Promise;

@MutinyGen(io.vertx.ext.bridge.BaseBridgeEvent.class)
public class BaseBridgeEvent 
        extends Promise<Boolean>
        implements MutinyDelegate {

    /**
     * Converts between the wrapped and wrapper forms in both directions.
     */
    public static final TypeArg<BaseBridgeEvent> __TYPE_ARG = new TypeArg<>(
    obj -> new BaseBridgeEvent((io.vertx.ext.bridge.BaseBridgeEvent)obj),
    BaseBridgeEvent::getDelegate
    );

  private final io.vertx.ext.bridge.BaseBridgeEvent delegate;
  
  public BaseBridgeEvent(io.vertx.ext.bridge.BaseBridgeEvent delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  BaseBridgeEvent() {
    super(null);
    this.delegate = null;
  }

  /**
   * The cast throws ClassCastException if the argument is not a bridge event.
   */
  public BaseBridgeEvent(Object delegate) {
    super((io.vertx.ext.bridge.BaseBridgeEvent) delegate);
    this.delegate = (io.vertx.ext.bridge.BaseBridgeEvent) delegate;
  }

  @Override
  public io.vertx.ext.bridge.BaseBridgeEvent getDelegate() {
    return delegate;
  }

  @CheckReturnValue
  public Uni<java.lang.Boolean> future() {
    // Deferring the call means the delegate's future is fetched only on subscription, and again on
    // each new subscription.
    java.util.function.Supplier<io.vertx.core.Future<Boolean>> supplier = () -> getDelegate().future();
    return Uni.createFrom().completionStage(() -> supplier.get().toCompletionStage());
  }

  @Override
   public java.lang.Boolean futureAndAwait() {
    Uni<java.lang.Boolean> uni = future();
    // Blocks the calling thread with no timeout until the future completes, rethrowing any
    // failure.
    return uni.await().indefinitely();
  }

  @Override  public BaseBridgeEvent futureAndForget() {
    // The empty callback still subscribes, which triggers the future, but the result is discarded.
    future().subscribe().with(ignored -> { });
    return this;
  }

  public io.vertx.ext.bridge.BridgeEventType type() {
    return getDelegate().type();
  }

  public io.vertx.core.json.JsonObject getRawMessage() {
    return getDelegate().getRawMessage();
  }

  public BaseBridgeEvent setRawMessage(io.vertx.core.json.JsonObject message) {
    getDelegate().setRawMessage(message);
    return this;
  }


  public static BaseBridgeEvent newInstance(io.vertx.ext.bridge.BaseBridgeEvent arg) {
    // A null argument yields null instead of a wrapper around null.
    return arg != null ? new BaseBridgeEvent(arg) : null;
  }
  
  public int hashCode() {
    return delegate.hashCode();
  }
  
  public boolean equals(Object obj) {
   if (this == obj) return true;
   // Comparing exact classes means an instance of a subclass is never equal to an instance of this
   // class.
   if (obj == null || getClass() != obj.getClass()) return false;
    BaseBridgeEvent that = (BaseBridgeEvent) obj;
    return delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }

}
