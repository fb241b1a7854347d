/*
 * Maps the Vaadin servlet to every path with async support, which server push needs. An init
 * parameter names the translation provider class, and Vaadin then creates that provider by
 * reflection.
 */
package com.calbetra.lunp;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

import com.vaadin.flow.server.VaadinServlet;

/**
 * The servlet that serves the program, with the program's translations as I18N provider.
 */
@WebServlet(urlPatterns = "/*", name = "LunpServlet", asyncSupported = true, initParams = {
    @WebInitParam(name = "i18n.provider", value = "com.calbetra.lunp.TranslationProvider")})
public class LunpServlet extends VaadinServlet {

  private static final long serialVersionUID = 1L;

}
