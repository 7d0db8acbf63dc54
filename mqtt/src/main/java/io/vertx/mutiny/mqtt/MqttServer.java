/*
 * Wraps a Vert.x MQTT server so its asynchronous operations return Mutiny Uni values instead of
 * futures. Each wrapper holds one delegate, and every operation forwards to it. listen and close
 * each come in three forms: a lazy Uni, an AndAwait form that blocks until the Uni resolves, and
 * an AndForget form that subscribes with a no-op consumer and discards the outcome. Consumers
 * passed as handlers are adapted to Vert.x handlers, and incoming endpoints are wrapped before
 * delivery.
 */
package io.vertx.mutiny.mqtt;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.MutinyHelper;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.UniHelper;
import io.vertx.codegen.annotations.Fluent;
import io.vertx.mqtt.MqttServerOptions;
import io.vertx.mutiny.core.Vertx;

import java.util.function.Consumer;

/**
 * A MQTT server
 */
@MutinyGen(io.vertx.mqtt.MqttServer.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class MqttServer implements MutinyDelegate {

  // Pairs a function that wraps a raw object as a MqttServer with getDelegate for unwrapping, so
  // generic helpers can convert in both directions.
  public static final TypeArg<MqttServer> __TYPE_ARG = new TypeArg<>(    obj -> new MqttServer((io.vertx.mqtt.MqttServer)obj),
    MqttServer::getDelegate
  );

  private final io.vertx.mqtt.MqttServer delegate;
  
  public MqttServer(io.vertx.mqtt.MqttServer delegate) {
    this.delegate = delegate;
  }

  public MqttServer(Object delegate) {
    this.delegate = (io.vertx.mqtt.MqttServer)delegate;
  }

  // Package-private and leaves the delegate unset as null.
  MqttServer() {
    this.delegate = null;
  }

  public io.vertx.mqtt.MqttServer getDelegate() {
    return delegate;
  }

  public String toString() {
    return delegate.toString();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MqttServer that = (MqttServer) o;
    // Wrappers compare by delegate, so two distinct wrappers around the same server are equal;
    // hashCode follows the same rule.
    return delegate.equals(that.delegate);
  }
  
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  public static MqttServer create(Vertx vertx, MqttServerOptions options) { 
    return MqttServer.newInstance(io.vertx.mqtt.MqttServer.create(vertx.getDelegate(), options));
  }

  public static MqttServer create(Vertx vertx) { 
    return MqttServer.newInstance(io.vertx.mqtt.MqttServer.create(vertx.getDelegate()));
  }

  @CheckReturnValue
  public Uni<MqttServer> listen(int port, String host) { 
    // Nothing binds until the Uni is subscribed. The server delivered by the completed future is
    // rewrapped through newInstance, so the Uni yields a fresh wrapper that is equal to this one
    // rather than this object itself.
    return AsyncResultUni.toUni(listenHandler -> {delegate.listen(port, host).onComplete(MutinyHelper.convertHandler(listenHandler, listenHandler_ar -> listenHandler_ar.map(listenHandler_ar_u -> MqttServer.newInstance(listenHandler_ar_u))));});
  }

  public MqttServer listenAndAwait(int port, String host) {
    // Blocks the calling thread with no timeout until binding finishes; a bind failure surfaces as
    // an exception here.
    return listen(port, host).await().indefinitely();
  }
  
  @Fluent
  public MqttServer listenAndForget(int port, String host) {
    // Returns this at once, possibly before binding completes, and the no-op subscriber drops any
    // bind failure.
    listen(port, host).subscribe().with(UniHelper.NOOP);return this;
  }
  @CheckReturnValue
  public Uni<MqttServer> listen(int port) { 
    return AsyncResultUni.toUni(listenHandler -> {delegate.listen(port).onComplete(MutinyHelper.convertHandler(listenHandler, listenHandler_ar -> listenHandler_ar.map(listenHandler_ar_u -> MqttServer.newInstance(listenHandler_ar_u))));});
  }

  public MqttServer listenAndAwait(int port) {
    return listen(port).await().indefinitely();
  }
  
  @Fluent
  public MqttServer listenAndForget(int port) {
    listen(port).subscribe().with(UniHelper.NOOP);return this;
  }
  @CheckReturnValue
  public Uni<MqttServer> listen() { 
    return AsyncResultUni.toUni(listenHandler -> {delegate.listen().onComplete(MutinyHelper.convertHandler(listenHandler, listenHandler_ar -> listenHandler_ar.map(listenHandler_ar_u -> MqttServer.newInstance(listenHandler_ar_u))));});
  }

  public MqttServer listenAndAwait() {
    return listen().await().indefinitely();
  }
  
  @Fluent
  public MqttServer listenAndForget() {
    listen().subscribe().with(UniHelper.NOOP);return this;
  }


  /**
   * Sets the handler to be called when a remote MQTT client requests a MQTT connection with this server
   */
  public MqttServer endpointHandler(Consumer<MqttEndpoint> handler) { 
    // Each raw endpoint is wrapped as an MqttEndpoint before it reaches the consumer; returns this
    // for chaining.
    delegate.endpointHandler(MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttEndpoint.newInstance(event)));
    return this;
  }

  public MqttServer exceptionHandler(Consumer<Throwable> handler) { 
    delegate.exceptionHandler(MutinyHelper.convertConsumer(handler));
    return this;
  }

  public int actualPort() { 
    return delegate.actualPort();
  }

  @CheckReturnValue
  public Uni<Void> close() { 
    // The completion handler is passed through unchanged because a Void result needs no wrapping.
    return AsyncResultUni.toUni(completionHandler -> {delegate.close().onComplete(completionHandler);});
  }

  public Void closeAndAwait() {
    return close().await().indefinitely();
  }
  
  public void closeAndForget() {
    close().subscribe().with(UniHelper.NOOP);
  }


  public static MqttServer newInstance(io.vertx.mqtt.MqttServer arg) {
    // A null input yields null rather than a wrapper around nothing.
    return arg != null ? new MqttServer(arg) : null;
  }
}
