/*
 * Wraps a Kafka administration object from the callback-based Vert.x API so its operations can be
 * used through Mutiny. Each operation comes in three layers: a private double-underscore method
 * that hands a completion handler to the wrapped object, a public method that turns that handler
 * into a Uni, and an AndAwait method that blocks on that Uni. The static create methods unwrap the
 * Mutiny Vertx, call the wrapped type's factory, and wrap the result with newInstance. Identity
 * methods forward to the wrapped object.
 */
package io.vertx.mutiny.kafka.admin;

import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.AsyncResult;
import io.vertx.core.Handler;
import io.vertx.mutiny.core.Vertx;

/**
 *  A convenience Vert.x Kafka utility class for administration tasks.
 */
@MutinyGen(io.vertx.kafka.admin.AdminUtils.class)
public class AdminUtils  {


  /**
   * Converts between this wrapper and the wrapped type in both directions; the cast means an
   * object of any other type causes a ClassCastException.
   */
  public static final TypeArg<AdminUtils> __TYPE_ARG = new TypeArg<>(    obj -> new AdminUtils((io.vertx.kafka.admin.AdminUtils)obj),
    AdminUtils::getDelegate
  );

  /**
   * Receives every call this wrapper makes; it is final, so a wrapper stays bound to one instance.
   */
  private final io.vertx.kafka.admin.AdminUtils delegate;
  

  public AdminUtils(io.vertx.kafka.admin.AdminUtils delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the wrapped object null, so only the methods that do not touch it can be called on an
   * instance built this way.
   */
  AdminUtils() {
    this.delegate = null;
  }

  public io.vertx.kafka.admin.AdminUtils getDelegate() {
    return delegate;
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Equality follows the wrapped objects, so two wrappers around equal instances are equal,
    // while the exact class check excludes subclasses.
    if (this == o) { return true; }
    if (o == null || getClass() != o.getClass()) { return false; }

    AdminUtils that = (AdminUtils) o;
    return delegate.equals(that.delegate);
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Deprecated
  public static AdminUtils create(Vertx vertx, String zookeeperHosts) { 
    // The Mutiny Vertx is unwrapped to the core Vertx that the wrapped factory expects; all three
    // create overloads repeat this step.
    AdminUtils ret = AdminUtils.newInstance(io.vertx.kafka.admin.AdminUtils.create((io.vertx.core.Vertx)vertx.getDelegate(), zookeeperHosts));
    return ret;
  }

  @Deprecated
  public static AdminUtils create(Vertx vertx, String zookeeperHosts, boolean autoClose) { 
    AdminUtils ret = AdminUtils.newInstance(io.vertx.kafka.admin.AdminUtils.create((io.vertx.core.Vertx)vertx.getDelegate(), zookeeperHosts, autoClose));
    return ret;
  }

  @Deprecated
  public static AdminUtils create(Vertx vertx, String zookeeperHosts, int connectionTimeoutMs, boolean isSecure, boolean autoClose) { 
    AdminUtils ret = AdminUtils.newInstance(io.vertx.kafka.admin.AdminUtils.create((io.vertx.core.Vertx)vertx.getDelegate(), zookeeperHosts, connectionTimeoutMs, isSecure, autoClose));
    return ret;
  }

  @Deprecated
  private void  __createTopic(String topicName, int partitionCount, int replicationFactor, Handler<AsyncResult<Void>> completionHandler) { 
    delegate.createTopic(topicName, partitionCount, replicationFactor, completionHandler);
  }

  @Deprecated
  public Uni<Void> createTopic(String topicName, int partitionCount, int replicationFactor) { 
    // The Uni is lazy: the delegate call runs only when the Uni is subscribed, and the handler's
    // success or failure completes or fails that subscription, so an unsubscribed Uni creates no
    // topic.
    return AsyncResultUni.toUni(handler -> __createTopic(topicName, partitionCount, replicationFactor, handler));
  }

  @Deprecated
  public Void createTopicAndAwait(String topicName, int partitionCount, int replicationFactor) { 
    // Blocks the calling thread with no timeout until the operation ends, and throws if it fails.
    // The double cast only satisfies the generic types; the value returned is always null.
    return (Void) (Object) createTopic(topicName, partitionCount, replicationFactor).await().indefinitely();
  }

  @Deprecated
  private void  __createTopic(String topicName, int partitionCount, int replicationFactor, java.util.Map<String, String> topicConfig, Handler<AsyncResult<Void>> completionHandler) { 
    delegate.createTopic(topicName, partitionCount, replicationFactor, topicConfig, completionHandler);
  }

  @Deprecated
  public Uni<Void> createTopic(String topicName, int partitionCount, int replicationFactor, java.util.Map<String, String> topicConfig) { 
    // Passes topicConfig to the wrapped object exactly as received; only the extra argument
    // separates this overload from the three-argument one.
    return AsyncResultUni.toUni(handler -> __createTopic(topicName, partitionCount, replicationFactor, topicConfig, handler));
  }

  @Deprecated
  public Void createTopicAndAwait(String topicName, int partitionCount, int replicationFactor, java.util.Map<String, String> topicConfig) { 
    return (Void) (Object) createTopic(topicName, partitionCount, replicationFactor, topicConfig).await().indefinitely();
  }

  @Deprecated
  private void  __deleteTopic(String topicName, Handler<AsyncResult<Void>> completionHandler) { 
    delegate.deleteTopic(topicName, completionHandler);
  }

  @Deprecated
  public Uni<Void> deleteTopic(String topicName) { 
    return AsyncResultUni.toUni(handler -> __deleteTopic(topicName, handler));
  }

  @Deprecated
  public Void deleteTopicAndAwait(String topicName) { 
    return (Void) (Object) deleteTopic(topicName).await().indefinitely();
  }

  @Deprecated
  private void  __topicExists(String topicName, Handler<AsyncResult<Boolean>> completionHandler) { 
    delegate.topicExists(topicName, completionHandler);
  }

  @Deprecated
  public Uni<Boolean> topicExists(String topicName) { 
    // The Uni emits the Boolean the wrapped object reports for the topic; as with the other
    // operations, nothing is sent until subscription.
    return AsyncResultUni.toUni(handler -> __topicExists(topicName, handler));
  }

  @Deprecated
  public Boolean topicExistsAndAwait(String topicName) { 
    return (Boolean) (Object) topicExists(topicName).await().indefinitely();
  }

  @Deprecated
  private void  __changeTopicConfig(String topicName, java.util.Map<String, String> topicConfig, Handler<AsyncResult<Void>> completionHandler) { 
    delegate.changeTopicConfig(topicName, topicConfig, completionHandler);
  }

  @Deprecated
  public Uni<Void> changeTopicConfig(String topicName, java.util.Map<String, String> topicConfig) { 
    return AsyncResultUni.toUni(handler -> __changeTopicConfig(topicName, topicConfig, handler));
  }

  @Deprecated
  public Void changeTopicConfigAndAwait(String topicName, java.util.Map<String, String> topicConfig) { 
    return (Void) (Object) changeTopicConfig(topicName, topicConfig).await().indefinitely();
  }

  @Deprecated
  private void  __close(Handler<AsyncResult<Void>> completionHandler) { 
    delegate.close(completionHandler);
  }

  @Deprecated
  public Uni<Void> close() { 
    // Closing also waits for subscription, so a close() result that is never subscribed leaves the
    // wrapped object open.
    return AsyncResultUni.toUni(handler -> __close(handler));
  }

  @Deprecated
  public Void closeAndAwait() { 
    return (Void) (Object) close().await().indefinitely();
  }


  /**
   * Returns null for a null argument instead of wrapping it, so each create method returns null
   * whenever the wrapped factory does.
   */
  public static AdminUtils newInstance(io.vertx.kafka.admin.AdminUtils arg) {
    return arg != null ? new AdminUtils(arg) : null;
  }
}
