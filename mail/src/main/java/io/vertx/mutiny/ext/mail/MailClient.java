package io.vertx.mutiny.ext.mail;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.ext.mail.MailConfig;
import io.vertx.ext.mail.MailMessage;
import io.vertx.ext.mail.MailResult;
import io.vertx.mutiny.core.Vertx;

import java.util.function.Supplier;

/**
 * A client for sending mails to SMTP servers. 
 */
@MutinyGen(io.vertx.ext.mail.MailClient.class)
public class MailClient implements MutinyDelegate {

  private final io.vertx.ext.mail.MailClient delegate;
  
  public static final String DEFAULT_POOL_NAME = "DEFAULT_POOL";

  public static final TypeArg<MailClient> __TYPE_ARG = new TypeArg<>(    obj -> new MailClient((io.vertx.ext.mail.MailClient)obj),
    MailClient::getDelegate
  );

  public MailClient(io.vertx.ext.mail.MailClient delegate) {
    this.delegate = delegate;
  }

  MailClient() {
    this.delegate = null;
  }

  public MailClient(Object delegate) {
    this.delegate = (io.vertx.ext.mail.MailClient) delegate;
  }

  @Override
  public io.vertx.ext.mail.MailClient getDelegate() {
    return delegate;
  }

  /**
   * Send a mail <strong>message</strong> using a connection taken from the pool
   * @param email mail <strong>message</strong> to send
   * @return a Uni for handling the result of the operation
   */
  @CheckReturnValue
  public Uni<MailResult> sendMail(MailMessage email) { 
    // The delegate call sits in a supplier, so no mail is sent until the Uni is subscribed, and
    // every new subscription, such as a retry, sends the message again.
    Supplier<Future<MailResult>> ret = () -> this.delegate.sendMail(email);
    return Uni.createFrom().completionStage(() -> ret.get().toCompletionStage());
  }
  public MailResult sendMailAndAwait(MailMessage email) { 
      // Blocks the calling thread with no timeout until the server answers or the send fails; a
      // failure is rethrown here.
      return sendMail(email).await().indefinitely();
  }
  public MailClient sendMailAndForget(MailMessage email) { 
      // The result is discarded and only an item callback is given, so a failed send is never
      // reported to the caller; returns this for chaining.
      sendMail(email).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Close the client and release the associated resources
   * @return a Uni for handling the result of the operation that will be complete when connections are closed
   */
  @CheckReturnValue
  public Uni<Void> close() { 
    // Lazy like sendMail: connections are released only once the returned Uni is subscribed.
    Supplier<Future<Void>> ret = () -> this.delegate.close();
    return Uni.createFrom().completionStage(() -> ret.get().toCompletionStage());
  }
  public void closeAndAwait() { 
      // Blocks the calling thread with no timeout until the close completes.
      close().await().indefinitely();
  }
  public MailClient closeAndForget() { 
      close().subscribe().with(ignored -> {});
      return this;
  }


  public static MailClientBuilder builder(Vertx vertx) { 
    // The core builder needs the core Vertx, so the Mutiny Vertx is unwrapped first.
    io.vertx.ext.mail.MailClientBuilder ret = io.vertx.ext.mail.MailClient.builder(vertx.getDelegate());
    return new MailClientBuilder(ret);
  }

  /**
   * Create a mail client
   * @param vertx the vertx top object
   * @param config the mail configuration options
   * @return an instance of the client
   */
  public static MailClient create(Vertx vertx, MailConfig config) { 
    return new MailClient(io.vertx.ext.mail.MailClient.create(vertx.getDelegate(), config));
  }

  /**
   * Create a mail client with a pool name
   * @param vertx the vertx top object
   * @param config the mail configuration options
   * @param poolName the connection pool name
   * @return an instance of the client
   */
  public static MailClient createShared(Vertx vertx, MailConfig config, String poolName) { 
    // Clients created with the same poolName share one connection pool; closing one client is
    // requested through its own close().
    return new MailClient(io.vertx.ext.mail.MailClient.createShared(vertx.getDelegate(), config, poolName));
  }

  /**
   * Create a mail client with default instance name
   * @param vertx the vertx top object
   * @param config the mail configuration options
   * @return an instance of the client
   */
  public static MailClient createShared(Vertx vertx, MailConfig config) { 
    return new MailClient(io.vertx.ext.mail.MailClient.createShared(vertx.getDelegate(), config));
  }


  public static MailClient newInstance(io.vertx.ext.mail.MailClient arg) {
    return arg != null ? new MailClient(arg) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MailClient that = (MailClient) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
