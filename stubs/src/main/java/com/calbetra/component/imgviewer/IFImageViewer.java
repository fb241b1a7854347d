/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.imgviewer;

import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.server.AbstractStreamResource;

/**
 * A dialog showing an image, with a close button.
 */
public class IFImageViewer extends Dialog {

  private static final long serialVersionUID = 1L;

  private final Image image;

  /**
   * @param resource the image bytes
   */
  public IFImageViewer(AbstractStreamResource resource) {
    image = new Image(resource, "");
    image.setMaxWidth("80vw");
    image.setMaxHeight("80vh");
    add(image);
    getHeader().add(new Button(VaadinIcon.CLOSE.create(), e -> close()));
  }

  /**
   * @param altText the alternative text of the image
   */
  public void setImgAltText(String altText) {
    image.setAlt(altText);
  }
}
