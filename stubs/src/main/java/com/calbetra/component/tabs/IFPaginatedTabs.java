/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.tabs;

import java.util.HashMap;
import java.util.Map;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.tabs.Tab;
import com.vaadin.flow.component.tabs.Tabs;

/**
 * Tabs with one page each; only the page of the selected tab is shown. The pages sit in
 * {@link #getPagesContainer()}, which the caller places.
 */
public class IFPaginatedTabs extends Tabs {

  private static final long serialVersionUID = 1L;

  private final Div pages = new Div();

  private final Map<Tab, Component> pageOfTab = new HashMap<>();

  /**
   * Tabs without pages yet.
   */
  public IFPaginatedTabs() {
    pages.setSizeFull();
    addSelectedChangeListener(e -> pageOfTab.forEach((tab, page) -> page.setVisible(tab == getSelectedTab())));
  }

  /**
   * @param title the tab's title
   * @param page the tab's page
   * @return the new tab
   */
  public Tab addTab(String title, Component page) {
    Tab tab = new Tab(title);
    pageOfTab.put(tab, page);
    pages.add(page);
    add(tab);
    page.setVisible(tab == getSelectedTab());
    return tab;
  }

  /**
   * @return the container of the pages
   */
  public Component getPagesContainer() {
    return pages;
  }
}
