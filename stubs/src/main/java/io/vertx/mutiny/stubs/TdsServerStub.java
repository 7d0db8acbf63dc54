/*
 * Stand-in for a Microsoft SQL Server (no such server, nor a package that speaks TDS as a server, can be had
 * here): a loopback TCP server that speaks just the part of TDS 7.4 that the tests' client sends. It answers
 * PRELOGIN (encryption not supported), checks LOGIN7's user and password (LOGINACK, one INFO message and DONE,
 * or an ERROR token), and answers the SQL batches BEGIN TRANSACTION, COMMIT and ROLLBACK with the transaction
 * ENVCHANGE tokens and USE with the database ENVCHANGE and an INFO message; any other batch gets a plain DONE.
 * It runs no SQL.
 */
package io.vertx.mutiny.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class TdsServerStub extends LoopbackServer {


  private static final int PRELOGIN = 0x12;
  private static final int LOGIN7 = 0x10;
  private static final int SQL_BATCH = 0x01;
  private static final int TABULAR_RESULT = 0x04;

  private final AtomicLong transactions = new AtomicLong();

  private TdsServerStub(String user, String password) throws IOException {
    super(user, password);
  }

  /**
   * Starts the stand-in on a free loopback port; it accepts {@code user} with {@code password} only.
   */
  public static TdsServerStub start(String user, String password) throws IOException {
    return new TdsServerStub(user, password);
  }

  @Override
  void serve(Socket socket) throws IOException {
    DataInputStream in = new DataInputStream(socket.getInputStream());
    OutputStream out = socket.getOutputStream();
    long descriptor = 0;
    while (true) {
      int type = -1;
      ByteArrayOutputStream message = new ByteArrayOutputStream();
      boolean last = false;
      while (!last) {
        byte[] header = new byte[8];
        in.readFully(header);
        type = header[0] & 0xFF;
        last = (header[1] & 0x01) != 0;
        byte[] payload = new byte[((header[2] & 0xFF) << 8 | (header[3] & 0xFF)) - 8];
        in.readFully(payload);
        message.write(payload);
      }
      ByteBuffer request = ByteBuffer.wrap(message.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
      Tokens reply = new Tokens();
      if (type == PRELOGIN) {
        out.write(packet(preLogin()));
        continue;
      } else if (type == LOGIN7) {
        login(request, reply);
      } else if (type == SQL_BATCH) {
        request.position(request.getInt(0));
        String sql = StandardCharsets.UTF_16LE.decode(request).toString().trim().toUpperCase(Locale.ROOT);
        if (sql.startsWith("BEGIN")) {
          descriptor = transactions.incrementAndGet();
          reply.envChange(8, descriptor, true);
        } else if (sql.startsWith("COMMIT") || sql.startsWith("ROLLBACK")) {
          reply.envChange(sql.startsWith("COMMIT") ? 9 : 10, descriptor, false);
          descriptor = 0;
        } else if (sql.startsWith("USE ")) {
          useDatabase(sql.substring(4).toLowerCase(Locale.ROOT), reply);
        }
        reply.done(0);
      } else {
        // Any other packet type, the attention signal among them, ends the connection, where a TDS
        // server acknowledges an attention with a DONE whose attention bit is set.
        return;
      }
      out.write(packet(reply.bytes()));
    }
  }

  private void login(ByteBuffer request, Tokens reply) {
    String login = field(request, 40, false);
    String secret = field(request, 44, true);
    if (!user.equals(login) || !password.equals(secret)) {
      reply.message(0xAA, 18456, 14, "Login failed for user '" + login + "'.");
      reply.done(0x02);
      return;
    }
    // The database named in LOGIN7 is never read, so every login lands in master, where a TDS
    // server switches to the database the client asks for.
    useDatabase("master", reply);
    reply.loginAck();
    reply.envChange(4, "4096", "4096");
    reply.done(0);
  }

  private static void useDatabase(String database, Tokens reply) {
    // The old value is always master, not the database that was in use, and any name is accepted,
    // where a TDS server reports the previous database and rejects one that does not exist.
    reply.envChange(1, database, "master");
    reply.message(0xAB, 5701, 10, "Changed database context to '" + database + "'.");
  }

  /**
   * Reads the LOGIN7 string whose offset and length (in characters) stand at {@code at}; a password is stored
   * with each byte XOR-ed with 0xA5 after its two halves are swapped.
   */
  private static String field(ByteBuffer request, int at, boolean password) {
    int offset = request.getShort(at) & 0xFFFF;
    int length = request.getShort(at + 2) & 0xFFFF;
    byte[] bytes = new byte[length * 2];
    for (int i = 0; i < bytes.length; i++) {
      int b = request.get(offset + i) & 0xFF;
      if (password) {
        b ^= 0xA5;
        b = ((b & 0x0F) << 4) | (b >> 4);
      }
      bytes[i] = (byte) b;
    }
    return new String(bytes, StandardCharsets.UTF_16LE);
  }

  private static byte[] preLogin() {
    ByteBuffer body = ByteBuffer.allocate(11 + 6 + 1);
    body.put((byte) 0x00).putShort((short) 11).putShort((short) 6);
    body.put((byte) 0x01).putShort((short) 17).putShort((short) 1);
    body.put((byte) 0xFF);
    body.put((byte) 16).put((byte) 0).putShort((short) 1000).putShort((short) 0);
    body.put((byte) 0x02);
    return body.array();
  }

  private static byte[] packet(byte[] payload) {
    ByteBuffer packet = ByteBuffer.allocate(payload.length + 8);
    // Each reply goes out as one packet with the end-of-message status however long it is, where a
    // TDS server splits replies at the negotiated packet size.
    packet.put((byte) TABULAR_RESULT).put((byte) 0x01).putShort((short) (payload.length + 8)).putShort((short) 0);
    packet.put((byte) 1).put((byte) 0).put(payload);
    return packet.array();
  }

  /**
   * The tokens of one reply, written little-endian.
   */
  private static final class Tokens {
    private final ByteBuffer buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);

    void envChange(int type, String newValue, String oldValue) {
      buffer.put((byte) 0xE3).putShort((short) (3 + 2 * (newValue.length() + oldValue.length()))).put((byte) type);
      bVarchar(newValue);
      bVarchar(oldValue);
    }

    void envChange(int type, long descriptor, boolean begin) {
      buffer.put((byte) 0xE3).putShort((short) 11).put((byte) type);
      if (!begin) {
        buffer.put((byte) 0);
      }
      buffer.put((byte) 8).putLong(descriptor);
      if (begin) {
        buffer.put((byte) 0);
      }
    }

    void message(int token, int number, int severity, String text) {
      int length = 4 + 1 + 1 + 2 + 2 * text.length() + 1 + 2 * 4 + 1 + 4;
      buffer.put((byte) token).putShort((short) length).putInt(number).put((byte) 1).put((byte) severity);
      buffer.putShort((short) text.length()).put(text.getBytes(StandardCharsets.UTF_16LE));
      bVarchar("stub");
      bVarchar("");
      buffer.putInt(1);
    }

    void loginAck() {
      String program = "Microsoft SQL Server";
      buffer.put((byte) 0xAD).putShort((short) (1 + 4 + 1 + 2 * program.length() + 4));
      buffer.put((byte) 1).putInt(0x04000074);
      bVarchar(program);
      buffer.put((byte) 16).put((byte) 0).put((byte) 0x03).put((byte) 0xE8);
    }

    void done(int status) {
      buffer.put((byte) 0xFD).putShort((short) status).putShort((short) 0).putLong(0);
    }

    private void bVarchar(String value) {
      buffer.put((byte) value.length()).put(value.getBytes(StandardCharsets.UTF_16LE));
    }

    byte[] bytes() {
      byte[] bytes = new byte[buffer.position()];
      buffer.flip().get(bytes);
      return bytes;
    }
  }
}
