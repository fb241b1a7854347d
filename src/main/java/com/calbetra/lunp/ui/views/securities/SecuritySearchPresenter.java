/*
 * Moves the search settings of SecuritySearchDialog between the view's own value scope and the
 * global scope, and runs the search and clear actions. saveSearchValue stores the online flag and
 * valor number in a scope named by the view's value context. load copies that flag into the global
 * scope under "isOnline". doSearch runs LUSearchAction on the global scope, shows the action's
 * localized messages in a dialog and refreshes the view only on success. Methods that touch the
 * model fetch their context again from D.Q().X() rather than keeping it in a field.
 */
package com.calbetra.lunp.ui.views.securities;

import com.calbetra.B.I;
import com.calbetra.Q.N;
import com.calbetra.fk.A.E;
import com.calbetra.fk.B.C.B;
import com.calbetra.fk.impl.D.H;
import com.calbetra.lunp2021.model.actions.LUClearSearchAction;
import com.calbetra.lunp2021.model.actions.LUSearchAction;
import com.calbetra.message.B.G;
import com.calbetra.model.C;
import com.calbetra.model.action.F;
import com.calbetra.services.D;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.apache.commons.lang3.StringUtils;

public class SecuritySearchPresenter extends E
{
    
    /** The Constant SECURITIES_NUMBER. */
    private static final String SECURITIES_NUMBER           = "securityList_ValorNumber";
    
    /** The Constant USE_ONLINE_SEARCH. */
    private static final String USE_ONLINE_SEARCH           = "securityList_IsOnline";
    
    /** The Constant FILTER_ONLINE_SEARCH. */
    private static final String FILTER_ONLINE_SEARCH       = "isOnline";
    
    
    /** The locale. */
    private Locale                          locale;
    
    /** The view. */
    private SecuritySearchDialog            view;
    
    
    /**
     * Instantiates a new security search presenter.
     *
     * @param view the view
     * @param locale the locale
     */
    public SecuritySearchPresenter(final SecuritySearchDialog view, final Locale locale)
    {
        this.view = view;
        this.locale = locale;
    }
    
    /**
     * Load.
     */
    public void load()
    {
        
        // A value context that is null, empty or only whitespace leaves no scope to read from, so
        // the global "isOnline" value stays unchanged.
        if (!StringUtils.isBlank(getView().getValueContext()))
        {
            try
            {
                H context = (H) D.Q().X();
                
                C model = context.H();
                N mKey = context.G();
                
                // Retrieve the saved value from persistence
                Object IsOnlineObj = I.A(model, mKey, new com.calbetra.Q.D(getView().getValueContext()), USE_ONLINE_SEARCH);
                
                // Store it back to the global scope to be used by the search action.
                I.A(model, mKey, com.calbetra.Q.D.GLOBAL, FILTER_ONLINE_SEARCH, IsOnlineObj, new com.calbetra.F.E());
            }
            catch (Exception e)
            {
                // Failures are logged at INFO and swallowed, so load never throws to the dialog.
                getLogger().log(Level.INFO,
                        String.format("%s#load: failed loading value.", getClass().getSimpleName()), e);
            }
        }
    }
    
    /**
     * Do search.
     */
    public void doSearch()
    {
        // Defaults are no message and ERROR severity; only a successful search raises the severity
        // to INFO, so messages from a failed search are shown as errors.
        String notificationMessage = null;
        B serverity = B.ERROR;
        try
        {
            LUSearchAction action = new LUSearchAction();
            H context = (H) D.Q().X();
            
            F searchAction = 
                    action.A(context.H(), context.G(), com.calbetra.Q.D.GLOBAL,
                            new com.calbetra.F.E(), getLocale());
            
            // The message is built before success is checked, so the action's messages are shown
            // whether or not the search succeeded.
            StringBuilder toDisplay = buildMessage(searchAction.A());
            notificationMessage = toDisplay.toString();
            if (searchAction.C()) {
                // Update the view accordingly
                getView().updateSearchResult();
                // If updateSearchResult throws, this line is skipped and the message already built
                // is still shown, but with ERROR severity.
                serverity = B.INFO;
            }
        }
        catch (com.calbetra.model.action.D nmltAction) {
            // Action and model exceptions carry a message key that is localized without parameters
            // and shown with ERROR severity.
            notificationMessage = getMessage(nmltAction.A());
        } catch (com.calbetra.model.E nmltModel) {
            notificationMessage = getMessage(nmltModel.F());
        } catch (Exception e) {
            // Any other exception sets no message of its own, so if it happens before the message
            // is built, no dialog opens at all.
            getLogger().log(Level.SEVERE, String.format("%s#doSearch: failed searching security.",
                    getClass().getSimpleName()), e);
        } finally {
            // Runs on every path; an empty message, such as one from a result without messages,
            // opens no dialog.
            if (StringUtils.isNotBlank(notificationMessage)) {
                getView().createMessageDialog(serverity, notificationMessage).open();
            }
        }
    }
    
    /**
     * Joins the localized text of every message in the result with no separator, so the texts "A."
     * and "B." give "A.B."; null or empty texts are skipped. A null result or null message list
     * gives an empty builder, and an exception keeps whatever text was appended before it.
     */
    private StringBuilder buildMessage(com.calbetra.model.action.B searchResult) {
        StringBuilder toDisplay = new StringBuilder();
        
        
        try {
            if (searchResult != null) {
                G msgList = searchResult.B();
                if (msgList != null)
                {
                    // Unchecked cast through the raw List type; an element of another type fails
                    // inside the loop and is caught below.
                    List<com.calbetra.message.B.C> msgs = (List<com.calbetra.message.B.C>) (List) msgList.A();
                    for (com.calbetra.message.B.C msg : msgs)
                    {
                        // msg.B() serves as the message key and msg.A() as the formatting
                        // parameters.
                        String msgText = getMessage(msg.B(), msg.A());
                        if (msgText != null && !msgText.isEmpty()) {
                            toDisplay.append(msgText);
                        }
                    }
                }
            }
        } catch (Exception exc) {
            getLogger().log(Level.SEVERE,
                    String.format("%s#buildMessage: failed building message.", getClass().getSimpleName()), exc);
        }
        
        return toDisplay;
    }
    
    /**
     * Saves the search value.
     */
    public void saveSearchValue(final Boolean useOnlineSearch, final String securitiesvalor)
    {
        
        // Without a value context there is no scope to save into, so nothing is stored.
        if (!StringUtils.isBlank(getView().getValueContext()))
        {
            try
            {
                H context = (H) D.Q().X();
                
                C model = context.H();
                N mKey = context.G();
                
                // Both values go into one scope built from the value context, which is the same
                // scope load reads the online flag from.
                com.calbetra.Q.D valueScope = new com.calbetra.Q.D(getView().getValueContext());
                
                // Save information that is on the view to the model variable associated with this specific view
                I.A(model, mKey, valueScope, USE_ONLINE_SEARCH, useOnlineSearch, new com.calbetra.F.E());
                I.A(model, mKey, valueScope, SECURITIES_NUMBER, securitiesvalor, new com.calbetra.F.E());
            }
            catch (Exception e)
            {
                // Save failures are only logged, so callers get no signal that the values were not
                // stored.
                getLogger().log(Level.INFO,
                        String.format("%s#getValueContext: failed saving search value.", getClass().getSimpleName()), e);
            }
        }
    }
    
    /**
     * Runs the clear action on the global scope that doSearch searches in; it neither refreshes
     * the view nor shows a message, and failures are only logged.
     */
    public void clearSearchResult()
    {
        LUClearSearchAction clearSearchAction = new LUClearSearchAction();
        
        try
        {
            H context = (H) D.Q().X();
            clearSearchAction.A(context.H(), context.G(), com.calbetra.Q.D.GLOBAL, new com.calbetra.F.E(),
                    getLocale());
        }
        catch (Exception e)
        {
            getLogger().log(Level.SEVERE,
                    String.format("%s#doSearch: failed searching security.", getClass().getSimpleName()), e);
        }
    }
    
    /**
     * Gets the message.
     *
     * @param messageKey the message key
     * @param parameters the parameters
     * @return the message
     */
    public String getMessage(final String messageKey, final Object... parameters)
    {
        // Resolves the key with this presenter's locale and fetches the context again on each
        // call.
        return ((H) D.Q().X()).D().A(getLocale(),
                messageKey, parameters);
    }
    
    /**
     * Gets the locale.
     *
     * @return the locale
     */
    public Locale getLocale()
    {
        return locale;
    }
    
    /**
     * Gets the view.
     *
     * @return the view
     */
    public SecuritySearchDialog getView()
    {
        return view;
    }
    
    
    /**
     * Gets the modelContext for the given key & variableScope.
     * 
     * @param variableKey
     *            - the variable view key.
     * @param variableScope
     *            - the variable scope.
     * @return the modelContext.
     * @throws com.calbetra.fk.B.R.E
     */
    final com.calbetra.fk.B.R.H getModelContext(String variableKey, String variableScope) throws com.calbetra.fk.B.R.E
    {
        // Passes the current D.Q().X() value, without a cast, to the three-argument overload
        // together with the same key and scope.
        return getModelContext(D.Q().X(), variableKey, variableScope);
    }
}
