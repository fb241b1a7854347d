/*
 * Builds the routed "testator" wizard page: a responsive form for the decedent's first name, last
 * name, residence, year of birth and day of death, under a heading text. The constructor builds
 * the form once and passes it to the inherited frame through setViewContent. Each input is created
 * from a key constant.
 */
package com.calbetra.lunp.ui.views.personal;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.textfield.IFDateField;
import com.calbetra.component.textfield.IFIntegerField;
import com.calbetra.component.textfield.IFTextField;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.formlayout.FormLayout;
import com.vaadin.flow.router.Route;

@SuppressWarnings("serial")
@Route(value = "testator", layout = MainLayout.class)
public class TestatorView extends SplitViewFrameWizard {



  private static final long serialVersionUID = 5792076560740696582L;
  /**
   * Keys passed to the IF field constructors, one per input.
   */
  private static final String DECEDENT_LAST_NAME = "EGS1_ErblasserName";
  private static final String DECEDENT_FIRST_NAME = "EGS1_ErblasserVorname";
  private static final String DECEDENT_RESIDENCE = "EGS1_LetztWohnOrt";
  private static final String DECEDENT_YEAR_OF_BIRTH = "EGS1_GebJahr";
  private static final String DECEDENT_DAY_OF_DEATH = "EGS1_TodesTag";
  /**
   * Text key for the heading shown above the fields.
   */
  private static final String DECEDENT = "distributionDecedent";

  public TestatorView() {
    super();
    setViewContent(createContent());
  }

  private final Component createContent() {
    FlexBoxLayout content = createNoTableContentLayout();
    content.add(createFormLayoutWithContent());
    return content;
  }

  private final Component createFormLayoutWithContent() {
    FormLayout layout = new FormLayout();
    // One column below 20em, two from 20em and four from 40em. At 40em or wider, the heading fills
    // a row, the two names share a row, and residence (2) plus year and date (1 each) fill the
    // third row. Between 20em and 40em, the year and date share the last row.
    layout.setResponsiveSteps(new FormLayout.ResponsiveStep("0", 1),
        new FormLayout.ResponsiveStep("20em", 2),
        new FormLayout.ResponsiveStep("40em", 4));

    IFHtmlKeyText decedent = new IFHtmlKeyText(DECEDENT);
    // The "padding-t-l" class adds space above the heading.
    decedent.addClassName("padding-t-l");
    layout.add(decedent, 4);
    layout.add(new IFTextField(DECEDENT_FIRST_NAME), 2);
    layout.add(new IFTextField(DECEDENT_LAST_NAME), 2);

    layout.add(new IFTextField(DECEDENT_RESIDENCE), 2);
    IFIntegerField EGS1_GebJahr = new IFIntegerField(DECEDENT_YEAR_OF_BIRTH);
    // The birth-year and death-day fields take the default colspan of 1.
    layout.add(EGS1_GebJahr);

    IFDateField EGS1_TodesTag = new IFDateField(DECEDENT_DAY_OF_DEATH);
    layout.add(EGS1_TodesTag);
    return layout;
  }

}
