/*
 * Shows the final wizard step: a hint text, a short form for attachments, place and date, and a
 * large print button. Clicking the button runs print, which uses FinalInfoPresenter. If the
 * presenter's validation passes, the presenter produces the PDF bytes and a file name, and the
 * view opens them in a PDF viewer. If validation fails, an error dialog opens. Errors during
 * generation are logged and shown as a notification. The button disables itself on click, and
 * print re-enables it on every path.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.datepicker.IFDatePicker;
import com.calbetra.component.dialog.ConfirmDialogNopEvent;
import com.calbetra.component.dialog.IFAlertDescriptorConfirmDialog;
import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.pdfviewer.IFPdfViewer;
import com.calbetra.component.textfield.IFTextField;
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
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.router.Route;
import com.vaadin.flow.server.InputStreamFactory;
import com.vaadin.flow.server.StreamResource;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.logging.Level;

@Route(value = "finalInfo", layout = MainLayout.class)
public class FinalInfo extends SplitViewFrameWizard {
    private static final long serialVersionUID = -3654661211825550403L;
    private static final String ATTACHMENT     = "EGS2_Beilagen";
    private static final String PLACE          = "EGS1_UOrt";
    private static final String DATE           = "EGS1_UDatum";

    /**
     * Field initialisers run before the constructor body, so the presenter already exists when
     * createContent wires the button.
     */
    private FinalInfoPresenter presenter = new FinalInfoPresenter(this);
    /**
     * Created lazily by getOfficialPrintButton and reused, so print re-enables the same button
     * that was clicked.
     */
    private Button print;
    
    public FinalInfo() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        final FlexBoxLayout rootLayout = createNoTableContentLayout();

        IFHtmlKeyText info = new IFHtmlKeyText("navigationHint.message");
        rootLayout.add(info);

        rootLayout.add(getForm());
        rootLayout.add(getOfficialPrintButton());

        return rootLayout;
    }

    /**
     * Two columns below 20em and three from 20em up. At three columns, attachment spans the full
     * row, and place (span 2) plus the date picker (span 1) fill the next one.
     */
    private final FormLayout getForm() {
        final FormLayout layout = new FormLayout();
        layout.setResponsiveSteps(
            new FormLayout.ResponsiveStep("0", 2),
                new FormLayout.ResponsiveStep("20em", 3));

        IFTextField attachment = new IFTextField(ATTACHMENT);
        UIUtils.setColSpan(3, attachment);
        layout.add(attachment);
        
        IFTextField place = new IFTextField(PLACE);
        UIUtils.setColSpan(2, place);
        layout.add(place);
        
        layout.add(new IFDatePicker(DATE));

        return layout;
    }

    /**
     * Builds the button only on the first call; later calls return the cached instance.
     */
    private final Button getOfficialPrintButton() {
        if (print == null) {
            Icon icon = new Icon(VaadinIcon.PRINT);
            icon.setSize("10em");
            String text = getTranslation("submissionChoice.button.print");
            print = new Button(text, icon, (ComponentEventListener<ClickEvent<Button>> & Serializable) event -> print());
            print.setHeight("12em");
            print.setWidthFull();
            // Blocks repeated clicks while a print is running; the last line of print turns the
            // button back on.
            print.setDisableOnClick(true);
        }
        return print;
    }

    /**
     * Checks validity first, and only then asks the presenter for the file name and the bytes.
     */
    private final void print() {
        if (getPresenter().isValid()) {
            try {
                String filename = getPresenter().getOfficialPrintFileName();
                // Any exception from generating the bytes is caught below, so the viewer is not
                // opened in that case.
                byte[] printContent = getPresenter().officialPrint();

                // The factory returns a new ByteArrayInputStream over the same captured array on
                // each call, so the resource can be read more than once.
                StreamResource streamResource = new StreamResource(
                        filename, (InputStreamFactory & Serializable) () -> new ByteArrayInputStream(printContent));
                IFPdfViewer viewer = new IFPdfViewer(streamResource, filename);
                viewer.open();
            } catch (Exception e) {
                this.getLogger().log(Level.SEVERE, String.format("%s#print: error printing tax calculator", this.getClass().getSimpleName()), e);
                // The notification is shown only when the view is attached to a UI.
                this.getUI().ifPresent(ui -> UIUtils.showErrorNotification(getUI(), "finalInfo.print.notification.error"));
            }
        } else {
            createErrorDialog().open();
        }
        // Runs after the success, failure and invalid paths alike; without it the button would
        // stay disabled after the first click.
        getOfficialPrintButton().setEnabled(true);
    }

    private final FinalInfoPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Builds an error-level alert from two translated strings: the incomplete-data message and the
     * confirm-button label.
     */
    private IFAlertDescriptorConfirmDialog createErrorDialog() {
        final String message = this.getTranslation("submissionChoice.message.incomplete");
        final String confirmButton = this.getTranslation("submissionChoice.message.ok");
        C descriptor = new C(B.ERROR, message);
        descriptor.C(0);
        descriptor.A(new Integer[]{0});
        descriptor.A(new String[]{confirmButton});
        return new IFAlertDescriptorConfirmDialog(descriptor, new ConfirmDialogNopEvent());

    }
   
}
