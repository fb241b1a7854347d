/*
 * Stand-in for the phone drop-box service that the annex manager talks to (a server that can't be had
 * here): a small endpoint in the program's own server. A ticket's page lets a phone upload files; the
 * files are kept in memory per ticket until the annex manager downloads them or releases the ticket.
 */
package com.calbetra.dropbox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

/**
 * {@code GET /dropbox/<ticket>} shows an upload form, {@code POST /dropbox/<ticket>} keeps the files.
 */
@WebServlet(urlPatterns = "/dropbox/*")
@MultipartConfig(maxFileSize = 20_000_000L)
public class DropBoxServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  /** A file sent to a ticket. */
  public static final class DroppedFile {
    private final String name;
    private final byte[] content;

    DroppedFile(String name, byte[] content) {
      this.name = name;
      this.content = content;
    }

    public String getName() {
      return name;
    }

    public byte[] getContent() {
      return content;
    }
  }

  private static final Map<String, List<DroppedFile>> TICKETS = new ConcurrentHashMap<>();

  /** Opens a ticket and returns its id. */
  public static String createTicket() {
    String ticket = UUID.randomUUID().toString();
    TICKETS.put(ticket, new ArrayList<>());
    return ticket;
  }

  /** Returns the files sent to the ticket so far and forgets them. */
  public static List<DroppedFile> takeFiles(String ticket) {
    List<DroppedFile> files = TICKETS.get(ticket);
    if (files == null) {
      return new ArrayList<>();
    }
    synchronized (files) {
      List<DroppedFile> taken = new ArrayList<>(files);
      files.clear();
      return taken;
    }
  }

  /** Closes the ticket. */
  public static void release(String ticket) {
    if (ticket != null) {
      TICKETS.remove(ticket);
    }
  }

  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
    if (ticket(req) == null) {
      resp.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    resp.setContentType("text/html;charset=UTF-8");
    resp.getWriter().write("<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'>"
        + "<title>Drop box</title></head><body><form method='post' enctype='multipart/form-data'>"
        + "<input type='file' name='file' multiple><button type='submit'>Senden</button></form></body></html>");
  }

  @Override
  protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
    String ticket = ticket(req);
    if (ticket == null) {
      resp.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    List<DroppedFile> files = TICKETS.get(ticket);
    int count = 0;
    for (Part part : req.getParts()) {
      if (part.getSubmittedFileName() != null && part.getSize() > 0) {
        synchronized (files) {
          files.add(new DroppedFile(part.getSubmittedFileName(), part.getInputStream().readAllBytes()));
        }
        count++;
      }
    }
    resp.setContentType("text/plain;charset=UTF-8");
    resp.getWriter().write(count + " Datei(en) empfangen");
  }

  private static String ticket(HttpServletRequest req) {
    String path = req.getPathInfo();
    String ticket = path == null ? null : path.replace("/", "");
    return ticket != null && TICKETS.containsKey(ticket) ? ticket : null;
  }
}
