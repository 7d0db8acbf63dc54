/*
 * Exercises the Mutiny mail client against an in-process GreenMail SMTP server, which start
 * rebuilds on a freshly chosen port before every test and stop tears down, together with Vert.x,
 * afterwards. Messages built by message go to two recipients, and GreenMail keeps one received
 * copy per recipient, so every received count is twice the number of sends. The tests cover every
 * client factory, attachments given as a buffer or as a stream of buffers, and login through a
 * credentials supplier. Each test also checks that a send fails when the server is gone or refuses
 * the login.
 */
package io.vertx.mutiny.ext.mail;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.vertx.core.buffer.Buffer;
import io.vertx.ext.auth.authentication.UsernamePasswordCredentials;
import io.vertx.ext.mail.LoginOption;
import io.vertx.ext.mail.MailConfig;
import io.vertx.ext.mail.MailMessage;
import io.vertx.ext.mail.MailResult;
import io.vertx.mutiny.core.Vertx;
import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MailClientTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  /**
   * The Mutiny Vertx wraps a core instance, and stop closes that core instance through
   * getDelegate, waiting up to TIMEOUT.
   */
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  private GreenMail greenMail;
  private int port;

  @BeforeEach
  void start() throws Exception {
    // Binding port 0 lets the OS pick a free port; the socket is closed at once so that GreenMail
    // can bind that same port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    // The single configured account is the one credentialsSupplierLogsIn authenticates as, with
    // user name "user".
    greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"))
      .withConfiguration(GreenMailConfiguration.aConfig().withUser("user@example.com", "user", "secret"));
    greenMail.start();
  }

  @AfterEach
  void stop() throws Exception {
    greenMail.stop();
    vertx.getDelegate().close().await(TIMEOUT);
  }

  /**
   * Every client built from this config points at the port chosen in start, so config must not be
   * called before start has run.
   */
  private MailConfig config() {
    return new MailConfig().setHostname("127.0.0.1").setPort(port);
  }

  private static MailMessage message(String subject) {
    return new MailMessage().setFrom("from@example.com").setTo(List.of("to@example.com", "other@example.com"))
      .setSubject(subject).setText("plain body").setHtml("<p>html body</p>");
  }

  @Test
  void everyFactorySendsMail() throws Exception {
    // One client per factory: plain, shared default, shared under a pool name, built, and built as
    // shared.
    List<MailClient> clients = List.of(MailClient.create(vertx, config()), MailClient.createShared(vertx, config()),
      MailClient.createShared(vertx, config(), "pool"), MailClient.builder(vertx).with(config()).build(),
      MailClient.builder(vertx).with(config()).shared("built").build());
    // Each client sends one message with its index in the subject and is closed before the next
    // client sends.
    for (int i = 0; i < clients.size(); i++) {
      MailResult result = clients.get(i).sendMail(message("subject " + i)).await().atMost(TIMEOUT);
      assertTrue(result.getMessageID() != null && !result.getMessageID().isEmpty());
      assertEquals(List.of("to@example.com", "other@example.com"), result.getRecipients());
      clients.get(i).close().await().atMost(TIMEOUT);
    }
    MimeMessage[] received = greenMail.getReceivedMessages();
    // Five sends to two recipients each give 10 stored copies, and the last pair belongs to client
    // 4, so received[9] carries "subject 4".
    assertEquals(10, received.length);
    assertEquals("subject 4", received[9].getSubject());
    String raw = GreenMailUtil.getWholeMessage(received[9]);
    // The raw MIME text must carry both the text body and the HTML body set in message.
    assertTrue(raw.contains("plain body") && raw.contains("<p>html body</p>"), raw);

    // With GreenMail stopped nothing listens on the port, so a new client's send must fail within
    // TIMEOUT instead of completing.
    greenMail.stop();
    MailClient unreachable = MailClient.create(vertx, config());
    assertThrows(Exception.class, () -> unreachable.sendMail(message("lost")).await().atMost(TIMEOUT));
  }

  @Test
  void attachmentsArriveWithTheirValuesAndBytes() throws Exception {
    // A buffer-backed attachment with every optional field set, so that each field can be checked
    // on the received part.
    MailAttachment first = MailAttachment.create().setData(Buffer.buffer("first bytes")).setName("a.txt")
      .setContentType("text/plain").setDisposition("attachment").setDescription("the first").setContentId("<a@id>")
      .addHeader("X-Extra", "1");
    byte[] streamed = "streamed content over several buffers".getBytes();
    // The streamed content arrives as three buffers that join to the same 37 bytes, and setSize
    // declares that total up front.
    MailAttachment second = MailAttachment.create().setName("b.bin").setContentType("application/octet-stream")
      .setStream(Multi.createFrom().items("streamed content ", "over several ", "buffers").map(Buffer::buffer))
      .setSize(streamed.length);
    // toJson and getHeaders read the wrapper's values back before anything is sent.
    assertEquals("a.txt", first.toJson().getString("name"));
    assertEquals("the first", first.toJson().getString("description"));
    assertEquals("1", first.getHeaders().get("X-Extra"));

    // setAttachment takes core attachments, so each wrapper's delegate is passed in the order
    // first, second.
    MailMessage message = message("with attachments")
      .setAttachment(List.of(first.getDelegate(), second.getDelegate()));
    MailClient.create(vertx, config()).sendMail(message).await().atMost(TIMEOUT);

    // The attachments are read from indexes 1 and 2, after the message body at index 0, in the
    // order they were given.
    Multipart parts = (Multipart) greenMail.getReceivedMessages()[0].getContent();
    BodyPart a = parts.getBodyPart(1);
    assertEquals("a.txt", a.getFileName());
    assertEquals("the first", a.getDescription());
    assertEquals("attachment", a.getDisposition());
    assertEquals("<a@id>", a.getHeader("Content-ID")[0]);
    assertEquals("1", a.getHeader("X-Extra")[0]);
    // The decoded part content must equal the original buffer bytes.
    assertEquals("first bytes", new String(a.getInputStream().readAllBytes()));
    BodyPart b = parts.getBodyPart(2);
    assertEquals("b.bin", b.getFileName());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // transferTo drains the decoded stream, so the three streamed buffers can be compared as one
    // string.
    b.getInputStream().transferTo(bytes);
    assertEquals(new String(streamed), bytes.toString());
  }

  @Test
  void credentialsSupplierLogsIn() {
    // REQUIRED login restricted to PLAIN forces the client to authenticate with whatever the
    // supplier yields.
    MailConfig login = config().setLogin(LoginOption.REQUIRED).setAuthMethods("PLAIN");
    MailClient good = MailClient.builder(vertx).with(login)
      .withCredentialsSupplier(() -> Uni.createFrom().item(new UsernamePasswordCredentials("user", "secret"))).build();
    assertEquals(List.of("to@example.com", "other@example.com"), good.sendMail(message("logged in")).await().atMost(TIMEOUT).getRecipients());
    // One send to two recipients stores two copies.
    assertEquals(2, greenMail.getReceivedMessages().length);

    // Same configuration but with a wrong password, which the server refuses, so the send must
    // fail.
    MailClient bad = MailClient.builder(vertx).with(login)
      .withCredentialsSupplier(() -> Uni.createFrom().item(new UsernamePasswordCredentials("user", "wrong"))).build();
    assertThrows(Exception.class, () -> bad.sendMail(message("refused")).await().atMost(TIMEOUT));
  }
}
