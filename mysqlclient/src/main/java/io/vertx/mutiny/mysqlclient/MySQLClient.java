/*
 * Wraps a core MySQL client so it can be used through the Mutiny API, with each instance holding
 * one delegate and forwarding hashing, equality and string form to it. Static members expose the
 * last-inserted-id property kind and a converter between wrapper and delegate.
 */
package io.vertx.mutiny.mysqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.sqlclient.PropertyKind;

/**
 * A MySQL client.
 */
@MutinyGen(io.vertx.mysqlclient.MySQLClient.class)
public class MySQLClient implements MutinyDelegate {

  /**
   * Re-wraps the core client's property kind so Mutiny results can look up the long inserted ID.
   */
  public static final PropertyKind<Long> LAST_INSERTED_ID = PropertyKind.newInstance(io.vertx.mysqlclient.MySQLClient.LAST_INSERTED_ID);

  /**
   * The lambda casts and wraps a raw object, and getDelegate unwraps it again.
   */
  public static final TypeArg<MySQLClient> __TYPE_ARG = new TypeArg<>(    obj -> new MySQLClient((io.vertx.mysqlclient.MySQLClient)obj),
    MySQLClient::getDelegate
  );

  private final io.vertx.mysqlclient.MySQLClient delegate;
  

  public MySQLClient(io.vertx.mysqlclient.MySQLClient delegate) {
    this.delegate = delegate;
  }

  // A reference to the underlying Java delegate
  @Override
  public io.vertx.mysqlclient.MySQLClient getDelegate() {
    return delegate;
  }

  MySQLClient() {
    this.delegate = null;
  }

  /**
   * The cast throws ClassCastException if the argument is not a core MySQL client.
   */
  public MySQLClient(Object delegate) {
    this.delegate = (io.vertx.mysqlclient.MySQLClient)delegate;
  }

  public static  MySQLClient newInstance(io.vertx.mysqlclient.MySQLClient arg) {
    // A null argument gives null rather than a wrapper around null.
    return arg != null ? new MySQLClient(arg) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so subclasses never compare equal; two wrappers around equal
    // delegates are equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MySQLClient that = (MySQLClient) o;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
