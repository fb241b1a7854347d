/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.pdfviewer;

import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.dom.Element;
import com.vaadin.flow.server.AbstractStreamResource;

/**
 * A dialog showing a PDF (the browser's viewer in an object element), titled with the file name, with a download
 * link and a close button.
 */
public class IFPdfViewer extends Dialog {

  private static final long serialVersionUID = 1L;

  /**
   * @param resource the PDF bytes
   * @param fileName the name shown as title and used for the download
   */
  public IFPdfViewer(AbstractStreamResource resource, String fileName) {
    setHeaderTitle(fileName);
    setWidth("80vw");
    setHeight("90vh");
    setResizable(true);
    Element object = new Element("object");
    object.setAttribute("type", "application/pdf");
    object.setAttribute("data", resource);
    object.getStyle().set("width", "100%").set("height", "100%");
    Anchor download = new Anchor(resource, fileName);
    download.getElement().setAttribute("download", fileName);
    object.appendChild(download.getElement());
    Div content = new Div();
    content.setSizeFull();
    content.getElement().appendChild(object);
    add(content);
    Button close = new Button(VaadinIcon.CLOSE.create(), e -> close());
    getHeader().add(close);
  }
}
