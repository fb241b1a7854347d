/*
 * Shows a two-column start hint. The left column is 30% of the width and stacks a picture, an
 * empty spacer and a logo, with the free height spread between them. The right column is 70% wide
 * and holds a label whose translated text is rendered as inner HTML. The result of D.g() is passed
 * as a parameter to that translation.
 */
package com.calbetra.lunp.ui.views.personaldata.hints;

import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.services.D;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.html.Label;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;

public class ControlsHint extends FlexLayout {

	private static final long serialVersionUID = 4660435639296087715L;

	public ControlsHint() {
		setSizeFull();
		setFlexDirection(FlexDirection.COLUMN);

		add(createContent());

	}

	private final Component createContent() {

		HorizontalLayout horizLayout = new HorizontalLayout();
		// STRETCH lets both columns take the full height of the row, which the top-to-bottom
		// spread of the images needs.
		horizLayout.setDefaultVerticalComponentAlignment(Alignment.STRETCH);
		horizLayout.setPadding(false);
		horizLayout.setSizeFull();

        // Add Image and logo
        final Image img = new Image(String.format("%schapel_bridge.png", UIUtils.getImgPath()), "Kappelbr\u00fccke");

        // The spacer is set to full height and sits between the picture and the logo. Together
        // with JustifyContentMode.BETWEEN it keeps the picture at the top and the logo at the
        // bottom.
        final Span separator = new Span();

        separator.setHeightFull();

        final Image logo = new Image(String.format("%slogo_fd_dst.png", UIUtils.getImgPath()), "Logo Finanzdirektion Dienststelle Steuern");

        final VerticalLayout imgLayout = new VerticalLayout();
        imgLayout.setPadding(false);
        imgLayout.setMargin(true);
        imgLayout.setHeightFull();
        imgLayout.setWidth("30%");
        imgLayout.setJustifyContentMode(JustifyContentMode.BETWEEN);
        imgLayout.setDefaultHorizontalComponentAlignment(Alignment.START);
        imgLayout.add(img);
        imgLayout.add(separator);
        imgLayout.add(logo);

        horizLayout.add(imgLayout);


        // Add the info text
        final Label infoTxt = new Label(getTranslation("startInfo.dialog.infoText", D.g()));

        // 30% for the image column plus 70% here gives the full width. Changing one share without
        // the other leaves a gap or causes overflow.
        infoTxt.setHeightFull();
        infoTxt.setWidth("70%");

        // The keys are using as html snippets, therefore they are used as inner html content!
        UIUtils.setInnerHtml(infoTxt);

        horizLayout.add(infoTxt);

        return horizLayout;

	}

}
