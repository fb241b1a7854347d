/*
 * Small working replacement of the maker's component library (not available), written from its callers.
 */
package com.calbetra.component.radiobutton;

/**
 * A radio button group bound to the yes/no variable of its id; its options are IFKeyRadioButtonBoolean.
 */
public class IFKeyRadioButtonGroupBoolean extends IFRadioButtonGroup<Boolean> {

  private static final long serialVersionUID = 1L;

  /**
   * @param id the model id; the group shows its label
   */
  public IFKeyRadioButtonGroupBoolean(String id) {
    super(id, true);
  }

  /**
   * @param id the model id
   * @param showLabel false when a label component stands beside the group
   */
  public IFKeyRadioButtonGroupBoolean(String id, boolean showLabel) {
    super(id, showLabel);
  }
}
