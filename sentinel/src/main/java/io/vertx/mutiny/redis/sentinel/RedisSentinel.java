/*
 * Adapts a callback-based Redis Sentinel client to Mutiny by holding one delegate and forwarding
 * every call to it. Each command comes in three layers. A private double-underscore method hands a
 * completion handler to the delegate. A public method wraps that step in a Uni through
 * AsyncResultUni. An AndAwait variant blocks on that Uni. Static factories build the delegate and
 * wrap it through newInstance, and __TYPE_ARG lets generic code convert between the wrapper and
 * the delegate type in both directions.
 */
package io.vertx.mutiny.redis.sentinel;

import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.AsyncResult;
import io.vertx.core.Handler;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.mutiny.core.Vertx;

@MutinyGen(io.vertx.redis.sentinel.RedisSentinel.class)
public class RedisSentinel {

        /**
         * The first function casts a raw object to the delegate type and wraps it; the second
         * unwraps through getDelegate, so a value can round-trip between the two types.
         */
        public static final TypeArg<RedisSentinel> __TYPE_ARG = new TypeArg<>(
    obj -> new RedisSentinel((io.vertx.redis.sentinel.RedisSentinel) obj),
    RedisSentinel::getDelegate
  );

  private final io.vertx.redis.sentinel.RedisSentinel delegate;
  
  public RedisSentinel(io.vertx.redis.sentinel.RedisSentinel delegate) {
    this.delegate = delegate;
  }

  RedisSentinel() {
    this.delegate = null;
  }

  public io.vertx.redis.sentinel.RedisSentinel getDelegate() {
    return delegate;
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  /**
   * Equality and hashing both go by the delegate, so two separate wrappers around the same
   * delegate compare equal and share a hash code.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact class comparison rejects subclasses as well as unrelated types.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    RedisSentinel that = (RedisSentinel) o;
    return delegate.equals( that.delegate );
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }


  public static RedisSentinel create(Vertx vertx) {
    // Unwraps the Mutiny Vertx to the core Vertx that the delegate factory expects, then wraps the
    // result; newInstance turns a null result into null.
    RedisSentinel ret = RedisSentinel.newInstance((io.vertx.redis.sentinel.RedisSentinel)io.vertx.redis.sentinel.RedisSentinel.create((io.vertx.core.Vertx) vertx.getDelegate()));
    return ret;
  }

  public static RedisSentinel create(Vertx vertx, JsonObject config) {
    // Works like the one-argument form, passing config to the delegate factory unchanged.
    RedisSentinel ret = RedisSentinel.newInstance((io.vertx.redis.sentinel.RedisSentinel)io.vertx.redis.sentinel.RedisSentinel.create((io.vertx.core.Vertx) vertx.getDelegate(), (io.vertx.core.json.JsonObject) config));
    return ret;
  }

  private void __close(Handler<AsyncResult<Void>> handler) {
    delegate.close(handler);
  }

  public Uni<Void> close() {
    // AsyncResultUni supplies a handler that completes the Uni with the delegate's success value
    // or fails it with the reported cause; the delegate call happens once the Uni is subscribed.
    return AsyncResultUni.toUni(handler -> __close(handler));
  }

    public Void closeAndAwait() {
    // Subscribes and blocks the calling thread with no timeout until closing finishes; a failure
    // surfaces as a thrown exception rather than a return value.
    return close().await().indefinitely();
  }

  private RedisSentinel __masters(Handler<AsyncResult<JsonArray>> handler) {
    delegate.masters(handler);
    // Returning this serves chaining only; masters ignores it, and the result travels solely
    // through the handler.
    return this;  }

  public Uni<JsonArray> masters() {
    return AsyncResultUni.toUni(handler -> __masters(handler));
  }

    public JsonArray mastersAndAwait() {
    return masters().await().indefinitely();
  }

  private RedisSentinel __master(String name, Handler<AsyncResult<JsonArray>> handler) {
    delegate.master(name, handler);
    return this;  }

  /**
   * The name is forwarded unchanged; the reply comes back as a JsonArray, as it does for slaves,
   * sentinels and getMasterAddrByName.
   */
  public Uni<JsonArray> master(String name) {
    return AsyncResultUni.toUni(handler -> __master(name, handler));
  }

    public JsonArray masterAndAwait(String name) {
    return master(name).await().indefinitely();
  }

  private RedisSentinel __slaves(String name, Handler<AsyncResult<JsonArray>> handler) {
    delegate.slaves(name, handler);
    return this;  }

  public Uni<JsonArray> slaves(String name) {
    return AsyncResultUni.toUni(handler -> __slaves(name, handler));
  }

    public JsonArray slavesAndAwait(String name) {
    return slaves(name).await().indefinitely();
  }

  private RedisSentinel __sentinels(String name, Handler<AsyncResult<JsonArray>> handler) {
    delegate.sentinels(name, handler);
    return this;  }

  public Uni<JsonArray> sentinels(String name) {
    return AsyncResultUni.toUni(handler -> __sentinels(name, handler));
  }

    public JsonArray sentinelsAndAwait(String name) {
    return sentinels(name).await().indefinitely();
  }

  private RedisSentinel __getMasterAddrByName(String name, Handler<AsyncResult<JsonArray>> handler) {
    delegate.getMasterAddrByName(name, handler);
    return this;  }

  public Uni<JsonArray> getMasterAddrByName(String name) {
    return AsyncResultUni.toUni(handler -> __getMasterAddrByName(name, handler));
  }

    public JsonArray getMasterAddrByNameAndAwait(String name) {
    return getMasterAddrByName(name).await().indefinitely();
  }

  private RedisSentinel __reset(String pattern, Handler<AsyncResult<Void>> handler) {
    delegate.reset(pattern, handler);
    return this;  }

  /**
   * The pattern goes to the delegate as given; success completes the Uni with a null Void.
   */
  public Uni<Void> reset(String pattern) {
    return AsyncResultUni.toUni(handler -> __reset(pattern, handler));
  }

    public Void resetAndAwait(String pattern) {
    return reset(pattern).await().indefinitely();
  }

  private RedisSentinel __failover(String name, Handler<AsyncResult<String>> handler) {
    delegate.failover(name, handler);
    return this;  }

  /**
   * Unlike the array-returning queries, the delegate reports this outcome as a single String, as
   * ckquorum also does.
   */
  public Uni<String> failover(String name) {
    return AsyncResultUni.toUni(handler -> __failover(name, handler));
  }

    public String failoverAndAwait(String name) {
    return failover(name).await().indefinitely();
  }

  private RedisSentinel __ckquorum(String name, Handler<AsyncResult<String>> handler) {
    delegate.ckquorum(name, handler);
    return this;  }

  public Uni<String> ckquorum(String name) {
    return AsyncResultUni.toUni(handler -> __ckquorum(name, handler));
  }

    public String ckquorumAndAwait(String name) {
    return ckquorum(name).await().indefinitely();
  }

  private RedisSentinel __flushConfig(Handler<AsyncResult<Void>> handler) {
    delegate.flushConfig(handler);
    return this;  }

  public Uni<Void> flushConfig() {
    return AsyncResultUni.toUni(handler -> __flushConfig(handler));
  }

    public Void flushConfigAndAwait() {
    return flushConfig().await().indefinitely();
  }

  /**
   * A null argument yields null, not a wrapper around null. Any other argument gets a fresh
   * wrapper, so two calls with the same delegate give distinct objects that are still equal.
   */
  public static RedisSentinel newInstance(io.vertx.redis.sentinel.RedisSentinel arg) {
    return arg != null ? new RedisSentinel(arg) : null;
  }

}
