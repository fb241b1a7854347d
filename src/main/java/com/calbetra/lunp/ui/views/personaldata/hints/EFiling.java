/*
 * Shows a hint panel built as a column. It starts with a translated HTML text and then a row
 * holding three links, stacked vertically, next to a logo image. Each link is made by getAnchor as
 * a green globe icon followed by an anchor whose caption is the translation of a key. The panel is
 * built once in the constructor; no state is kept.
 */
package com.calbetra.lunp.ui.views.personaldata.hints;

import com.calbetra.component.html.IFHtmlKeyText;
import com.calbetra.component.html.IFHyperlinkAnchor;
import com.calbetra.lunp.ui.UIUtils;
import com.calbetra.lunp.ui.layout.components.FlexBoxLayout;
import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.FlexLayout;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;

public class EFiling extends FlexLayout {

    private static final long serialVersionUID = 4660435639296087715L;

    /**
     * Translation key for the introductory text; IFHtmlKeyText receives the key itself, not
     * translated text.
     */
    private static final String EFILLING_TEXT = "hint.eFiling.text";

    /**
     * Link targets are passed to the anchors unchanged; each is paired by position with the
     * caption key of the same name below.
     */
    private static final String DETAIL_LINK = "https://steuern.lu.ch/-/media/Steuern/Dokumente/Publikationen/2017/eFiling.pdf?la=de-CH";
    private static final String FILM_LINK = "https://steuern.lu.ch/eFiling";
    private static final String DROPBOX_LINK = "https://www.obeam.ch";

    /**
     * Caption keys, resolved by getTranslation in getAnchor when the anchors are built.
     */
    private static final String DETAIL_LINK_TEXT = "hint.eFiling.link.detail";
    private static final String FILM_LINK_TEXT = "hint.eFiling.link.movie";
    private static final String DROPBOX_LINK_TEXT = "hint.eFiling.link.dropbox";

    public EFiling() {
        setSizeFull();
        setFlexDirection(FlexDirection.COLUMN);
        add(createContent());
    }

    private FlexBoxLayout createContent() {
        final FlexBoxLayout flexLayout = new FlexBoxLayout();

        flexLayout.setFlexDirection(FlexLayout.FlexDirection.COLUMN);
        flexLayout.setAlignItems(Alignment.AUTO);

        flexLayout.add(new IFHtmlKeyText(EFILLING_TEXT));
        flexLayout.add(getLinksWithImage());

        return flexLayout;
    }

    /**
     * The links are added top to bottom in the order detail, film, dropbox. The image is placed to
     * the right of them.
     */
    private HorizontalLayout getLinksWithImage() {

        final VerticalLayout verticalLayout = new VerticalLayout();

        verticalLayout.setDefaultHorizontalComponentAlignment(FlexComponent.Alignment.START);

        // First anchor text
        verticalLayout.add(getAnchor(DETAIL_LINK, DETAIL_LINK_TEXT));

        // Second anchor text
        verticalLayout.add(getAnchor(FILM_LINK, FILM_LINK_TEXT));

        // Third anchor text
        verticalLayout.add(getAnchor(DROPBOX_LINK, DROPBOX_LINK_TEXT));;

        // Add the obeam logo
        final Image image = new Image(String.format("%sobeam.png", UIUtils.getImgPath()), "obeam");

        // The image is only capped to at most 106 by 96 pixels, not given a fixed size, so it can
        // render smaller but never larger.
        image.setMaxWidth("106px");
        image.setMaxHeight("96px");

        final HorizontalLayout horizLayout = new HorizontalLayout();

        // CENTER centers the image vertically against the stack of three links.
        horizLayout.setDefaultVerticalComponentAlignment(FlexComponent.Alignment.CENTER);
        horizLayout.add(verticalLayout);
        horizLayout.add(image);

        return horizLayout;
    }

    /**
     * Takes a URL and a translation key, not display text. Returns a row of icon then anchor, so
     * the icon always sits left of its caption.
     */
    private HorizontalLayout getAnchor(final String link, final String text) {

        final HorizontalLayout horizLayout = new HorizontalLayout();

        final Icon icon = new Icon(VaadinIcon.GLOBE);

        icon.setColor("green");

        horizLayout.add(icon);

        final IFHyperlinkAnchor anchor = new IFHyperlinkAnchor(link, getTranslation(text));

        horizLayout.add(anchor);

        return horizLayout;
    }
}
