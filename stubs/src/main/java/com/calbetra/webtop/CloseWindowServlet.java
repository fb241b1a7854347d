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
 * {@code GET /webtop/close} ends the session and says so.
 */
@WebServlet(urlPatterns = "/webtop/close")
public class CloseWindowServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
    HttpSession session = req.getSession(false);
    if (session != null) {
      session.invalidate();
    }
    resp.setContentType("text/html;charset=UTF-8");
    resp.getWriter().write("<!DOCTYPE html><html><body><p>Das Programm wurde zum Aktualisieren beendet.</p></body></html>");
  }
}
