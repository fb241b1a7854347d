/*
 * Routed view at "submissionChoice" that offers two large buttons. The electronic filing button
 * turns the presenter's online submission wizard flag on and navigates to "annexes". The official
 * print button validates the case, asks the presenter for the PDF and opens it in a PDF viewer, or
 * shows an error dialog when validation fails. The view and its presenter hold references to each
 * other, and the presenter uses the view only for translations. Both buttons disable themselves on
 * click, and print() re-enables the print button at the end of every attempt.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.dialog.ConfirmDialogNopEvent;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.fk.B.C.B;
import com.calbetra.fk.impl.C.C;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.button.ButtonVariant;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.InputStreamFactory;
import com.vaadin.flow.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.logging.Level;

@Route(value = "submissionChoice", layout = MainLayout.class)
public class SubmissionChoiceView extends SplitViewFrameWizard {

	private static final long serialVersionUID = -7356416201218433192L;



	/**
	 * Created during field initialisation with this as its view, before the constructor body
	 * builds the content.
	 */
	private final SubmissionChoicePresenter presenter = new SubmissionChoicePresenter(this);

	/**
	 * Both buttons are created lazily by their getters, so repeated calls return the same
	 * instance; print() relies on this to re-enable the button it disabled.
	 */
	private Button print;
	private Button efiling;

	public SubmissionChoiceView() {
		super();

		setViewContent(createContent());
	}

	private final Component createContent() {
		FlexBoxLayout layout = createNoTableContentLayout();
		layout.add(createIntroPanel());
		layout.add(createSubmissionPanel());

		return layout;
	}

	private final Component createIntroPanel() {
		FlexBoxLayout layout = new FlexBoxLayout();
		layout.setWidthFull();

		IFHtmlKeyText label = new IFHtmlKeyText("submissionChoice.label.intro");
		layout.add(label);

		return layout;

	}

	private final Component createSubmissionPanel() {
		FormLayout layout = new FormLayout();
		layout.setWidthFull();

		layout.add(getEfilingButton());
		layout.add(getOfficialPrintButton());

		return layout;
	}

	private final Button getOfficialPrintButton() {
		if (print == null) {
			Icon icon = new Icon(VaadinIcon.PRINT);
			icon.setSize("10em");

			String caption = getTranslation("submissionChoice.button.print");
			// The listener is cast to an intersection with Serializable so that the lambda is
			// serializable along with the component.
			print = new Button(caption,
					icon,
					(ComponentEventListener<ClickEvent<Button>> & Serializable) event -> print());
			print.setHeight("12em");
			print.setWidthFull();
			// Disabling on click blocks a second click while a print is running.
			print.setDisableOnClick(true);
		}

		return print;
	}

	private final void print() {

		// When validation fails, no PDF is built and the error dialog opens instead.
		if (getPresenter().validate()) {
			try {
				String filename = getPresenter().getOfficialPrintFileName();
				byte[] pdf = getPresenter().officialPrint();
				// The lambda captures the byte array, so each request for the stream reads the
				// same PDF from its start.
				StreamResource source = new StreamResource(filename, (InputStreamFactory & Serializable) () -> new ByteArrayInputStream(pdf));
				IFPdfViewer viewer = new IFPdfViewer(source, filename);
				viewer.open();
			} catch (Exception e) {
				// Any failure while naming, printing or opening the viewer is logged and shown as
				// a translated error notification.
				getLogger().log(Level.SEVERE,
						String.format("%s#print: error viewing PDF of tax case",
								getClass().getSimpleName()),
						e);
				UIUtils.showErrorNotification(getUI(), "submissionChoice.print.notification.error");
			}
		} else {
			IFAlertDescriptorConfirmDialog descriptor = createErrorDialog();
			descriptor.open();
		}

		// Runs after both the valid and the invalid path, so the button that setDisableOnClick
		// made unclickable becomes usable again.
		getOfficialPrintButton().setEnabled(true);

	}

	private final Button getEfilingButton() {
		if (efiling == null) {
			Icon icon = new Icon(VaadinIcon.CLOUD_UPLOAD);
			icon.setSize("10em");

			String caption = getTranslation("submissionChoice.button.efiling");
			efiling = new Button(caption,
					icon,
					(ComponentEventListener<ClickEvent<Button>> & Serializable) event -> {
						// The flag is set on the current product's model before navigation;
						// navigation happens only when the view is attached to a UI.
						getPresenter().enableSubmissionWizard();
						getUI().ifPresent(ui -> ui.navigate("annexes"));
					});
			efiling.addThemeVariants(ButtonVariant.LUMO_PRIMARY);
			efiling.setHeight("12em");
			efiling.setWidthFull();
			efiling.setDisableOnClick(true);
			efiling.setAutofocus(true);
		}

		return efiling;
	}

	private final SubmissionChoicePresenter getPresenter() {
		return presenter;
	}

	private IFAlertDescriptorConfirmDialog createErrorDialog() {
		String title = this.getTranslation("submissionChoice.message.incomplete");
		String labelOk = this.getTranslation("submissionChoice.message.ok");
		// Builds an error-type dialog with the "incomplete" title and one OK label; the
		// single-entry Integer and String arrays match that one button.
		C model = new C(B.ERROR, title);
		model.C(0);
		model.A(new Integer[] { 0 });
		model.A(new String[] { labelOk });

		return new IFAlertDescriptorConfirmDialog(model, new ConfirmDialogNopEvent());
	}

}
