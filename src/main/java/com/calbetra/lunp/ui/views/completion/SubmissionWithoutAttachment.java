/*
 * A routed wizard page at "submissionWithoutAttachment" that only shows information and has no
 * inputs or actions. The constructor builds its content once, stacking a title row and a
 * translated text vertically, centered in the no-table content layout.
 */
package com.calbetra.lunp.ui.views.completion;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.lunp.ui.MainLayout;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.calbetra.lunp.ui.views.SplitViewFrameWizard;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.router.Route;

@Route(value = "submissionWithoutAttachment", layout = MainLayout.class)
public class SubmissionWithoutAttachment extends SplitViewFrameWizard {

  private static final long serialVersionUID = -7356416201218433192L;

  private static final String TITLE = "submissionWithoutAttachment.title";
  private static final String INFO_TEXT = "submissionWithoutAttachment.text";
  
  public SubmissionWithoutAttachment() {
    super();
    this.setViewContent(createContent());
  }
  
  private final Component createContent() {

    final FlexBoxLayout wrapperLayout = createNoTableContentLayout();
    wrapperLayout.setAlignItems(FlexComponent.Alignment.CENTER);

    final VerticalLayout verticalLayout = new VerticalLayout();
    // The title row comes first, followed by the explanatory text.
    verticalLayout.add(getTitle(), new IFHtmlKeyText(INFO_TEXT));

    wrapperLayout.add(verticalLayout);

    return wrapperLayout;
  }

  /**
   * Places an info-circle icon from UIUtils.createPrimaryIcon to the left of the translated title
   * key.
   */
  private HorizontalLayout getTitle() {
    HorizontalLayout titleLayout = new HorizontalLayout();
    Icon infoIcon = UIUtils.createPrimaryIcon(VaadinIcon.INFO_CIRCLE);
    titleLayout.add(infoIcon);
    titleLayout.add(new IFHtmlKeyText(TITLE));
    return titleLayout;
  }
  
}
