/*
 * Runs UpdateChecker against a JDK HttpServer on the loopback address. For every request to
 * /update-descriptor.xml, the server returns the XML held in the descriptor field. Each test gets
 * a fresh server, so no port or state carries over between tests. check writes the descriptor
 * first, then points a checker at the server's actual port.
 */
package com.calbetra.lunp.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The update check against an update server on this machine: a newer version, no newer version,
 * and a server that can't be reached.
 */
class UpdateCheckerTest {

  private HttpServer server;

  /**
   * The handler reads this on every request, so check must assign it before the checker fetches.
   */
  private String descriptor;

  @BeforeEach
  void startServer() throws Exception {
    // Port 0 lets the system pick a free port, read back through getAddress().getPort(), and a
    // backlog of 0 takes the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/update-descriptor.xml", exchange -> {
      byte[] body = descriptor.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/xml");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  @AfterEach
  void stopServer() {
    server.stop(0);
  }

  /**
   * For example, check("1.0.0", "1.0.0", "1.2.0") serves two entries in that order and compares
   * them with "1.0.0". The checker is closed in finally, even when fetching or checking throws.
   */
  private UpdateStatus check(String currentVersion, String... versions) throws UpdateException {
    StringBuilder xml = new StringBuilder("<updateDescriptor>");
    for (String version : versions) {
      xml.append("<entry><newVersion>").append(version).append("</newVersion></entry>");
    }
    descriptor = xml.append("</updateDescriptor>").toString();
    UpdateChecker checker = new UpdateChecker(
        "http://127.0.0.1:" + server.getAddress().getPort() + "/update-descriptor.xml");
    try {
      return checker.checkForUpdate(currentVersion, checker.getUpdateDescriptor());
    } finally {
      checker.close();
    }
  }

  @Test
  void newerVersionIsOffered() throws Exception {
    UpdateStatus status = check("1.0.0", "1.0.0", "1.2.0");
    assertTrue(status.isUpdateAvailable());
    assertEquals("1.2.0", status.getNewVersion());
  }

  @Test
  void noNewerVersion() throws Exception {
    assertFalse(check("1.2.0", "1.0.0", "1.2").isUpdateAvailable());
  }

  @Test
  void unreachableServerThrows() {
    // The port is read before the server stops, so the URL names a port where nothing listens.
    int port = server.getAddress().getPort();
    server.stop(0);
    UpdateChecker checker = new UpdateChecker("http://127.0.0.1:" + port + "/update-descriptor.xml");
    assertThrows(UpdateException.class, checker::getUpdateDescriptor);
    checker.close();
  }
}
