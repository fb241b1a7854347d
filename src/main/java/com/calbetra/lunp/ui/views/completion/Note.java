/*
 * Builds the notes step: a vertical yes/no radio group keyed "hasCommentary" followed by a
 * full-width text area keyed "BE1_Notiz". Both are added to the base class's content layout in
 * that order.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.radiobutton.IFKeyRadioButtonBoolean;
import com.calbetra.component.radiobutton.IFKeyRadioButtonGroupBoolean;
import com.calbetra.component.textarea.IFTextArea;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.radiobutton.RadioGroupVariant;
import com.vaadin.flow.router.Route;

import java.util.Arrays;

@Route(value = "note", layout = MainLayout.class)
public class Note extends SplitViewFrameWizard {
    private static final long serialVersionUID = -5836956322014867108L;

    public Note() {
        setViewContent(createContent());
    }

    private final Component createContent() {
        final FlexBoxLayout rootLayout = createNoTableContentLayout();
        
        // The two options map false and true to their own translation keys, and the vertical theme
        // stacks them.
        final IFKeyRadioButtonGroupBoolean commentary = new IFKeyRadioButtonGroupBoolean("hasCommentary", false);
        commentary.setItems(Arrays.asList(
            new IFKeyRadioButtonBoolean(false,"hasCommentary.option.false"),
            new IFKeyRadioButtonBoolean(true,"hasCommentary.option.true")));
        commentary.addThemeVariants(RadioGroupVariant.LUMO_VERTICAL);
        rootLayout.add(commentary);

        IFTextArea notes = new IFTextArea("BE1_Notiz");
        // A fixed 20em height keeps the note area large whatever its content.
        notes.setHeight("20em");
        notes.setWidthFull();
        rootLayout.add(notes);

        return rootLayout;
    }
   
}
