/*
 * Routed view at "submissionFinish" that is built once in the constructor. It shows a green check
 * icon, a title, three labelled integer fields with a currency suffix, a hint and a button that
 * opens the stored receipt. The receipt button fetches the receipt through D.Q().c() and names the
 * file from the current product's name, or from D.g() when there is none. It then opens a PDF
 * viewer or an image viewer depending on the receipt's MIME type. A missing receipt or any
 * exception shows the same three-second error notification.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.button.IFKeyButton;
import com.calbetra.component.html.IFEntityLabel;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.imgviewer.IFImageViewer;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.calbetra.services.D;
import com.calbetra.services.data.ArtifactContent;
import com.calbetra.services.data.CurrentProduct;
import com.calbetra.services.data.ProductArtifact;
import com.calbetra.services.data.ProductMetadata;
import com.vaadin.flow.component.ClickEvent;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.notification.Notification;
import com.vaadin.flow.component.notification.NotificationVariant;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.InputStreamFactory;
import com.vaadin.flow.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Optional;
import java.util.logging.Level;

import org.apache.commons.lang3.tuple.Pair;

@Route(value = "submissionFinish", layout = MainLayout.class)
public class SubmissionFinish extends SplitViewFrameWizard {

	private static final long serialVersionUID = 6309477299574631034L;

	private static final String ICON_SIZE = "100px";

	/**
	 * Translation keys for the texts shown on this view.
	 */
	private static final String TITLE = "submissionFinish.title";
	private static final String HINT = "submissionFinish.hint";
	private static final String CURRENCY = "submissionFinish.currency";
	private static final String RECEIPT_BUTTON = "submissionFinish.receiptButton";

	/**
	 * Entity names, each used both for a label and for the matching integer field.
	 */
	private static final String TAXABLE_INCOME =  "STES3_SteuerbaresEinkommen";
	private static final String TAXABLE_ASSET = "STES4_SteuerbaresVermoegen";
	private static final String FEDERAL_TAXABLE_INCOME = "CALC_SteuerBundSBNotFloored";

	public SubmissionFinish() {
		super();

		setViewContent(createContent());

	}

	private final Component createContent() {
		FlexBoxLayout layout = createNoTableContentLayout();

		layout.setAlignItems(FlexComponent.Alignment.CENTER);

		Icon icon = new Icon(VaadinIcon.CLIPBOARD_CHECK);
		icon.setColor("green");
		icon.setSize(ICON_SIZE);
		icon.addClassName("padding-b-m");
		layout.add(icon);

		IFHtmlKeyText title = new IFHtmlKeyText(TITLE);
		layout.add(title);

		layout.add(getOverviewValues());

		IFHtmlKeyText hint = new IFHtmlKeyText(HINT);
		hint.addClassName("padding-b-s");
		layout.add(hint);

		IFKeyButton receipt = new IFKeyButton(RECEIPT_BUTTON);
		receipt.setThemeName("primary");
		receipt.addClickListener((ComponentEventListener<ClickEvent<Button>> & Serializable) event -> openReceipt());
		layout.add(receipt);

		return layout;
	}

	private FormLayout getOverviewValues() {
		FormLayout layout = new FormLayout();
		// One column below a width of 400px and two columns from 400px on, so on wider layouts
		// each label sits beside the field added right after it.
		layout.setResponsiveSteps(
				new FormLayout.ResponsiveStep("0", 1),
				new FormLayout.ResponsiveStep("400px", 2));

		layout.add(new IFEntityLabel(TAXABLE_INCOME));
		layout.add(getIntegerField(TAXABLE_INCOME));

		layout.add(new IFEntityLabel(TAXABLE_ASSET));
		layout.add(getIntegerField(TAXABLE_ASSET));

		layout.add(new IFEntityLabel(FEDERAL_TAXABLE_INCOME));
		layout.add(getIntegerField(FEDERAL_TAXABLE_INCOME));

		return layout;
	}

	private IFIntegerField getIntegerField(String name) {
		// Each field gets the translated currency text as its suffix.
		IFIntegerField field = new IFIntegerField(name, false);
		field.setSuffixComponent(new IFHtmlKeyText(CURRENCY));
		return field;
	}

	private void openReceipt() {
		try {
			// The pair holds the artifact record as key, whose MIME type picks the viewer, and its
			// content as value.
			Optional<Pair<ProductArtifact, ArtifactContent>> receipt = D.Q().c();
			if (receipt.isPresent()) {
				String filename = null;
				Optional<CurrentProduct<ProductMetadata>> product = D.Q().f();
				if (product.isPresent()) {
					// e.g. prefix "Receipt_" and product name "2021" give "Receipt_2021.pdf".
					filename = String.format("%s%s.pdf", getTranslation("filename.prefix.receipt"), product.get().getMetadata().getName());
				} else {
					filename = String.format("%s%s.pdf", getTranslation("filename.prefix.receipt"), D.g());
				}

				final byte[] content = receipt.get().getValue().getContent();
        				// The lambda captures the content array, so each stream request gets a
        				// fresh stream over the same bytes.
        				StreamResource source = new StreamResource(filename, (InputStreamFactory & Serializable)() -> new ByteArrayInputStream(content));

				// The comparison ignores case; any other MIME type, including null, goes to the
				// image viewer.
				if (com.calbetra.services.C.D.PDF.C().equalsIgnoreCase(receipt.get().getKey().getMimeType())) {
					IFPdfViewer dlg = new IFPdfViewer(source, filename);
					dlg.open();
				} else {
					IFImageViewer dlg = new IFImageViewer(source);
					dlg.setImgAltText(filename);
					dlg.open();
				}
			} else {
				// With no stored receipt, the message is the same as on the exception path and is
				// shown for 3000 ms at top center.
				Notification notification = new Notification(
						getTranslation("submission.view.receipt.error"),
						3000,
						Notification.Position.TOP_CENTER);
				notification.setThemeName(NotificationVariant.LUMO_ERROR.getVariantName());
				notification.open();
			}
		} catch (Exception e) {
			// Any exception, whether from fetching the receipt, building the name or opening a
			// viewer, is logged and then reported with the same notification.
			getLogger().log(Level.SEVERE,
					String.format("%s#openReceipt: failed to open last receipt",
							getClass().getSimpleName()),
					e);
			Notification notification = new Notification(
					getTranslation("submission.view.receipt.error"),
					3000,
					Notification.Position.TOP_CENTER);
			notification.setThemeName(NotificationVariant.LUMO_ERROR.getVariantName());
			notification.open();
		}
	}
}
