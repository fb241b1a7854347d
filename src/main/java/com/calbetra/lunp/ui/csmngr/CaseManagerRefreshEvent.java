package com.calbetra.lunp.ui.csmngr;

/**
 * generic class to notify the casemanager grid that some action was
 * executed and as a result the grid has to refresh
 */
public class CaseManagerRefreshEvent {
}
