/*
 * Builds a wizard step of hint sections: a controls hint, a tax hint and an application section
 * holding two panels, followed by a checkbox and a link anchor. Each panel pairs an icon and a
 * translated description with a details button. Three of the buttons open a confirm dialog that
 * holds a hint component, while the ePost button clicks the shared anchor. Sections, panels and
 * the anchor are created lazily and cached in fields. As a result, later calls, such as the one in
 * onAttach that hides the application section for some UI contexts, act on the same instances that
 * createContent placed on screen. Click listeners are cast to Serializable so the view stays
 * serializable.
 */
package com.calbetra.lunp.ui.views.personaldata;

import com.calbetra.component.button.IFKeyButton;
import com.calbetra.component.checkbox.IFEntityCheckbox;
import com.calbetra.component.dialog.IFConfirmDialogVariant;
import com.calbetra.component.dialog.IFContextConfirmDialog;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.html.IFHyperlinkAnchor;
import com.calbetra.component.util.lumo.LumoFontSize;
import com.calbetra.component.util.lumo.LumoShadow;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.layout.size.Left;
import com.calbetra.lunp.ui.layout.size.Right;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.lunp.ui.views.personaldata.hints.ControlsHint;
import com.calbetra.lunp.ui.views.personaldata.hints.EFiling;
import com.calbetra.lunp.ui.views.personaldata.hints.TaxHint;
import com.calbetra.services.D;
import com.vaadin.flow.component.AttachEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.router.Route;

import java.io.Serializable;

@Route(value = "navigationHint", layout = MainLayout.class)
public class NavigationHint extends SplitViewFrameWizard {

  private static final long serialVersionUID = 5492026267451840643L;

  /**
   * Translation keys for the panel texts and for the shared details-button label, resolved by the
   * IF components.
   */
  private static final String KEY_MESSAGE_CONTROLSHINT = "navigationHint.controlsHint.message";
  private static final String KEY_MESSAGE_TAXHINT = "navigationHint.taxHint.message";
  private static final String KEY_MESSAGE_EFILING = "navigationHint.applicationHint.efiling";
  private static final String KEY_MESSAGE_EPOST = "navigationHint.applicationHint.epost";
  private static final String KEY_BUTTON_DETAILS = "navigationHint.button.more";

  /**
   * Title keys passed to UIUtils.createContextDialog when a details button opens its dialog.
   */
  private static final String TITLE_DIALOG_CONTROLS = "navigationHint.controls";
  private static final String TITLE_DIALOG_INFO = "navigationHint.taxHint";
  private static final String TITLE_DIALOG_EFILING = "navigationHint.efiling";

  /**
   * The maximum width getImage applies to every panel icon, so logos of different native sizes
   * line up.
   */
  private static final String ICON_SIZE = "106px";

  public NavigationHint() {
    final Component viewContent = createContent();
    setViewContent(viewContent);
  }

  /**
   * Sections are added in display order, and the empty Paragraph elements serve only as vertical
   * spacing. The anchor is added last so that the single instance the ePost button clicks is part
   * of the page.
   */
  private final Component createContent() {

    /*
     * create flexdiv box
     */
    FlexBoxLayout flexDivLayout = createNoTableContentLayout();

    // controls
    flexDivLayout.add(getControlsHintLayout());
    flexDivLayout.add(new Paragraph());

    // tax hints
    flexDivLayout.add(getTaxHintLayout());
    flexDivLayout.add(new Paragraph());

    // application hints
    flexDivLayout.add(getApplicationHintLayout());

    // extra paragraph
    flexDivLayout.add(new Paragraph());

    // do not show again
    flexDivLayout.add(getDoNotShowAgainPanel());
    
    // triggerable eposlink anchor
    flexDivLayout.add(getEPostAnchor());

    return flexDivLayout;
  }

  // CONTROLS
  private FlexBoxLayout controlsHintLayout;

  /**
   * Built on the first call and cached. The column direction and medium left and right padding
   * give the same wrapper shape used for the tax and application sections.
   */
  private FlexBoxLayout getControlsHintLayout() {
    if (controlsHintLayout == null) {
      controlsHintLayout = new FlexBoxLayout();
      controlsHintLayout.setPadding(Left.M, Right.M);
      controlsHintLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
      controlsHintLayout.setAlignItems(FlexComponent.Alignment.AUTO);
      controlsHintLayout.add(getControlsHintPanel());
    }
    return controlsHintLayout;
  }

  /**
   * Cached panel, which stays null until getControlsHintPanel first runs.
   */
  private VerticalLayout controlsHintPanel;

  /**
   * The ControlsHint instance is created once with the panel and captured by the button's
   * listener, so every opening of the dialog shows that same instance.
   */
  private VerticalLayout getControlsHintPanel() {
    if (controlsHintPanel == null) {
      final Image icon = getImage(String.format("%sinfo.png", UIUtils.getImgPath()), "Info");
      final Component dialogContent = new ControlsHint();
      controlsHintPanel = getPanelWithSubdialog(icon, KEY_MESSAGE_CONTROLSHINT, TITLE_DIALOG_CONTROLS,
          IFConfirmDialogVariant.WIDTH_LARGE, dialogContent);
    }
    return controlsHintPanel;
  }

  // INFO
  private FlexBoxLayout taxHintLayout;

  private FlexBoxLayout getTaxHintLayout() {
    if (taxHintLayout == null) {
      taxHintLayout = new FlexBoxLayout();
      taxHintLayout.setPadding(Left.M, Right.M);
      taxHintLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
      taxHintLayout.setAlignItems(FlexComponent.Alignment.AUTO);
      taxHintLayout.add(getTaxHintPanel());
    }
    return taxHintLayout;
  }

  private VerticalLayout taxHintPanel;

  /**
   * Built the same way as the controls panel, but with TaxHint content and the medium dialog
   * width.
   */
  private VerticalLayout getTaxHintPanel() {
    if (taxHintPanel == null) {
      final Image icon = getImage(String.format("%sinfo.png", UIUtils.getImgPath()), "Info");
      final Component dialogContent = new TaxHint();
      taxHintPanel = getPanelWithSubdialog(icon, KEY_MESSAGE_TAXHINT, TITLE_DIALOG_INFO,
          IFConfirmDialogVariant.WIDTH_MEDIUM, dialogContent);
    }
    return taxHintPanel;
  }

  // APPLICATIONS
  private FlexBoxLayout applicationHintLayout;

  /**
   * Holds both application panels separated by a padded empty Span. Caching matters here: onAttach
   * calls this getter again and must receive the instance already on screen. Otherwise the hiding
   * style would land on a new, detached layout and leave the visible one untouched.
   */
  private FlexBoxLayout getApplicationHintLayout() {
    if (applicationHintLayout == null) {
      applicationHintLayout = new FlexBoxLayout();
      applicationHintLayout.setPadding(Left.M, Right.M);
      applicationHintLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
      applicationHintLayout.setAlignItems(FlexComponent.Alignment.AUTO);
      applicationHintLayout.add(getEFilingPanel());
      final Span extraBottomSpace = new Span();
      extraBottomSpace.addClassName("padding-b-m");
      applicationHintLayout.add(extraBottomSpace);
      applicationHintLayout.add(getEPostPanel());
    }
    return applicationHintLayout;
  }

  private VerticalLayout eFilingPanel;

  /**
   * Opens an EFiling dialog at medium width, like the tax hint.
   */
  private VerticalLayout getEFilingPanel() {
    if (eFilingPanel == null) {
      final Image icon = getImage(String.format("%sobeam.png", UIUtils.getImgPath()), "Logo obeam");
      final Component dialogContent = new EFiling();
      eFilingPanel = getPanelWithSubdialog(icon, KEY_MESSAGE_EFILING, TITLE_DIALOG_EFILING,
          IFConfirmDialogVariant.WIDTH_MEDIUM, dialogContent);
    }
    return eFilingPanel;
  }

  private VerticalLayout ePostPanel;

  /**
   * Unlike the other panels, this one has no dialog. Its button, built by getPanelWithLink,
   * triggers the page anchor instead.
   */
  private VerticalLayout getEPostPanel() {
    if (ePostPanel == null) {
      // just show a link
      final Image icon = getImage(String.format("%spost.jpg", UIUtils.getImgPath()), "Logo DIE POST");
      ePostPanel = getPanelWithLink(icon, KEY_MESSAGE_EPOST);
    }
    return ePostPanel;
  }

  /**
   * Assembles a shadowed panel with an icon-and-text row above a right-aligned details button that
   * opens a dialog. The caller supplies the dialog's title key, width and content.
   */
  private VerticalLayout getPanelWithSubdialog(final Component icon, final String messageKey,
      final String dialogTitleKey, final IFConfirmDialogVariant width, final Component dialogContent) {
    // icon and description
    final HorizontalLayout iconAndDescription = new HorizontalLayout();
    iconAndDescription.add(icon);
    final IFHtmlKeyText description = new IFHtmlKeyText(messageKey);
    iconAndDescription.add(description);
    // A grow factor of 0 keeps the icon at its own width (at most ICON_SIZE), and 1 lets the
    // description fill the rest of the row.
    iconAndDescription.setFlexGrow(0, icon);
    iconAndDescription.setFlexGrow(1, description);

    // "more..." button
    final HorizontalLayout buttonLayout = new HorizontalLayout();
    final IFKeyButton detailsButton = getSubDialogButton(dialogTitleKey, dialogContent, width);
    buttonLayout.add(detailsButton);

    // assemble in panel
    final VerticalLayout panel = new VerticalLayout();
    panel.add(iconAndDescription);
    panel.add(buttonLayout);
    // START keeps the text row at the left, and END pushes the button row to the panel's right
    // edge.
    panel.setHorizontalComponentAlignment(FlexComponent.Alignment.START, iconAndDescription);
    panel.setHorizontalComponentAlignment(FlexComponent.Alignment.END, buttonLayout);

    // add classic styling
    UIUtils.setShadow(LumoShadow.S, panel);

    return panel;
  }

  /**
   * Uses the same layout as getPanelWithSubdialog and differs only in the button, which clicks the
   * anchor instead of opening a dialog.
   */
  private VerticalLayout getPanelWithLink(final Component icon, final String messageKey) {
    // icon and description
    final HorizontalLayout iconAndDescription = new HorizontalLayout();
    iconAndDescription.add(icon);
    final IFHtmlKeyText description = new IFHtmlKeyText(messageKey);
    iconAndDescription.add(description);
    iconAndDescription.setFlexGrow(0, icon);
    iconAndDescription.setFlexGrow(1, description);

    // "more..." button
    final HorizontalLayout buttonLayout = new HorizontalLayout();
    final IFKeyButton detailsButton = getLinkButton();
    buttonLayout.add(detailsButton);

    // assemble in panel
    final VerticalLayout panel = new VerticalLayout();
    panel.add(iconAndDescription);
    panel.add(buttonLayout);
    panel.setHorizontalComponentAlignment(FlexComponent.Alignment.START, iconAndDescription);
    panel.setHorizontalComponentAlignment(FlexComponent.Alignment.END, buttonLayout);

    // add classic styling
    UIUtils.setShadow(LumoShadow.S, panel);

    return panel;

  }
	/**
	 * Cached so that the anchor createContent places on the page and the one the link button
	 * clicks are the same object, whichever getter call comes first.
	 */
	private IFHyperlinkAnchor ePostLink;
	/**
	 * Lazily created ePost anchor; the link button always clicks this same instance.
	 * @return the ePost anchor
	 */
	private IFHyperlinkAnchor getEPostAnchor() {
		if (ePostLink == null) {
			ePostLink = new IFHyperlinkAnchor("https://steuern.lu.ch/steuererklaerung/ePost");
		}
		return ePostLink;
	}

  /**
   * Wraps the source path and alt text in an Image and caps its width at ICON_SIZE. Callers build
   * the path from UIUtils.getImgPath plus a file name.
   */
  private Image getImage(final String obeamImageSrcUrl, final String obeamImageAltText) {
    final Image img = new Image(obeamImageSrcUrl, obeamImageAltText);
    img.setMaxWidth(ICON_SIZE);
    return img;
  }

  private IFKeyButton getSubDialogButton(final String dialogTitleKey, final Component dialogContent,
      final IFConfirmDialogVariant width) {
    // create button
    final IFKeyButton moreButton = new IFKeyButton(KEY_BUTTON_DETAILS);
    UIUtils.setFontSize(LumoFontSize.XS, moreButton);

    // add a clicklistener which will open a new dialog from IFComponents
    moreButton.addClickListener((ComponentEventListener & Serializable) event -> {
      // A new dialog is created on each click, but dialogContent is the single instance captured
      // from the panel. It is therefore re-added to every new dialog and keeps any state from
      // earlier openings.
      IFContextConfirmDialog iFContextConfirmDialog = UIUtils.createContextDialog(width, dialogTitleKey);
      // Because the dialog is not cancelable, the translated confirm button is the only way
      // offered to close it.
      iFContextConfirmDialog.setCancelable(false);
      iFContextConfirmDialog.setConfirmText(getTranslation("navigationHint.i18n.save"));
      iFContextConfirmDialog.add(dialogContent);

      iFContextConfirmDialog.open();
    });

    return moreButton;
  }

  private IFKeyButton getLinkButton() {
    final IFKeyButton moreButton = new IFKeyButton(KEY_BUTTON_DETAILS);
    UIUtils.setFontSize(LumoFontSize.XS, moreButton);
    // Calling getEPostAnchor ensures the click reaches the cached anchor that createContent added,
    // not a fresh one.
    moreButton.addClickListener((ComponentEventListener & Serializable) event -> getEPostAnchor().click());
    return moreButton;
  }

  @Override
  protected void onAttach(AttachEvent attachEvent) {
    // Runs on every attach, after the superclass handling. The UI id goes through
    // D.A(...).X().C(), and the application section is hidden when the result contains the marker
    // text. The layout stays in the tree with display set to none, and nothing here resets it, so
    // once hidden it stays hidden for this view instance.
    super.onAttach(attachEvent);
    final UI ui = attachEvent.getUI();
    /*
     * application hints are hidden for LUEG
     */
    if (D.A(ui.getUIId()).X().C().contains("LUEG")) {
      getApplicationHintLayout().getStyle().set("display", "none");
    }
  }

  /**
   * Unlike the hint sections, this panel is not cached and is built on each call; createContent
   * calls it once. The checkbox is identified by the key skipWizardHint, and IFEntityCheckbox
   * decides what its value is stored against.
   */
  private FlexBoxLayout getDoNotShowAgainPanel() {
    // layout holding the checkbox
    FlexBoxLayout doNotShowAgainPanel;
    doNotShowAgainPanel = new FlexBoxLayout();
    doNotShowAgainPanel.setPadding(Left.M, Right.M);
    doNotShowAgainPanel.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
    doNotShowAgainPanel.setAlignItems(FlexComponent.Alignment.START);

    // IFCHeckbox
    final IFEntityCheckbox doNotShowAgainCheckbox = new IFEntityCheckbox("skipWizardHint");
    doNotShowAgainPanel.add(doNotShowAgainCheckbox);
    return doNotShowAgainPanel;
  }

}
