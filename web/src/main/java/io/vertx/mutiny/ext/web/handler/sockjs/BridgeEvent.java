/*
 * Wraps a Vert.x SockJS bridge event for Mutiny callers, forwarding every call to the held
 * delegate. The outcome future is exposed three ways: as a lazy Uni, as a blocking call, or as a
 * fire-and-forget subscription. Equality, hashing and text all come from the delegate.
 */
package io.vertx.mutiny.ext.web.handler.sockjs;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.json.JsonObject;
import io.vertx.mutiny.ext.bridge.BaseBridgeEvent;

import java.util.function.Supplier;

/**
 * Represents an event that occurs on the event bus bridge.
 */
@MutinyGen(io.vertx.ext.web.handler.sockjs.BridgeEvent.class)
public class BridgeEvent extends BaseBridgeEvent implements MutinyDelegate {

  /**
   * Converts in both directions: a raw event is wrapped through the Object constructor, and a
   * wrapper is unwrapped through getDelegate.
   */
  public static final TypeArg<BridgeEvent> __TYPE_ARG = new TypeArg<>(
    obj -> new BridgeEvent((io.vertx.ext.web.handler.sockjs.BridgeEvent) obj),
    BridgeEvent::getDelegate
  );

  /**
   * The superclass gets the same object; this copy keeps the SockJS type so getDelegate needs no
   * cast.
   */
  private final io.vertx.ext.web.handler.sockjs.BridgeEvent delegate;
  
  public BridgeEvent(io.vertx.ext.web.handler.sockjs.BridgeEvent delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  BridgeEvent() {
    super(null);
    this.delegate = null;
  }

  /**
   * The cast runs before the superclass call, so a non-BridgeEvent argument throws
   * ClassCastException.
   */
  public BridgeEvent(Object delegate) {
    super((io.vertx.ext.web.handler.sockjs.BridgeEvent) delegate);
    this.delegate = (io.vertx.ext.web.handler.sockjs.BridgeEvent) delegate;
  }

  @Override
  public io.vertx.ext.web.handler.sockjs.BridgeEvent getDelegate() {
    return delegate;
  }

  /**
   * @return the outcome of handling this event
   */
  @CheckReturnValue
  public Uni<Boolean> future() {
    // The supplier defers the delegate call until subscription, and each new subscription calls
    // future() again.
    Supplier<Future<Boolean>> _res = () -> getDelegate().future();
    return AsyncResultUni.fromFuture(_res);
  }

  public Boolean futureAndAwait() {
    Uni<Boolean> _res = future();
    // Blocks the calling thread with no timeout, then returns the outcome or rethrows the failure.
    return _res.await().indefinitely();
  }

  public BridgeEvent futureAndForget() {
    future().subscribe().with(_res -> {});
    return this;
  }

  /**
   * Set the raw message on the event.<p>
   * This is useful for intercepting and modifying the raw message.
   * @param message the modified raw message
   * @return this event
   */
  public BridgeEvent setRawMessage(JsonObject message) {
    getDelegate().setRawMessage(message);
    return this;
  }

  /**
   * @return The SockJSSocket for this event.
   */
  public SockJSSocket socket() {
    io.vertx.ext.web.handler.sockjs.SockJSSocket _res = getDelegate().socket();
    // Each call builds a new SockJSSocket wrapper around the socket the delegate returns.
    return new SockJSSocket(_res);
  }


  public static BridgeEvent newInstance(io.vertx.ext.web.handler.sockjs.BridgeEvent arg) {
    return arg != null ? new BridgeEvent(arg) : null;
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // An exact class match is required, so a subclass wrapper never equals this one.
    if (o == null || getClass() != o.getClass()) return false;

    BridgeEvent that = (BridgeEvent)o;
    // Two wrappers around the same event compare equal, matching hashCode.
    return delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }
}
