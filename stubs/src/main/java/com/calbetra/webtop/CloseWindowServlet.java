/*
 * Part of the stand-in for the desktop ("webtop") shell, which can't be had here: where the shell would
 * close its window and install an update, the stand-in script (webtop/webtop-shell.js) opens this
 * address, which ends the user's session on the server.
 */
package com.calbetra.webtop;

import java.io.IOException;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * {@code GET /webtop/close} says that the program ends and posts back to the same address, which
 * ends the session: ending it only once the program's page is gone keeps that page from reloading
 * itself into a new session.
 */
@WebServlet(urlPatterns = "/webtop/close")
public class CloseWindowServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
    resp.setContentType("text/html;charset=UTF-8");
    resp.getWriter().write("<!DOCTYPE html><html><body><p>Das Programm wurde zum Aktualisieren beendet.</p>"
        + "<script>fetch(location.href, { method: 'POST' });</script></body></html>");
  }

  @Override
  protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
    HttpSession session = req.getSession(false);
    if (session != null) {
      session.invalidate();
    }
  }
}
