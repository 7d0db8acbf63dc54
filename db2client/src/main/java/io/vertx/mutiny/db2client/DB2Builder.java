/*
 * Exposes the core DB2 builder through the Mutiny API. The static `pool` and `client` methods
 * forward to the matching core static factories and wrap what comes back as a Mutiny `Pool`,
 * `SqlClient` or `ClientBuilder`. Where a `Consumer` is given, it is turned into a core `Handler`
 * whose core builder argument is rewrapped as a Mutiny `ClientBuilder` before the consumer sees
 * it. An instance holds one core builder, and its equality, hash and string form all come from
 * that delegate.
 */
package io.vertx.mutiny.db2client;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.MutinyHelper;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Handler;
import io.vertx.mutiny.sqlclient.ClientBuilder;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.mutiny.sqlclient.SqlClient;

import java.util.function.Consumer;

/**
 * A builder for DB2 pool or client setup and creation.
 */
@MutinyGen(io.vertx.db2client.DB2Builder.class)
public class DB2Builder implements MutinyDelegate {

  /**
   * Pairs a wrap function (cast to the core builder, then wrap) with an unwrap function, so
   * generic Mutiny code can move values between the two layers.
   */
  public static final TypeArg<DB2Builder> __TYPE_ARG = new TypeArg<>(
    obj -> new DB2Builder((io.vertx.db2client.DB2Builder) obj),
    DB2Builder::getDelegate
  );

  private final io.vertx.db2client.DB2Builder delegate;
  

  public DB2Builder(io.vertx.db2client.DB2Builder delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so `getDelegate` returns null for an instance built this way.
   */
  DB2Builder() {
    this.delegate = null;
  }

  /**
   * The cast throws `ClassCastException` when the argument is not a core `DB2Builder`.
   */
  public DB2Builder(Object delegate) {
    this.delegate = (io.vertx.db2client.DB2Builder)delegate;
  }

  public io.vertx.db2client.DB2Builder getDelegate() {
    return delegate;
  }


  /**
   * Like {@link #pool} but for pooling clients with options set.
   */
  public static Pool pool(Consumer<ClientBuilder<Pool>> block) { 
    // The inner call adapts the `Consumer` to a core `Handler`. The outer call maps each core
    // builder event to a Mutiny `ClientBuilder` typed with `Pool.__TYPE_ARG` before the consumer
    // receives it.
    Handler<io.vertx.sqlclient.ClientBuilder<io.vertx.sqlclient.Pool>> _block = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(block), event -> ClientBuilder.newInstance(event, Pool.__TYPE_ARG));
    io.vertx.sqlclient.Pool _res = io.vertx.db2client.DB2Builder.pool(_block);
    // Wraps the result with `new`, so no null check is made here, unlike in `newInstance`.
    return new Pool(_res);
  }

  /**
   * Like {@link #client} but for pooling clients.
   */
  public static ClientBuilder<Pool> pool() { 
    io.vertx.sqlclient.ClientBuilder<io.vertx.sqlclient.Pool> _res = io.vertx.db2client.DB2Builder.pool();
    return ClientBuilder.newInstance(_res);
  }

  /**
   * Like {@link #pool} but for non-pooling clients with options set.
   */
  public static SqlClient client(Consumer<ClientBuilder<SqlClient>> handler) { 
    // Same adaptation as in `pool(Consumer)`, typed with `SqlClient.__TYPE_ARG`.
    Handler<io.vertx.sqlclient.ClientBuilder<io.vertx.sqlclient.SqlClient>> _handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> ClientBuilder.newInstance(event, SqlClient.__TYPE_ARG));
    io.vertx.sqlclient.SqlClient _res = io.vertx.db2client.DB2Builder.client(_handler);
    return new SqlClient(_res);
  }

  /**
   * Like {@link #pool} but for non-pooling clients.
   */
  public static ClientBuilder<SqlClient> client() { 
    io.vertx.sqlclient.ClientBuilder<io.vertx.sqlclient.SqlClient> _res = io.vertx.db2client.DB2Builder.client();
    return ClientBuilder.newInstance(_res);
  }

  public static DB2Builder newInstance(io.vertx.db2client.DB2Builder delegate) {
    // A null core builder yields null, not a wrapper around null.
    return delegate != null ? new DB2Builder(delegate) : null;
  }
  @Override
  public int hashCode() {
    return getDelegate().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    } else {
      DB2Builder that = (DB2Builder) obj;
      // Two wrappers are equal exactly when their delegates are equal. The class is compared
      // exactly, so an instance of a subclass is never equal to one of this class.
      return this.getDelegate().equals(that.getDelegate());
    }
  }

  @Override
  public String toString() {
    return this.getDelegate().toString();
  }
}
