/*
 * Stand-in for an IBM DB2 server (no DB2 server can be had here): a loopback TCP server that speaks just the
 * part of DRDA that the tests' client sends. It answers the handshake (EXCSAT, ACCSEC, SECCHK with a user and
 * password check, ACCRDB), the EXCSAT a ping sends, a statement prepare (PRPSQLSTT, DSCSQLSTT) with an empty
 * description, a statement executed at once (EXCSQLIMM, as the client commits) and the commit a close sends
 * (RDBCMM) with ENDUOWRM. It runs no SQL.
 */
package io.vertx.mutiny.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DrdaServerStub extends LoopbackServer {

  /**
   * The client's strings are EBCDIC until it learns the server speaks Unicode, which this one never says.
   */
  private static final Charset EBCDIC = Charset.forName("CP1047");

  private static final int EXCSAT = 0x1041;
  private static final int ACCSEC = 0x106D;
  private static final int SECCHK = 0x106E;
  private static final int ACCRDB = 0x2001;
  private static final int PRPSQLSTT = 0x200D;
  private static final int DSCSQLSTT = 0x2008;
  private static final int EXCSQLIMM = 0x200A;
  private static final int RDBCMM = 0x200E;

  private static final int SVRCOD = 0x1149;
  private static final int SECMEC = 0x11A2;
  private static final int USRID = 0x11A0;
  private static final int PASSWORD = 0x11A1;
  private static final int SQLCARD = 0x2408;


  private DrdaServerStub(String user, String password) throws IOException {
    super(user, password);
  }

  /**
   * Starts the stand-in on a free loopback port; it accepts {@code user} with {@code password} only.
   */
  public static DrdaServerStub start(String user, String password) throws IOException {
    return new DrdaServerStub(user, password);
  }

  /**
   * One command of a request chain: its code point, its correlation id and its parameters.
   */
  private record Command(int codePoint, int correlation, Map<Integer, byte[]> parameters) {
  }

  @Override
  void serve(Socket socket) throws IOException {
    DataInputStream in = new DataInputStream(socket.getInputStream());
    OutputStream out = socket.getOutputStream();
    while (true) {
      List<Command> commands = new ArrayList<>();
      boolean chained = true;
      while (chained) {
        int length = in.readUnsignedShort();
        in.readUnsignedByte();
        int format = in.readUnsignedByte();
        int correlation = in.readUnsignedShort();
        byte[] body = new byte[length - 6];
        in.readFully(body);
        chained = (format & 0x40) != 0;
        if ((format & 0x0F) == 1) {
          commands.add(new Command(((body[2] & 0xFF) << 8) | (body[3] & 0xFF), correlation, parameters(body)));
        }
      }
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      for (Command command : commands) {
        reply(command, reply);
      }
      byte[] bytes = reply.toByteArray();
      // the last reply ends the chain
      int last = lastDss(bytes);
      bytes[last + 3] &= ~0x40;
      out.write(bytes);
    }
  }

  private static Map<Integer, byte[]> parameters(byte[] body) {
    Map<Integer, byte[]> parameters = new HashMap<>();
    int at = 4;
    while (at + 4 <= body.length) {
      // Lengths are read as plain two-byte values; DDM marks longer objects with the high bit and
      // extra length bytes, and this stub does not handle them.
      int length = ((body[at] & 0xFF) << 8) | (body[at + 1] & 0xFF);
      int codePoint = ((body[at + 2] & 0xFF) << 8) | (body[at + 3] & 0xFF);
      byte[] value = new byte[length - 4];
      System.arraycopy(body, at + 4, value, 0, value.length);
      parameters.put(codePoint, value);
      at += length;
    }
    return parameters;
  }

  private static int lastDss(byte[] bytes) {
    int at = 0;
    int last = 0;
    while (at < bytes.length) {
      last = at;
      at += ((bytes[at] & 0xFF) << 8) | (bytes[at + 1] & 0xFF);
    }
    return last;
  }

  private void reply(Command command, ByteArrayOutputStream reply) throws IOException {
    int id = command.correlation();
    switch (command.codePoint()) {
      case EXCSAT:
        reply.write(dss(0x02, id, ddm(0x1443,
          param(0x115E, text("DRDASTUB")),
          param(0x1404, shorts(0x1403, 7, 0x2407, 7, 0x240F, 7, 0x1440, 7, 0x1474, 5)),
          param(0x1147, text("QDB2/LINUXX8664")),
          param(0x116D, text("STUB")),
          param(0x115A, text("SQL11058")))));
        break;
      case ACCSEC:
        // Echoes whatever security mechanism the client asks for, so every mechanism is accepted,
        // where a DRDA server proposes the ones it supports. With an encrypting mechanism, the
        // plain text comparison in SECCHK cannot match.
        reply.write(dss(0x03, id, ddm(0x14AC, param(SECMEC, command.parameters().get(SECMEC)))));
        break;
      case SECCHK:
        boolean accepted = user.equals(string(command.parameters().get(USRID)))
          && password.equals(string(command.parameters().get(PASSWORD)));
        reply.write(dss(0x02, id, ddm(0x1219,
          param(SVRCOD, shorts(accepted ? 0 : 8)),
          param(0x11A4, new byte[]{(byte) (accepted ? 0x00 : 0x0F)}))));
        break;
      case ACCRDB:
        reply.write(dss(0x02, id, ddm(0x2201,
          param(SVRCOD, shorts(0)),
          param(0x112E, text("SQL11058")),
          param(0x002F, text("QTDSQLX86")),
          ddm(0x0035, param(0x119C, shorts(1208)), param(0x119D, shorts(1200)), param(0x119E, shorts(1208))))));
        break;
      case PRPSQLSTT:
      case DSCSQLSTT:
      case EXCSQLIMM:
        reply.write(dss(0x03, id, nullSqlcard()));
        break;
      case RDBCMM:
        // an ended unit of work is reported with the severity WARNING
        reply.write(dss(0x52, id, ddm(0x220C, param(SVRCOD, shorts(4)), param(0x2115, new byte[]{1}))));
        reply.write(dss(0x03, id, nullSqlcard()));
        break;
      default:
        // A command it does not know ends the connection, where a DRDA server answers with a
        // command-not-supported reply.
        throw new IOException("not answered: " + Integer.toHexString(command.codePoint()));
    }
  }

  private static byte[] nullSqlcard() {
    return ddm(SQLCARD, new byte[]{(byte) 0xFF});
  }

  private static String string(byte[] bytes) {
    return bytes == null ? null : new String(bytes, EBCDIC).trim();
  }

  private static byte[] text(String value) {
    return value.getBytes(EBCDIC);
  }

  private static byte[] shorts(int... values) {
    ByteBuffer buffer = ByteBuffer.allocate(values.length * 2);
    for (int value : values) {
      buffer.putShort((short) value);
    }
    return buffer.array();
  }

  private static byte[] param(int codePoint, byte[] value) {
    return ddm(codePoint, value);
  }

  /**
   * A DDM object: its length, its code point and its parts.
   */
  private static byte[] ddm(int codePoint, byte[]... parts) {
    int length = 4;
    for (byte[] part : parts) {
      length += part.length;
    }
    ByteBuffer buffer = ByteBuffer.allocate(length).putShort((short) length).putShort((short) codePoint);
    for (byte[] part : parts) {
      buffer.put(part);
    }
    return buffer.array();
  }

  /**
   * A DSS holding {@code object}; the format's 0x40 bit chains it to the next one, 0x10 tells that the next one
   * answers the same command, and its low bits say reply (2) or reply data (3).
   */
  private static byte[] dss(int format, int correlation, byte[] object) {
    return ByteBuffer.allocate(object.length + 6).putShort((short) (object.length + 6)).put((byte) 0xD0)
      .put((byte) (format | 0x40)).putShort((short) correlation).put(object).array();
  }
}
