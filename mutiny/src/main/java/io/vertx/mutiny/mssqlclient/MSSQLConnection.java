/*
 * Wraps a Vert.x MSSQL connection for Mutiny callers. Each async operation comes in three forms.
 * The Uni form builds a Uni lazily from a Supplier of the core Future. The AndAwait form blocks
 * the calling thread until that Uni completes. The AndForget form subscribes and drops the result.
 * The core connection is held both here and in the SqlConnection superclass through
 * super(delegate), so inherited and overridden methods act on one connection.
 */
package io.vertx.mutiny.mssqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.mssqlclient.MSSQLConnectOptions;
import io.vertx.mssqlclient.MSSQLInfo;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.sqlclient.PreparedStatement;
import io.vertx.mutiny.sqlclient.SqlConnection;
import io.vertx.mutiny.sqlclient.Transaction;
import io.vertx.sqlclient.PrepareOptions;

import java.util.function.Consumer;
import java.util.function.Supplier;

 /**
 * A {@link io.vertx.sqlclient.SqlConnection} specialized for the MSSQL database.
 */
@MutinyGen(io.vertx.mssqlclient.MSSQLConnection.class)
public class MSSQLConnection extends SqlConnection  implements MutinyDelegate {
    /**
     * Converts between the core connection and this wrapper: the first lambda casts and wraps, and
     * the second unwraps through getDelegate.
     */
    public static final TypeArg<MSSQLConnection> __TYPE_ARG = new TypeArg<>(obj -> new MSSQLConnection((io.vertx.mssqlclient.MSSQLConnection)obj), MSSQLConnection::getDelegate);

        /**
         * The same object handed to super, kept with the narrower MSSQL type so getDelegate can
         * return it without a cast.
         */
        private final io.vertx.mssqlclient.MSSQLConnection delegate;

    public MSSQLConnection(io.vertx.mssqlclient.MSSQLConnection delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    /**
     * Leaves both this field and the superclass delegate null, so any forwarding call on such an
     * instance throws NullPointerException.
     */
    MSSQLConnection() {
        super(null);
        this.delegate = null;
    }

    @Override
    public io.vertx.mssqlclient.MSSQLConnection getDelegate() {
        return delegate;
    }

    /**
     * The cast happens before super runs, so a non-MSSQL argument throws ClassCastException at
     * construction.
     */
    public MSSQLConnection(Object delegate) {
        super((io.vertx.mssqlclient.MSSQLConnection) delegate);
        this.delegate = (io.vertx.mssqlclient.MSSQLConnection) delegate;
    }

    @CheckReturnValue
    public static Uni<MSSQLConnection> connect(Vertx vertx, MSSQLConnectOptions connectOptions) {
        io.vertx.core.Vertx _vertx = vertx.getDelegate();
        // The Supplier defers the core connect call until the Uni is subscribed, so building the
        // Uni alone opens no connection.
        java.util.function.Supplier<Future<io.vertx.mssqlclient.MSSQLConnection>> _res = () -> io.vertx.mssqlclient.MSSQLConnection.connect(_vertx, connectOptions);
        // Wraps the core connection on success; newInstance keeps a null result as null.
        return AsyncResultUni.fromFuture(_res).map(el -> MSSQLConnection.newInstance(el));
    }

    public static MSSQLConnection connectAndAwait(Vertx vertx, MSSQLConnectOptions connectOptions) {
        Uni<MSSQLConnection> _res = MSSQLConnection.connect(vertx, connectOptions);
        // await().indefinitely() blocks the calling thread with no timeout, and a failed connect
        // surfaces here as an exception rather than as a value.
        return _res.await().indefinitely();
    }

    public static void connectAndForget(Vertx vertx, MSSQLConnectOptions connectOptions) {
        Uni<MSSQLConnection> _res = MSSQLConnection.connect(vertx, connectOptions);
        // Subscribing with an empty item callback starts the connect, but the resulting connection
        // is not handed back to the caller.
        _res.subscribe().with(ignored -> {});
    }

    @CheckReturnValue
    public static Uni<MSSQLConnection> connect(Vertx vertx, String connectionUri) {
        io.vertx.core.Vertx _vertx = vertx.getDelegate();
        // Same lazy path as the options overload, with the connection settings taken from the URI
        // string.
        java.util.function.Supplier<Future<io.vertx.mssqlclient.MSSQLConnection>> _res = () -> io.vertx.mssqlclient.MSSQLConnection.connect(_vertx, connectionUri);
        return AsyncResultUni.fromFuture(_res).map(el -> MSSQLConnection.newInstance(el));
    }

    public static MSSQLConnection connectAndAwait(Vertx vertx, String connectionUri) {
        Uni<MSSQLConnection> _res = MSSQLConnection.connect(vertx, connectionUri);
        return _res.await().indefinitely();
    }

    public static void connectAndForget(Vertx vertx, String connectionUri) {
        Uni<MSSQLConnection> _res = MSSQLConnection.connect(vertx, connectionUri);
        _res.subscribe().with(ignored -> {});
    }

    @Override
    @CheckReturnValue
    public Uni<Void> close() {
        // Nothing is closed until the Uni is subscribed; closeAndAwait and closeAndForget are the
        // forms that subscribe.
        java.util.function.Supplier<Future<Void>> _res = () -> this.getDelegate().close();
        return AsyncResultUni.fromFuture(_res);
    }

    @Override
    public void closeAndAwait() {
        Uni<Void> _res = this.close();
        _res.await().indefinitely();
    }

    @Override
    public MSSQLConnection closeAndForget() {
        Uni<Void> _res = this.close();
        _res.subscribe().with(ignored -> {});
        // Returns this as soon as the close is started, before the close has finished.
        return this;
    }

    @Override
    @CheckReturnValue
    public Uni<PreparedStatement> prepare(String sql) {
        // The statement is prepared only on subscription and comes back wrapped as a Mutiny
        // PreparedStatement.
        java.util.function.Supplier<Future<io.vertx.sqlclient.PreparedStatement>> _res = () -> this.getDelegate().prepare(sql);
        return AsyncResultUni.fromFuture(_res).map(el -> PreparedStatement.newInstance(el));
    }

    @Override
    public PreparedStatement prepareAndAwait(String sql) {
        Uni<PreparedStatement> _res = this.prepare(sql);
        return _res.await().indefinitely();
    }

    @Override
    public MSSQLConnection prepareAndForget(String sql) {
        Uni<PreparedStatement> _res = this.prepare(sql);
        _res.subscribe().with(ignored -> {});
        // Returns the connection rather than the statement, so the prepared statement is not
        // reachable from this call.
        return this;
    }

    @Override
    @CheckReturnValue
    public Uni<Transaction> begin() {
        java.util.function.Supplier<Future<io.vertx.sqlclient.Transaction>> _res = () -> this.getDelegate().begin();
        // The core begin runs only on subscription, and the core transaction is wrapped through
        // Transaction.newInstance.
        return AsyncResultUni.fromFuture(_res).map(el -> Transaction.newInstance(el));
    }

    @Override
    public Transaction beginAndAwait() {
        Uni<Transaction> _res = this.begin();
        return _res.await().indefinitely();
    }

    @Override
    public MSSQLConnection beginAndForget() {
        Uni<Transaction> _res = this.begin();
        _res.subscribe().with(ignored -> {});
        // Only this connection is returned; the Transaction from begin is not handed back to the
        // caller.
        return this;
    }

    @Override
    @CheckReturnValue
    public Uni<PreparedStatement> prepare(String sql, PrepareOptions options) {
        java.util.function.Supplier<Future<io.vertx.sqlclient.PreparedStatement>> _res = () -> this.getDelegate().prepare(sql, options);
        return AsyncResultUni.fromFuture(_res).map(el -> PreparedStatement.newInstance(el));
    }

    @Override
    public PreparedStatement prepareAndAwait(String sql, PrepareOptions options) {
        Uni<PreparedStatement> _res = this.prepare(sql, options);
        return _res.await().indefinitely();
    }

    @Override
    public MSSQLConnection prepareAndForget(String sql, PrepareOptions options) {
        Uni<PreparedStatement> _res = this.prepare(sql, options);
        _res.subscribe().with(ignored -> {});
        return this;
    }

    @Override
    public MSSQLConnection exceptionHandler(Consumer<Throwable> handler) {
        // Adapts the Consumer to a Vert.x Handler so that connection errors reach the caller's
        // Consumer.
        Handler< java.lang.Throwable> _handler = new DelegatingConsumerHandler<>(handler);
        this.getDelegate().exceptionHandler(_handler);
        return this;
    }

    @Override
    public MSSQLConnection closeHandler(Runnable handler) {
        // The Void close event is ignored, and the Runnable is run with no argument when the
        // connection closes.
        Handler< java.lang.Void> _handler = ignored -> handler.run();
        this.getDelegate().closeHandler(_handler);
        return this;
    }

    /**
     * Provide an handler for receiving info messages.
     * <p>
     * The <code>handle</code> method will be called with event info messages as they arrive.
     * @return a reference to this, so the API can be used fluently
     */
    public MSSQLConnection infoHandler(Consumer<MSSQLInfo> handler) { 
        // Adapts the Consumer so that each MSSQLInfo message from the server is passed to it.
        Handler<MSSQLInfo> _handler = new DelegatingConsumerHandler<>(handler);
        this.getDelegate().infoHandler(_handler);
        return this;
    }


    /**
     * Unwraps the generic connection, lets the core cast convert it, and wraps the result;
     * sqlConnection must be non-null because getDelegate is called on it.
     */
    public static MSSQLConnection cast(SqlConnection sqlConnection) { 
        io.vertx.sqlclient.SqlConnection _sqlConnection = sqlConnection.getDelegate();
        io.vertx.mssqlclient.MSSQLConnection _res = io.vertx.mssqlclient.MSSQLConnection.cast(_sqlConnection);
        return new MSSQLConnection(_res);
    }


    public static MSSQLConnection newInstance(io.vertx.mssqlclient.MSSQLConnection arg) {
        return arg != null ? new MSSQLConnection(arg) : null;
    }

    @Override
    public int hashCode() {
        // Hashing, equality and toString use only the core connection, so two wrappers around one
        // connection are equal.
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MSSQLConnection that = (MSSQLConnection) o;
        return delegate.equals(that.getDelegate());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
