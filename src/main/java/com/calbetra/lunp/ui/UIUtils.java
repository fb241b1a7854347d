/*
 * Static helpers grouped as styles, components and notifications. The style setters all write one
 * inline CSS property per component through setStyle. The notification methods take an Optional
 * UI, do nothing when it is empty, and run their work through access, so both request threads and
 * background threads can call them. Each notification is added to the UI by open and removed again
 * once it closes.
 */
package com.calbetra.lunp.ui;

import com.calbetra.component.accordion.IFAccordionPanel;
import com.calbetra.component.accordion.IFAccordionPanelVariant;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.icon.IFInfoIcon;
import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.radiobutton.IFRadioButtonGroup;
import com.calbetra.component.util.css.FontWeight;
import com.calbetra.component.util.css.TextAlign;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.component.util.lumo.LumoShadow;
import com.calbetra.component.util.lumo.LumoTextColor;
import com.calbetra.lunp.update.UpdateApplicationDialog;
import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.details.DetailsVariant;
import com.vaadin.flow.component.dialog.Dialog;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.notification.NotificationVariant;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.server.Command;
import com.vaadin.flow.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Optional;

/**
 * Helpers for building and styling the views, and the program's notifications and small dialogs.
 * The notifications may be shown from background threads.
 */
public final class UIUtils {

  /** Where the static images are served. */
  private static final String IMG_PATH = "images/";

  /**
   * In milliseconds: an error or warning stays open for five seconds.
   */
  private static final int NOTIFICATION_DURATION = 5000;

  private UIUtils() {
  }

  public static String getImgPath() {
    return IMG_PATH;
  }

  /* Styles */

  /**
   * Sets how many columns of a form layout the components span.
   */
  public static void setColSpan(int span, Component... components) {
    for (Component component : components) {
      // The span is written as a string attribute, so a span of 2 gives colspan="2".
      component.getElement().setAttribute("colspan", Integer.toString(span));
    }
  }

  public static void setTextAlign(TextAlign textAlign, Component... components) {
    setStyle("text-align", textAlign.getValue(), components);
  }

  public static void setFontSize(LumoFontSize fontSize, Component... components) {
    setStyle("font-size", fontSize.getValue(), components);
  }

  public static void setFontWeight(FontWeight fontWeight, Component... components) {
    setStyle("font-weight", fontWeight.getValue(), components);
  }

  public static void setTextColor(LumoTextColor textColor, Component... components) {
    setStyle("color", textColor.getValue(), components);
  }

  public static void setShadow(LumoShadow shadow, Component... components) {
    setStyle("box-shadow", shadow.getValue(), components);
  }

  public static void setFloat(com.calbetra.component.util.css.Float floatValue, Component... components) {
    setStyle("float", floatValue.getValue(), components);
  }

  /**
   * Sets the same inline style on every given component. An empty array changes nothing.
   */
  private static void setStyle(String property, String value, Component... components) {
    for (Component component : components) {
      component.getElement().getStyle().set(property, value);
    }
  }

  /**
   * Shows the component's text (a translated HTML snippet) as HTML.
   */
  public static void setInnerHtml(Component component) {
    // Must run after the translated text is set. The text is taken, cleared and then set again as
    // innerHTML, so tags in the translation render as markup instead of showing as text.
    final String html = component.getElement().getText();
    component.getElement().setText(null);
    component.getElement().setProperty("innerHTML", html);
  }

  /* Components */

  /**
   * A yes/no radio group bound to the model's field.
   */
  public static IFRadioButtonGroup createYesNoRadioGroup(String fieldId) {
    return yesNo(new IFKeyRadioButtonGroupBoolean(fieldId));
  }

  /**
   * A yes/no radio group bound to the model's field, with or without the field's label.
   */
  public static IFRadioButtonGroup createYesNoRadioGroup(String fieldId, boolean showLabel) {
    return yesNo(new IFKeyRadioButtonGroupBoolean(fieldId, showLabel));
  }

  /**
   * setItems on the raw group type is an unchecked call.
   */
  @SuppressWarnings("unchecked")
  private static IFRadioButtonGroup yesNo(IFRadioButtonGroup group) {
    // Exactly two items, TRUE first, labelled through the keys yesNo.yes and yesNo.no.
    group.setItems(Arrays.asList(new IFKeyRadioButtonBoolean(Boolean.TRUE, "yesNo.yes"),
        new IFKeyRadioButtonBoolean(Boolean.FALSE, "yesNo.no")));
    return group;
  }

  /**
   * An accordion panel titled with the key's label, in the primary colour.
   */
  public static IFAccordionPanel getPrimaryAccordionPanel(String key) {
    final IFAccordionPanel panel = new IFAccordionPanel(key);
    // FILLED comes from the Details variants. The primary summary colour is added as a plain theme
    // name taken from the accordion variant.
    panel.addThemeVariants(DetailsVariant.FILLED);
    panel.getThemeNames().add(IFAccordionPanelVariant.SUMMARY_COLOR_PRIMARY.getVariantName());
    return panel;
  }

  public static IFInfoIcon createInfoIcon(String key) {
    return new IFInfoIcon(key);
  }

  /**
   * A confirm dialog titled with the label of the id, of the given width.
   */
  public static IFContextConfirmDialog createContextDialog(IFConfirmDialogVariant width, String dialogId) {
    final IFContextConfirmDialog dialog = new IFContextConfirmDialog(dialogId);
    // The width variant becomes a theme name on the dialog.
    dialog.addThemeName(width.getVariantName());
    return dialog;
  }

  public static Icon createPrimaryIcon(VaadinIcon vaadinIcon) {
    final Icon icon = vaadinIcon.create();
    // The Lumo CSS variable makes the icon follow the theme's primary colour.
    icon.setColor("var(--lumo-primary-color)");
    return icon;
  }

  /**
   * A dialog that offers the case's file for download, to be kept elsewhere.
   */
  public static Dialog getSaveAsDialog(ProductMetadata item) throws IOException {
    // Reads the whole file into memory before the dialog exists. An empty location makes the path
    // relative to the working directory, and an I/O error reaches the caller.
    final byte[] content = Files.readAllBytes(Path.of(item.getLocation().orElse(""), item.getName()));
    final Dialog dialog = new Dialog();
    dialog.setId("saveas-dialog");
    dialog.setHeaderTitle(dialog.getTranslation("csmngr.saveas.dialog.title"));
    // Each download gets a new stream over the same bytes, so the file is not read again and later
    // changes on disk are not seen.
    final Anchor download = new Anchor(new StreamResource(item.getName(), () -> new ByteArrayInputStream(content)),
        item.getName());
    // The download attribute makes the browser save the file rather than open it.
    download.getElement().setAttribute("download", true);
    dialog.add(new Span(dialog.getTranslation("csmngr.saveas.dialog.text")), new HorizontalLayout(download));
    dialog.getFooter().add(new Button(dialog.getTranslation("close.button"), e -> dialog.close()));
    return dialog;
  }

  /* Notifications */

  public static void showErrorNotification(Optional<UI> ui, String key, Object... args) {
    // Errors use the error variant, and warnings use the contrast variant.
    show(ui, NotificationVariant.LUMO_ERROR, key, args);
  }

  public static void showWarningNotification(Optional<UI> ui, String key, Object... args) {
    show(ui, NotificationVariant.LUMO_CONTRAST, key, args);
  }

  private static void show(Optional<UI> ui, NotificationVariant variant, String key, Object... args) {
    // The key is translated inside access through the UI, and args are filled into the key's
    // MessageFormat text.
    ui.ifPresent(u -> access(u, () -> {
      // Shown at the bottom end corner, and closes after NOTIFICATION_DURATION.
      final Notification notification = new Notification(u.getTranslation(key, args), NOTIFICATION_DURATION,
          Notification.Position.BOTTOM_END);
      notification.addThemeVariants(variant);
      open(u, notification);
    }));
  }

  /**
   * Opens the notification on the UI itself: Vaadin would put it inside an open modal dialog (the
   * start info), which closes it at once.
   */
  private static void open(UI ui, Notification notification) {
    // Added to the UI before opening, so it is a child of the UI. The listener removes it after
    // closing, so closed notifications do not pile up among the UI's children.
    ui.add(notification);
    notification.addOpenedChangeListener(e -> {
      if (!e.isOpened()) {
        ui.remove(notification);
      }
    });
    notification.open();
  }

  /**
   * Tells the user that a newer version can be installed, with a button to the update dialog.
   */
  public static void showNewAppVersionNotification(Optional<UI> ui) {
    ui.ifPresent(u -> access(u, () -> {
      // Unlike show, this sets no duration and uses the primary variant.
      final Notification notification = new Notification();
      notification.addThemeVariants(NotificationVariant.LUMO_PRIMARY);
      // top centre, clear of the app bar's buttons
      notification.setPosition(Notification.Position.TOP_CENTER);
      // Closes this notification first, then opens the update dialog.
      final Button update = new Button(u.getTranslation("csmngr.update.notification.button"), e -> {
        notification.close();
        new UpdateApplicationDialog().open();
      });
      update.addThemeVariants(ButtonVariant.LUMO_CONTRAST);
      // A flex-shrink of 0 keeps the button's label from being squeezed by a long message.
      update.getStyle().set("flex-shrink", "0");
      final Button close = new Button(VaadinIcon.CLOSE_SMALL.create(), e -> notification.close());
      close.addThemeVariants(ButtonVariant.LUMO_TERTIARY_INLINE);
      // The close button shows only an icon, so the aria-label names it for screen readers.
      close.getElement().setAttribute("aria-label", u.getTranslation("notification.close"));
      final HorizontalLayout layout = new HorizontalLayout(new Span(u.getTranslation("csmngr.update.notification.text")),
          update, close);
      layout.setAlignItems(HorizontalLayout.Alignment.CENTER);
      notification.add(layout);
      open(u, notification);
    }));
  }

  /**
   * Shows the key's text in a banner at the top of the program until it is closed.
   */
  public static void showAppHeaderNotification(Optional<UI> ui, String key) {
    // Does nothing when no MainLayout is among the UI's direct children, for example before the
    // first view is attached.
    ui.ifPresent(u -> access(u, () -> mainLayout(u).ifPresent(m -> m.showAppHeaderNotification(u.getTranslation(key)))));
  }

  public static void closeAppHeaderNotification(Optional<UI> ui) {
    ui.ifPresent(u -> access(u, () -> mainLayout(u).ifPresent(MainLayout::closeAppHeaderNotification)));
  }

  /**
   * Runs the command now on the UI's own thread, else when the UI's session is free.
   */
  private static void access(UI ui, Command command) {
    // When the current thread already holds this UI's session lock, the command runs at once in
    // the current round trip. Otherwise ui.access queues it until the lock is free, and push
    // delivers the change.
    if (ui.getSession() != null && ui.getSession().hasLock()) {
      command.execute();
    } else {
      ui.access(command);
    }
  }

  private static Optional<MainLayout> mainLayout(UI ui) {
    // Searches only the UI's direct children and takes the first MainLayout found.
    return ui.getChildren().filter(MainLayout.class::isInstance).map(MainLayout.class::cast).findFirst();
  }
}
