/*
 * A routed wizard page where the user enters an access code and transfers a submission through
 * SubmissionPresenter. The constructor creates the presenter and then builds the page: title and
 * intro texts, a form showing the person ID and name with an access-code field and a submit
 * button, and an external maintenance link. The access-code field is formatted as four
 * hyphen-separated blocks of four characters and loses focus once it is complete. A click on
 * submit runs onSubmit. It checks the presenter, reads tax year, municipality and person ID from
 * the presenter's transient model, strips the delimiters from the code and calls transfer. Every
 * outcome is reported in a confirm dialog built by createConfirmDialog.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.attachment.A.A.A;
import com.calbetra.component.button.IFEntityButton;
import com.calbetra.component.dialog.ConfirmDialogNopEvent;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.html.IFHyperlinkAnchor;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.fk.B.C.B;
import com.calbetra.fk.C.A.G;
import com.calbetra.fk.impl.C.C;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.HasValue;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.data.value.ValueChangeMode;
import com.vaadin.flow.router.Route;

import java.io.Serializable;
import java.util.logging.Level;

import org.vaadin.textfieldformatter.CustomStringBlockFormatter;

@Route(value = "eSubmission", layout = MainLayout.class)
public class SubmissionView extends SplitViewFrameWizard {

  private static final long serialVersionUID = 5047955167339764714L;

  private static final String COMMON_OK = "common.ok";

  private static final String COMMON_CANCEL = "common.cancel";

  private static final String WIZARD_FINAL_STEP = "submissionFinish";

  private static final String MSG_ACTION_ERROR = "submissionError";

  private static final String TITLE = "eSubmission.title";

  private static final String INTRO = "eSubmission.intro";

  /**
   * Besides keying the label and field, the same string is the transient-model key that onSubmit
   * reads for the principal it passes to transfer.
   */
  private static final String PERSON_ID = "STES1_persID_Copy";

  private static final String NAME = "officialNamesWithBreak";

  private static final String ACCESS_CODE = "personData_accessCode";

  private static final String SUBMIT_BUTTON = "submitButton";

  private static final String TAX_YEAR_ID = "taxPeriod";

  private static final String MUNICIPALITY_ID = "STES1_Gemeinde";

  /**
   * Model key that is set to Boolean.TRUE only after transfer returns without throwing.
   */
  private static final String UPLOAD_FINISHED_ID = "inETaxFU_UploadFinished";

  /**
   * Assigned in getBody, so it stays null until createContent has run; onSubmit and the field's
   * own listener read it.
   */
  private IFTextField accessCode;

  private final SubmissionPresenter presenter;

  public SubmissionView() {
    super();
    presenter = new SubmissionPresenter();
    this.setViewContent(createContent());
  }

  private final Component createContent() {

    final FlexBoxLayout wrapperLayout = createNoTableContentLayout();
    wrapperLayout.setAlignItems(FlexComponent.Alignment.CENTER);

    final VerticalLayout verticalLayout = new VerticalLayout();
    verticalLayout.add(new IFHtmlKeyText(TITLE));
    verticalLayout.add(new IFHtmlKeyText(INTRO));
    verticalLayout.add(getBody());
    verticalLayout.add(getMaintenanceAnchor());

    wrapperLayout.add(verticalLayout);

    return wrapperLayout;
  }

  FormLayout getBody() {

    final FormLayout formLayout = new FormLayout();
    // Below 400px the form has 2 columns; from 400px it has 6, so a label spanning 2 and a field
    // spanning 4 share one row.
    formLayout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 2), new FormLayout.ResponsiveStep("400px", 6));

    final IFEntityLabel personIDLabel = new IFEntityLabel(PERSON_ID);
    final IFTextField personID = new IFTextField(PERSON_ID, false);
    final IFEntityLabel nameLabel = new IFEntityLabel(NAME);
    final IFTextField name = new IFTextField(NAME, false);
    final IFEntityLabel acessCodeLabel = new IFEntityLabel(ACCESS_CODE);
    accessCode = new IFTextField(ACCESS_CODE, false);
    accessCode.setPlaceholder(getTranslation("submission.pattern.accesscode"));

    // EAGER mode fires the listener on every keystroke, so the field can blur as soon as the 19th
    // formatted character arrives rather than on a later commit.
    accessCode.setValueChangeMode(ValueChangeMode.EAGER);

    // leave the field once the formatted code (4 blocks of 4 plus 3 delimiters) is complete
    accessCode.addValueChangeListener((Serializable & HasValue.ValueChangeListener) e -> {
      // Emptying the field also triggers the blur.
      if (accessCode.isEmpty() || ((String) e.getValue()).length() >= 19) {
        accessCode.blur();
      }
    });

    // The formatter inserts "-" between 4-character blocks as the user types; onSubmit removes
    // these delimiters again before transfer.
    CustomStringBlockFormatter.Options options = new CustomStringBlockFormatter.Options();
    options.setBlocks(new int[] { 4, 4, 4, 4 });
    options.setDelimiters(new String[] { "-" });
    CustomStringBlockFormatter formatter = new CustomStringBlockFormatter(options);
    formatter.extend(accessCode);

    final IFEntityButton submitButton = new IFEntityButton(SUBMIT_BUTTON, (Serializable & ComponentEventListener) e -> {
      this.onSubmit();
      ((com.vaadin.flow.component.HasEnabled) e.getSource()).setEnabled(true);
    });
    submitButton.setThemeName("primary");
    // Disabled on click so a second click cannot start another transfer while one is running;
    // enabled again when onSubmit returns, so that a refused submission can be retried.
    submitButton.setDisableOnClick(true);

    UIUtils.setColSpan(2, personIDLabel, nameLabel, acessCodeLabel, submitButton);
    final Span spacer = new Span();
    spacer.setHeightFull();
    // With 6 columns the spacer takes columns 1 to 4 of the last row, which pushes the 2-column
    // submit button to the right edge under the fields.
    UIUtils.setColSpan(4, personID, name, accessCode, spacer);

    formLayout.add(personIDLabel, personID, nameLabel, name, acessCodeLabel, accessCode, spacer, submitButton);

    return formLayout;

  }

  private HorizontalLayout getMaintenanceAnchor() {
    final HorizontalLayout maintenance = new HorizontalLayout();
    final Icon globe = new Icon(VaadinIcon.GLOBE);
    globe.setColor("green");
    maintenance.add(globe);
    final IFHyperlinkAnchor href = new IFHyperlinkAnchor("https://tax-office.example/steuererklaerung/wartungefiling", getTranslation("submission.link.maintenance"));
    maintenance.add(href);
    return maintenance;
  }

  private final void onSubmit() {
    // An invalid presenter skips the whole transfer and only shows the incomplete-input error.
    if (getPresenter().isValid()) {

      // The model must hold the tax year as a Long; it is narrowed to int for transfer and for the
      // municipality conversion below.
      int taxYear = ((Long) A.A(getPresenter().getTransientModel(), TAX_YEAR_ID)).intValue();

      String municiplaityCode = com.calbetra.lunp2021.model.taxcalculation.A.A((String) A.A(getPresenter().getTransientModel(), MUNICIPALITY_ID), taxYear);

      String taxPrincipal = (String) A.A(getPresenter().getTransientModel(), PERSON_ID);

      // Removes whitespace and hyphens, so "ABCD-EFGH-IJKL-MNOP" becomes the 16 characters
      // "ABCDEFGHIJKLMNOP", which are passed on as a char array.
      String accessCodeText = this.accessCode.getValue().replaceAll("\\s", "").replaceAll("-", "");

      try {
        getPresenter().transfer(taxYear, municiplaityCode, taxPrincipal, accessCodeText.toCharArray());
        A.A(getPresenter().getTransientModel(), UPLOAD_FINISHED_ID, Boolean.TRUE);
        final String message = getTranslation("submissionFinished");
        // On success the dialog gets the final-step action; the error paths below pass a
        // ConfirmDialogNopEvent instead.
        final Object action = new G(WIZARD_FINAL_STEP);
        IFAlertDescriptorConfirmDialog alert = createConfirmDialog(B.INFO, message, action);
        alert.open();
      }
      catch (TransferException e) {
        // The message key is built from the error code, e.g. code "AUTH_FAILED" gives
        // "submissionError.auth_failed".
        final String message = getTranslation(MSG_ACTION_ERROR + "." + e.getErrorCode().toLowerCase());
        final Object action = new ConfirmDialogNopEvent();
        IFAlertDescriptorConfirmDialog alert = createConfirmDialog(B.ERROR, message, action);
        alert.open();
        getLogger().log(Level.SEVERE, "Error executing the submission", e);
      }

    }
    else {
      final String message = getTranslation("submissionChoice.message.incomplete");
      final Object action = new ConfirmDialogNopEvent();
      IFAlertDescriptorConfirmDialog alert = createConfirmDialog(B.ERROR, message, action);
      alert.open();
    }

  }

  /**
   * Button labels come from the transient model's translations rather than getTranslation.
   * QUESTION and WARNING get OK and Cancel, every other type gets OK only; every call here passes
   * INFO or ERROR, so these dialogs show a single OK button.
   */
  private IFAlertDescriptorConfirmDialog createConfirmDialog(final B type, final String message, final Object action) {

    final C alert = new C(type, message);

    alert.C(0);
    alert.A(0);

    final com.calbetra.fk.B.D.B translations = this.getPresenter().getTransientModel().D();
    final String ok = translations.B(getLocale(), COMMON_OK);
    final String cancel = translations.B(getLocale(), COMMON_CANCEL);
    if (B.QUESTION.equals(type) || B.WARNING.equals(type)) {
      alert.A(ok, cancel);
    }
    else {
      alert.A(ok);
    }
    return new IFAlertDescriptorConfirmDialog(alert, action);
  }

  private final SubmissionPresenter getPresenter() {
    return presenter;
  }

}
